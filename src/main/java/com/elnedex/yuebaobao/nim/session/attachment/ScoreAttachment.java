/*
 * Carries a type-21 score item: name, image path, score and animation under "score"-prefixed keys,
 * plus an unprefixed "presentId", all kept as strings.
 */
package com.elnedex.yuebaobao.nim.session.attachment;

import com.alibaba.fastjson.JSONObject;

public class ScoreAttachment extends BaseAttachment {

    private String name;
    private String imgPath;
    private String score;
    private String animation;
    private String presentId;
    /**
     * Neither read nor written by the JSON methods, so its value does not survive serializing the
     * message and parsing it back.
     */
    private String extraValue;

    public ScoreAttachment() {
        super(21);
    }

    @Override
    protected void fromJsonObject(JSONObject data) {
        // Absent keys set their fields to null; score stays a string, e.g. "10", with no numeric
        // check.
        setName(data.getString("scoreName"));
        setImgPath(data.getString("scoreImgPath"));
        setScore(data.getString("scoreScore"));
        setAnimation(data.getString("scoreAnimation"));
        setPresentId(data.getString("presentId"));
    }

    @Override
    protected JSONObject toJsonObject() {
        // These keys mirror fromJsonObject exactly; renaming a key on only one side breaks parsing
        // of messages written by the other.
        JSONObject data = new JSONObject();
        data.put("scoreName", getName());
        data.put("scoreImgPath", getImgPath());
        data.put("scoreScore", getScore());
        data.put("scoreAnimation", getAnimation());
        data.put("presentId", getPresentId());
        return data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public String getPresentId() {
        return presentId;
    }

    public void setPresentId(String presentId) {
        this.presentId = presentId;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }
}
