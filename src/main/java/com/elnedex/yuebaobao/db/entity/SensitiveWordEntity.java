/*
 * Plain data holder with a boxed Long id and two String values; it can be filled all at once
 * through the three-argument constructor or field by field through the no-argument constructor and
 * setters.
 */
package com.elnedex.yuebaobao.db.entity;

/**
 * The sensitive word list as JSON, with the config version it came with.
 */
public class SensitiveWordEntity {
    /**
     * Boxed Long, so it can hold null as well as a number.
     */
    private Long id;
    private String sensitive;
    /**
     * Kept as text, so this class compares or orders nothing by version.
     */
    private String version;

    public SensitiveWordEntity(Long id, String sensitive, String version) {
        this.id = id;
        this.sensitive = sensitive;
        this.version = version;
    }

    public SensitiveWordEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSensitive() {
        return sensitive;
    }

    public void setSensitive(String sensitive) {
        this.sensitive = sensitive;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
