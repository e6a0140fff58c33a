/*
 * Plain value holder that satisfies the NimUserInfo interface; UserInfoCache hands instances of it
 * to the user info provider in AppApplication. Only account, gender, avatar and name have setters.
 * Mobile, birthday, email, signature, extension and extensionMap have no setter here, so their
 * getters return null for any instance filled only through these setters.
 */
package com.elnedex.yuebaobao.userinfo;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

/**
 * 云信用户信息辅助类
 */
public class UserInfoBean implements NimUserInfo {
    private String account;
    private String avatar;
    private GenderEnum gender;
    private String name;
    private String mobile;
    private String birthday;
    private String email;
    private String signature;
    private String extension;
    private Map<String, Object> extensionMap;

    @Override
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public GenderEnum getGenderEnum() {
        // Returns whatever setGender stored, which is null until it is called.
        return gender;
    }

    public void setGender(GenderEnum gender) {
        this.gender = gender;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getExtension() {
        return extension;
    }

    @Override
    public String getMobile() {
        return this.mobile;
    }

    @Override
    public String getBirthday() {
        return this.birthday;
    }

    @Override
    public String getEmail() {
        return this.email;
    }

    @Override
    public String getSignature() {
        return this.signature;
    }

    @Override
    public Map<String, Object> getExtensionMap() {
        return this.extensionMap;
    }
}
