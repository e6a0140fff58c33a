/*
 * Collects a signed-in user's account, profile, balance, room, family and review-status fields as
 * public members, and implements Android's Parcelable so the object can travel in a Parcel.
 * writeToParcel and the protected Parcel constructor walk one fixed field sequence, with each
 * write matched by one read. CREATOR hands that constructor to Android when it rebuilds the
 * object. The sequence follows those two methods, not the declaration order, and the two nested
 * item classes are not part of it.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable by hand: a field takes part in parceling only if writeToParcel and the Parcel
 * constructor both name it at the same position.
 */
public class RespLogin implements Parcelable {

    public String imPwd;
    //性别
    public String sex;


    public String constellation;
    /**
     * 是否服务者
     */
    public String isService;
    /**
     * 是否进行过服务者认证
     */
    public String isVeritified;
    /**
     * 职业
     */
    public String profession;

    /**
     * 红包代金券张数
     */
    public int voucherCount;

    /**
     * 充值金额
     */
    public int recharge;

    public String headImg;

    public String costLevel;


    public String token;
    /** "1" when this login created the account (set by LoginPresenter3 after a register) */
    public String isRegister;

    public String nickName;

    public String interest;
    /**
     * 收益信息
     */
    public int income;

    /**
     * 用户ID
     */
    public String userId;
    /**
     * 年龄
     */
    public int age;

    /**
     * 签名
     */
    public String descr;

    /**
     * 真实姓名
     */
    public String veritifiedName;
    /**
     * 真实账号
     */
    public String veritifiedAccount;

    /**
     * 抢单ID
     */
    public String robOrderId;

    /**
     * 生日
     */
    public String birthday;

    public String onYuanUrl;
    /**
     * 第三方登录的新用户
     */
    public String isThirdLogin;

    public String isBandPhone;

    public String roomId;
    /**
     * 群名
     */
    public String roomName;
    public String roomType;
    public String roomExt;

    public String roomAnnouncement;

    public String roomCheckNickName;
    public String roomCheckHeadImg;
    public String roomCheckUserId;

    /**
     * 消费次数列表
     */
    public String costList;
    public String isManager;


    /**
     * 签到状态
     */
    public String signInStatus;
    /**
     * 签到可获取积分
     */
    public int signInReward;
    /**
     * 闲玩币
     */
    public int score;

    /**
     * 第三方注册新用户
     */
    public String isThirdReg;
    /**
     * 钻石
     */
    public int diamond;
    /**
     * 钻石余额
     */
    public int diamondIncome;
    /**
     * 是否本平台用户
     */
    public String isOurUser;
    /**
     * 需要提示认证等级
     */
    public String idNoLevel;
    /**
     * 是否进行过认证
     */
    public String identityId;

    /**
     * Absent from writeToParcel and the Parcel constructor, so a copy rebuilt from a Parcel has it
     * null even when the source had a value.
     */
    public String authSoundService;

    public String familyId;
    public String familyManager;

    /**
     * Not parceled, while its status field modifyHeadImgStatus is, so this value is lost on a
     * Parcel round trip and the status survives.
     */
    public String modifyHeadImg;
    /**
     * 是否审核中
     */
    public String modifyHeadImgStatus;
    public String modifyNickName;
    /**
     * 是否审核中
     */
    public String modifyNickNameStatus;
    public String modifyDescr;

    /**
     * 是否审核中
     */
    public String modifyDescrStatus;

    /**
     * Not parceled, and RoomAuthEntity does not implement Parcelable; an object rebuilt from a
     * Parcel has this list null.
     */
    public List<RoomAuthEntity> roomAuthorize;

    /**
     * Also outside the Parcel sequence, so it too is null after a round trip.
     */
    public List<IncomeTopEntity> incomeTop3;

    public String roomIdentityId;
    public String roomIdNoLevel;

    public static class RoomAuthEntity {
        /**
         * 角标描述
         */
        public String typeName;
        public String typeUrl;
        public String isNormal;
        public String roomType;


    }

    /**
     * Its id field is spelled user_id, unlike userId on the outer class, so anything mapping data
     * by field name must use that spelling.
     */
    public static class IncomeTopEntity {

        public String user_id;
        public String headImg;

    }


    /**
     * Returns 0 because no field holds a file descriptor, the one kind of special content
     * Parcelable flags here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores values by position with no names, so this sequence is the format. Inserting,
     * dropping or moving a line here without the same change in the Parcel constructor shifts
     * every later value into the wrong field. For example, voucherCount and recharge go out as two
     * ints between the profession and headImg strings, and the constructor reads two ints at that
     * same point.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imPwd);
        dest.writeString(this.sex);
        dest.writeString(this.constellation);
        dest.writeString(this.isService);
        dest.writeString(this.isVeritified);
        dest.writeString(this.profession);
        dest.writeInt(this.voucherCount);
        dest.writeInt(this.recharge);
        dest.writeString(this.headImg);
        dest.writeString(this.costLevel);
        dest.writeString(this.token);
        dest.writeString(this.nickName);
        dest.writeString(this.interest);
        dest.writeInt(this.income);
        dest.writeString(this.userId);
        dest.writeInt(this.age);
        dest.writeString(this.descr);
        dest.writeString(this.veritifiedName);
        dest.writeString(this.veritifiedAccount);
        dest.writeString(this.robOrderId);
        dest.writeString(this.birthday);
        dest.writeString(this.onYuanUrl);
        dest.writeString(this.isThirdLogin);
        dest.writeString(this.isBandPhone);
        dest.writeString(this.roomId);
        dest.writeString(this.roomName);
        dest.writeString(this.roomType);
        dest.writeString(this.roomExt);
        dest.writeString(this.roomAnnouncement);
        dest.writeString(this.roomCheckNickName);
        dest.writeString(this.roomCheckHeadImg);
        dest.writeString(this.roomCheckUserId);
        dest.writeString(this.costList);
        dest.writeString(this.isManager);
        // isThirdReg is written here, before diamond, though it is declared after score; the
        // constructor reads it at this same spot.
        dest.writeString(this.isThirdReg);
        dest.writeInt(this.diamond);
        dest.writeInt(this.diamondIncome);
        dest.writeString(this.signInStatus);
        dest.writeInt(this.signInReward);
        dest.writeInt(this.score);
        dest.writeString(this.isOurUser);
        dest.writeString(this.idNoLevel);
        dest.writeString(this.identityId);
        dest.writeString(this.familyId);
        dest.writeString(this.familyManager);
        dest.writeString(this.modifyHeadImgStatus);
        dest.writeString(this.modifyNickNameStatus);
        dest.writeString(this.modifyDescrStatus);
        dest.writeString(this.roomIdentityId);
        dest.writeString(this.roomIdNoLevel);
        // modifyDescr and modifyNickName are written last, after the two room id strings, and must
        // stay last in the constructor too.
        dest.writeString(this.modifyDescr);
        dest.writeString(this.modifyNickName);
    }

    /**
     * Leaves every String and List null and every int 0 until fields are assigned.
     */
    public RespLogin() {
    }

    /**
     * Rebuilds an instance by reading values in exactly the sequence writeToParcel wrote them.
     * readInt and readString work by position, so a mismatch with the writer leaves this and every
     * later field holding wrong values.
     */
    protected RespLogin(Parcel in) {
        this.imPwd = in.readString();
        this.sex = in.readString();
        this.constellation = in.readString();
        this.isService = in.readString();
        this.isVeritified = in.readString();
        this.profession = in.readString();
        this.voucherCount = in.readInt();
        this.recharge = in.readInt();
        this.headImg = in.readString();
        this.costLevel = in.readString();
        this.token = in.readString();
        this.nickName = in.readString();
        this.interest = in.readString();
        this.income = in.readInt();
        this.userId = in.readString();
        this.age = in.readInt();
        this.descr = in.readString();
        this.veritifiedName = in.readString();
        this.veritifiedAccount = in.readString();
        this.robOrderId = in.readString();
        this.birthday = in.readString();
        this.onYuanUrl = in.readString();
        this.isThirdLogin = in.readString();
        this.isBandPhone = in.readString();
        this.roomId = in.readString();
        this.roomName = in.readString();
        this.roomType = in.readString();
        this.roomExt = in.readString();
        this.roomAnnouncement = in.readString();
        this.roomCheckNickName = in.readString();
        this.roomCheckHeadImg = in.readString();
        this.roomCheckUserId = in.readString();
        this.costList = in.readString();
        this.isManager = in.readString();
        this.isThirdReg = in.readString();
        this.diamond = in.readInt();
        this.diamondIncome = in.readInt();
        this.signInStatus = in.readString();
        this.signInReward = in.readInt();
        this.score = in.readInt();
        this.isOurUser = in.readString();
        this.idNoLevel = in.readString();
        this.identityId = in.readString();
        this.familyId = in.readString();
        this.familyManager = in.readString();
        this.modifyHeadImgStatus = in.readString();
        this.modifyNickNameStatus = in.readString();
        this.modifyDescrStatus = in.readString();
        this.roomIdentityId = in.readString();
        this.roomIdNoLevel = in.readString();
        this.modifyDescr = in.readString();
        this.modifyNickName = in.readString();
    }

    /**
     * Android locates this static field by the name CREATOR when unparceling. createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<RespLogin> CREATOR = new Creator<RespLogin>() {
        @Override
        public RespLogin createFromParcel(Parcel source) {
            return new RespLogin(source);
        }

        @Override
        public RespLogin[] newArray(int size) {
            return new RespLogin[size];
        }
    };
}
