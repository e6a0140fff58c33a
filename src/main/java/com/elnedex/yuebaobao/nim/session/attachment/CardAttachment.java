/*
 * Carries a type-20 user card: five string fields read from and written to "card"-prefixed keys in
 * the data object.
 */
package com.elnedex.yuebaobao.nim.session.attachment;

import com.alibaba.fastjson.JSONObject;

public class CardAttachment extends BaseAttachment {

    private String userId;
    private String name;
    private String headImg;
    private String sex;
    private String age;

    public CardAttachment() {
        super(20);
    }

    @Override
    protected void fromJsonObject(JSONObject data) {
        // Every key is read even when absent, so a missing key sets the matching field to null.
        setUserId(data.getString("cardUserId"));
        setName(data.getString("cardName"));
        setHeadImg(data.getString("cardHeadImg"));
        setSex(data.getString("cardSex"));
        setAge(data.getString("cardAge"));
    }

    @Override
    protected JSONObject toJsonObject() {
        JSONObject data = new JSONObject();
        data.put("cardUserId", getUserId());
        data.put("cardName", getName());
        data.put("cardHeadImg", getHeadImg());
        data.put("cardSex", getSex());
        // getAge() puts a number here. An absent or non-numeric age is put as received.
        Object cardAge = age;
        try {
            cardAge = getAge();
        } catch (NumberFormatException e) {
            cardAge = age;
        }
        data.put("cardAge", cardAge);
        return data;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Integer.valueOf throws NumberFormatException when age is null or non-numeric, e.g. "2x";
     * toJsonObject catches it, but other callers must handle it themselves. For "25" it returns
     * 25.
     */
    public int getAge() {
        return Integer.valueOf(age);
    }

    /**
     * Stored as a string so that a non-numeric age survives a round trip; only getAge converts it.
     */
    public void setAge(String age) {
        this.age = age;
    }
}
