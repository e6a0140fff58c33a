// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import java.util.Map;

public interface NimUserInfo extends UserInfoProvider.UserInfo {
    GenderEnum getGenderEnum();

    String getExtension();

    String getMobile();

    String getBirthday();

    String getEmail();

    String getSignature();

    Map<String, Object> getExtensionMap();
}
