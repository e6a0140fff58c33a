/*
 * Describes another user's profile: identity and room fields, follow and block flags, counts, and
 * a summary of top ranks. It also holds lists of red packages, score gifts and services, and
 * inherits whatever BaseResponseEntity declares. The two package item types implement Parcelable
 * by hand, each writing and reading the same five fields in the same sequence; the service and
 * rank types are plain holders.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RespOtherProfile extends BaseResponseEntity {

    public String userId;
    public String status;
    public String isService;
    /**
     * 服务状态
     */
    public String serviceState;
    public String sex;
    public String isVeritified;
    public String headImg;
    public String descr;
    public String roomType;
    public String roomState;
    public int fansCount;
    public String constellation;
    public String nickName;
    public int age;
    public String city;
    public String roomId;
    public String roomName;
    public int attentionCount;
    public String interest;
    public String profession;

    public String idNoLevel;
    public String identityId;
    /**
     * 是否关注
     */
    public String isAttention;
    /**
     * 是否拉黑
     */
    public String isBlack;
    public String isServicing;
    public int costLevel;
    public String isOurUser;
    /**
     * 最新登录时间
     */
    public long latestLoginTime;

    /**
     * 统计
     */
    public TopOneMapBean topOneMap;

    /**
     * Held as an ArrayList of Parcelable items, a form that Bundle.putParcelableArrayList accepts
     * directly.
     */
    public ArrayList<RedPackageEntity> redPackageList;

    /**
     * Its only constructor takes a Parcel, so plain Java code can create one only from a Parcel.
     */
    public static class RedPackageEntity implements Parcelable {

        public int count;
        public int red_package_money;
        public String image;
        public String systemConfigId;
        public String redPackageName;

        /**
         * Reads two ints and then three strings, the same order writeToParcel writes them;
         * changing one side alone misaligns every later field.
         */
        protected RedPackageEntity(Parcel in) {
            count = in.readInt();
            red_package_money = in.readInt();
            image = in.readString();
            systemConfigId = in.readString();
            redPackageName = in.readString();
        }

        /**
         * Android finds this by the name CREATOR, for example when unparceling each element of a
         * parceled list; newArray only allocates.
         */
        public static final Creator<RedPackageEntity> CREATOR = new Creator<RedPackageEntity>() {
            @Override
            public RedPackageEntity createFromParcel(Parcel in) {
                return new RedPackageEntity(in);
            }

            @Override
            public RedPackageEntity[] newArray(int size) {
                return new RedPackageEntity[size];
            }
        };

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirror of the Parcel constructor: count and red_package_money go out as ints, then
         * image, systemConfigId and redPackageName as strings.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(count);
            dest.writeInt(red_package_money);
            dest.writeString(image);
            dest.writeString(systemConfigId);
            dest.writeString(redPackageName);
        }
    }

    /**
     * A Parcelable list like redPackageList, but of gift items that carry a score.
     */
    public ArrayList<ScorePackageEntity> scorePackageList;

    /**
     * Follows the same hand-written Parcelable pattern as RedPackageEntity, again with only a
     * Parcel constructor.
     */
    public static class ScorePackageEntity implements Parcelable {

        public int score;
        public int count;
        public String image;
        public String giftId;
        public String name;

        /**
         * Two readInt calls for score and count, then three readString calls, matching
         * writeToParcel below position for position.
         */
        protected ScorePackageEntity(Parcel in) {
            score = in.readInt();
            count = in.readInt();
            image = in.readString();
            giftId = in.readString();
            name = in.readString();
        }

        public static final Creator<ScorePackageEntity> CREATOR = new Creator<ScorePackageEntity>() {
            @Override
            public ScorePackageEntity createFromParcel(Parcel in) {
                return new ScorePackageEntity(in);
            }

            @Override
            public ScorePackageEntity[] newArray(int size) {
                return new ScorePackageEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(score);
            dest.writeInt(count);
            dest.writeString(image);
            dest.writeString(giftId);
            dest.writeString(name);
        }
    }

    /**
     * Unlike the two package lists, a plain List whose items do not implement Parcelable.
     */
    public List<AllServicesEntity> allServices;

    public static class AllServicesEntity {
        public int price;
        public int orderNum;
        public String isPrimary;
        public String userId;
        public String serviceLevel;
        public float averageScore;
        public float discount;

        public String serviceName;
        public String serviceTagName;
        public String img;
        public String vedio;
        public String serviceId;
        public String serviceUnit;
    }

    /**
     * Groups three rank holders that each expose only a headImg string; the outer class reaches
     * them through topOneMap.
     */
    public static class TopOneMapBean {

        public ScoreRBean scoreR;
        public IncomeRBean incomeR;
        public CostRBean costR;

        public static class ScoreRBean {

            public String headImg;
        }

        public static class IncomeRBean {

            public String headImg;
        }

        public static class CostRBean {

            public String headImg;
        }
    }
}
