/*
 * Plain data holder pairing a config name with a version string and a boxed Long id; either
 * constructor leaves every field settable afterwards.
 */
package com.elnedex.yuebaobao.db.entity;

/**
 * Version of one server config (city list, sensitive words ...) last stored locally.
 */
public class SystemVersionEntity {
    private Long id;
    private String configName;
    /**
     * Held as text, so this class defines no ordering between two versions; any newer-or-older
     * check has to happen elsewhere.
     */
    private String configVersion;

    public SystemVersionEntity(Long id, String configName, String configVersion) {
        this.id = id;
        this.configName = configName;
        this.configVersion = configVersion;
    }

    public SystemVersionEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }
}
