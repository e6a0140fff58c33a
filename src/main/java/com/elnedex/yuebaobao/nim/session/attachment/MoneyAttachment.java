/*
 * Carries a type-8 money or gift transfer: amounts and flags as strings, plus an optional gift id,
 * name and image. The yuan getters turn the stored amounts into display strings. When the
 * isDiamond or isScore flag is "1", the amount is shown as stored instead of divided by 100.
 */
package com.elnedex.yuebaobao.nim.session.attachment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息
 * <p/>
 */

public class MoneyAttachment extends BaseAttachment {
    /**
     * Plain-money amounts are divided by 100 for display, e.g. "150" is shown as 1.5; diamond
     * amounts, and score amounts for sending, are shown as stored.
     */
    private String receivedMoney;
    private String sendMoney;
    private String description;
    private String diamondFlag;
    private String scoreFlag;

    /**
     * 礼物属性
     */
    private String presentId; // 礼物id
    private String presentName; // 名字
    private String imagePath; // 图片

    /**
     * Neither read from nor written to JSON; only the setter fills it.
     */
    private String extraInfo; // 额外信息

    public MoneyAttachment() {
        super(8);
    }

    @Override
    protected void fromJsonObject(JSONObject data) {
        receivedMoney = data.getString("receivedMoney");
        sendMoney = data.getString("sendMoney");
        description = data.getString("description");

        // Optional keys are assigned only when present, so their fields otherwise stay null; the
        // three amount keys above are read unconditionally.
        if (data.containsKey("isDiamond")) {
            diamondFlag = data.getString("isDiamond");
        }
        // 礼物相关属性
        if (data.containsKey("presentId")) {
            this.presentId = data.getString("presentId");
        }
        if (data.containsKey("presentName")) {
            this.presentName = data.getString("presentName");
        }
        if (data.containsKey("imagePath")) {
            this.imagePath = data.getString("imagePath");
        }

        if (data.containsKey("isScore")) {
            this.scoreFlag = data.getString("isScore");
        }
    }

    @Override
    protected JSONObject toJsonObject() {
        JSONObject data = new JSONObject();
        data.put("description", description);
        data.put("sendMoney", sendMoney);
        data.put("receivedMoney", receivedMoney);
        data.put("isDiamond", diamondFlag);
        data.put("presentId", presentId);
        data.put("presentName", presentName);
        data.put("imagePath", imagePath);
        data.put("isScore", scoreFlag);
        return data;
    }

    /**
     * Diamond amounts come back as stored, and String.valueOf on a null string yields "null".
     * Otherwise a null or empty amount gives "0", "150" gives "1.5" and "100" gives "1.0". A
     * non-numeric amount makes Float.valueOf throw NumberFormatException. Unlike getSendMoneyYuan,
     * this method does not check the score flag.
     */
    public String getReceivedMoneyYuan() {
        String result = "0";
        if (isDiamond()) {
            result = String.valueOf(receivedMoney);
        } else if (!TextUtils.isEmpty(receivedMoney)) {
            result = String.valueOf(Float.valueOf(receivedMoney) / 100);
        }
        return result;
    }

    public String getSendMoneyYuan() {
        String result = "0";
        if (isDiamond()) {
            result = String.valueOf(sendMoney);
        } else if (isScore()) {
            result = String.valueOf(sendMoney);
        } else if (!TextUtils.isEmpty(sendMoney)) {
            result = String.valueOf(Float.valueOf(sendMoney) / 100);
        }
        return result;
    }

    /**
     * Only the exact string "1" counts; "true" or null do not.
     */
    public boolean isDiamond() {
        return TextUtils.equals("1", diamondFlag);
    }

    public boolean isScore() {
        return TextUtils.equals("1", scoreFlag);
    }

    public String getPresentId() {
        return presentId;
    }

    public String getPresentName() {
        return presentName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
