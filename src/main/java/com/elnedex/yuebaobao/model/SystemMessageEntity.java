/*
 * Holds one system message: title, content, image, type, value, message id and a long timestamp.
 */
package com.elnedex.yuebaobao.model;

public class SystemMessageEntity {
    // Read by Gson from the message's "data" extension (see SystemMessagePresenter).
    public String title;
    public String content;
    public String image;
    public String type;
    public String value;
    public String msgId;
    public long timestamp;
}
