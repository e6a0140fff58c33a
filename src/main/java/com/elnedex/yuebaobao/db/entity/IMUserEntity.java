/*
 * Caches display data for one IM account: its nick name, avatar url and a gender code. It is built
 * whole by the full constructor or filled field by field through the setters.
 */
package com.elnedex.yuebaobao.db.entity;

/**
 * Nick name and avatar of an IM account, so chat lists can show them offline.
 */
public class IMUserEntity {
    /**
     * Nullable Long record id.
     */
    private Long id;
    /**
     * The account the other fields describe.
     */
    private String userAccount;
    private String nickName;
    /**
     * Avatar image url.
     */
    private String headUrl;
    /** NIM GenderEnum 的值 */
    private int sex;

    public IMUserEntity(Long id, String userAccount, String nickName, String headUrl, int sex) {
        this.id = id;
        this.userAccount = userAccount;
        this.nickName = nickName;
        this.headUrl = headUrl;
        this.sex = sex;
    }

    /**
     * Leaves the strings null and sex at 0.
     */
    public IMUserEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
