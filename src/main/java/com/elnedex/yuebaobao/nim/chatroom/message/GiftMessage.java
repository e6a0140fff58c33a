/*
 * Gift attachment with type code 10. fromJsonObject fills the fields from a received JSON object,
 * toJsonObject writes them under the same keys, and getters expose the parsed values. Numbers
 * arrive as strings and are parsed; an empty or absent money or score string leaves 0. The keys
 * are case-sensitive and mix styles (SendScore, ScoreId), so the reader and the writer must stay
 * in step.
 */
package com.elnedex.yuebaobao.nim.chatroom.message;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.elnedex.yuebaobao.nim.chatroom.constant.GiftType;
import com.elnedex.yuebaobao.nim.session.attachment.BaseAttachment;

import java.io.Serializable;

public class GiftMessage extends BaseAttachment implements Serializable {

    /**
     * Defaults to "1", so isEndMsgShown returns true unless the JSON carries an endMsg key with
     * another value.
     */
    private String endMsg = "1";

    private GiftType gift;
    private int count;
    private int sendMoney;
    private int receivedMoney;
    private String toNickName;
    private String fromNickName;
    private String toUserId;
    private String diamond;
    private int sendScore;
    private String scoreId;
    private int emojiResult;

    public GiftMessage() {
        super(10);
    }

    @Override
    protected void fromJsonObject(JSONObject object) {
        // getIntValue gives 0 for a missing key, and 0 maps to ROSE, not UNKNOWN. An unmatched
        // code such as 7 maps to UNKNOWN.
        this.gift = GiftType.fromValue(object.getIntValue("present"));
        // There is no empty check here. An absent or non-numeric count makes Integer.valueOf throw
        // NumberFormatException, and the rest of the fields are not parsed.
        this.count = Integer.valueOf(object.getString("count"));

        String sendMoney = object.getString("sendMoney");
        // A missing or empty string leaves the field at 0, while "2100" becomes 2100.
        if (!TextUtils.isEmpty(sendMoney)) {
            this.sendMoney = sendMoney.length() > 0 ? Integer.valueOf(sendMoney) : 0;
        }

        String receivedMoney = object.getString("receivedMoney");
        if (!TextUtils.isEmpty(receivedMoney)) {
            this.receivedMoney = Integer.valueOf(receivedMoney.length() > 0 ? receivedMoney : "0");
        }

        this.toNickName = object.getString("toNickName");
        this.toUserId = object.getString("toUserId");
        this.fromNickName = object.getString("fromNickName");
        // Without this key, diamond stays null and isDiamond returns false. Only the exact string
        // "1" counts as true.
        if (object.containsKey("isDiamond")) {
            this.diamond = object.getString("isDiamond");
        }
        this.scoreId = object.getString("ScoreId");

        String sendScore = object.getString("SendScore");
        if (!TextUtils.isEmpty(sendScore)) {
            this.sendScore = sendScore.length() > 0 ? Integer.valueOf(sendScore) : 0;
        }
        if (object.containsKey("endMsg")) {
            endMsg = object.getString("endMsg");
        }
        if (object.containsKey("emojiResult")) {
            // toJsonObject writes this value as a string and it is parsed back here. A non-numeric
            // value makes parseInt throw.
            emojiResult = Integer.parseInt(object.getString("emojiResult"));
        }
    }

    @Override
    protected JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        // Only fromJsonObject sets gift, so a fresh instance still has gift null when it reaches
        // this line.
        object.put("present", gift.getValue());
        object.put("count", count);
        object.put("sendMoney", sendMoney);
        object.put("receivedMoney", receivedMoney);
        object.put("toNickName", toNickName);
        object.put("toUserId", toUserId);
        object.put("fromNickName", fromNickName);
        object.put("isDiamond", diamond);
        object.put("SendScore", sendScore);
        object.put("ScoreId", scoreId);
        object.put("endMsg", endMsg);
        // Written as a string so it matches the parseInt in fromJsonObject.
        object.put("emojiResult", String.valueOf(emojiResult));
        return object;
    }

    public GiftType getGift() {
        return gift;
    }

    public int getCount() {
        return count;
    }

    public int getSendMoney() {
        return sendMoney;
    }

    public int getReceivedMoney() {
        return receivedMoney;
    }

    public String getToNickName() {
        return toNickName;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public String getToUserId() {
        return toUserId;
    }

    public boolean isDiamond() {
        return TextUtils.equals(diamond, "1");
    }

    public String getScoreId() {
        return scoreId;
    }

    public int getSendScore() {
        return sendScore;
    }

    public boolean isEndMsgShown() {
        return TextUtils.equals(endMsg, "1");
    }

    public int getEmojiResult() {
        return emojiResult;
    }
}
