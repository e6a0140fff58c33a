// Stand-in for the app's fork of multi-image-selector: me.nereo.multi_image_selector.bean.Image (one picked photo or video).
package me.nereo.multi_image_selector.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {
    public String path;
    public boolean isVideo;
    /** Video length in milliseconds; 0 for a photo. */
    public long duration;
    /** Whether a picker list shows this item as chosen. */
    public boolean isSelected;

    public Image(String path, boolean isVideo, long duration) {
        this.path = path;
        this.isVideo = isVideo;
        this.duration = duration;
    }

    protected Image(Parcel in) {
        path = in.readString();
        isVideo = in.readByte() != 0;
        duration = in.readLong();
        isSelected = in.readByte() != 0;
    }

    /** Two items are the same file when their paths match. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Image && path != null && path.equalsIgnoreCase(((Image) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeLong(duration);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
