/*
 * Makes each provider entry Parcelable so the whole serviceUserList can travel in one Intent.
 * ServiceUserListBean writes its twelve fields to a Parcel in a fixed sequence and CREATOR
 * rebuilds an entry by reading them back in that same sequence; a field added must go into both
 * the Parcel constructor and writeToParcel at the same place.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 评价订单的返回, with providers recommended afterwards.
 */
public class RespEvaluateAdd {

    /**
     * ArrayList, as it goes straight into Intent.putParcelableArrayListExtra.
     */
    public ArrayList<ServiceUserListBean> serviceUserList;

    /**
     * Parcelable, as the list is handed to the finish screen in an Intent.
     */
    public static class ServiceUserListBean implements Parcelable {
        public String serviceId;
        public String serviceName;
        public String userId;
        public String headImg;
        public String nickName;
        public String sex;
        public int age;
        public float price;
        public float discount;
        public String serviceLevel;
        public String service_unit;
        public String isVeritified;

        /**
         * Kept because declaring the Parcel constructor removes the implicit no-arg one; without
         * it, new ServiceUserListBean() would not compile.
         */
        public ServiceUserListBean() {
        }

        /**
         * Parcel values carry no names, only position: six strings, int age, price then discount
         * as floats, three strings. Swapping two reads, say price and discount, quietly swaps
         * their values instead of failing. Protected, so other code rebuilds entries through
         * CREATOR.
         */
        protected ServiceUserListBean(Parcel in) {
            serviceId = in.readString();
            serviceName = in.readString();
            userId = in.readString();
            headImg = in.readString();
            nickName = in.readString();
            sex = in.readString();
            age = in.readInt();
            price = in.readFloat();
            discount = in.readFloat();
            serviceLevel = in.readString();
            service_unit = in.readString();
            isVeritified = in.readString();
        }

        /**
         * Defines the layout the Parcel constructor reads back; flags is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(serviceId);
            dest.writeString(serviceName);
            dest.writeString(userId);
            dest.writeString(headImg);
            dest.writeString(nickName);
            dest.writeString(sex);
            dest.writeInt(age);
            dest.writeFloat(price);
            dest.writeFloat(discount);
            dest.writeString(serviceLevel);
            dest.writeString(service_unit);
            dest.writeString(isVeritified);
        }

        @Override
        public int describeContents() {
            // Always 0, as no field holds a file descriptor.
            return 0;
        }

        /**
         * Android looks up a static field named CREATOR on Parcelable classes; renaming it or
         * dropping static breaks reading the list back from the Intent.
         */
        public static final Creator<ServiceUserListBean> CREATOR = new Creator<ServiceUserListBean>() {
            @Override
            public ServiceUserListBean createFromParcel(Parcel in) {
                return new ServiceUserListBean(in);
            }

            @Override
            public ServiceUserListBean[] newArray(int size) {
                // Returns an array of the requested size whose elements are all null.
                return new ServiceUserListBean[size];
            }
        };
    }
}
