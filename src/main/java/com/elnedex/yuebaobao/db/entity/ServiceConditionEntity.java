/*
 * Plain data holder pairing a String serviceId with one String condition and a boxed Long id,
 * built either in one call or through setters after the empty constructor.
 */
package com.elnedex.yuebaobao.db.entity;

/**
 * Filter conditions kept for one service.
 */
public class ServiceConditionEntity {
    /**
     * Boxed Long, so an instance can exist with no id at all.
     */
    private Long id;
    private String serviceId;
    private String condition;

    public ServiceConditionEntity(Long id, String serviceId, String condition) {
        this.id = id;
        this.serviceId = serviceId;
        this.condition = condition;
    }

    public ServiceConditionEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
