/*
 * Plain data holder for twelve String form values plus a boxed Long id. An instance is built
 * either positionally through the full constructor or empty and then filled through setters. No
 * field is checked or converted here, so any empty, null or malformed value passes through
 * unchanged.
 */
package com.elnedex.yuebaobao.db.entity;

/**
 * Order form draft of one user for one service, restored when the form is opened again.
 */
public class WriteOrderEntity {
    /**
     * Boxed Long, so a draft can exist before it has an id.
     */
    private Long id;
    private String userId;
    private String serviceId;
    private String serviceName;
    /** 服务等级 */
    private String grade;
    private String sex;
    /**
     * Stored as a String, so this class does no date parsing or range check; whatever format the
     * form produced is kept as is.
     */
    private String startTime;
    /** 时长 */
    private String orderNum;
    /**
     * lng and lat are Strings like every other field here, so no numeric range is enforced and
     * turning them into numbers is left to the reader.
     */
    private String lng;
    private String lat;
    private String describe;
    private String location;
    private String city;

    /**
     * Arguments are positional and all but the first are String, so two swapped arguments still
     * compile and silently land in the wrong fields; the order must follow the field order
     * declared above.
     */
    public WriteOrderEntity(Long id, String userId, String serviceId, String serviceName, String grade, String sex, String startTime, String orderNum, String lng, String lat, String describe, String location, String city) {
        this.id = id;
        this.userId = userId;
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.grade = grade;
        this.sex = sex;
        this.startTime = startTime;
        this.orderNum = orderNum;
        this.lng = lng;
        this.lat = lat;
        this.describe = describe;
        this.location = location;
        this.city = city;
    }

    /**
     * Leaves every field null until its setter is called.
     */
    public WriteOrderEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
