package com.elnedex.yuebaobao.model;

public class SystemMessageEntity {
    public String msgId;
    public long timestamp;
}
