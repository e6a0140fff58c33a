/*
 * A city record with an id, a name and two string flags, built by the full constructor or filled
 * through setters on an empty one.
 */
package com.elnedex.yuebaobao.db.entity;

/**
 * One city of the city picker; the table is replaced whole when the city list is synced.
 */
public class CityEntity {
    /**
     * Nullable Long; the empty constructor leaves it null.
     */
    private Long id;
    private String cityName;
    /** 拼音首字母，城市按它分组 */
    private String firstLetter;
    /** 热门城市标记，服务端原样保存 */
    private String isHotCity;

    /**
     * Sets all four fields at once.
     */
    public CityEntity(Long id, String cityName, String firstLetter, String isHotCity) {
        this.id = id;
        this.cityName = cityName;
        this.firstLetter = firstLetter;
        this.isHotCity = isHotCity;
    }

    public CityEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getIsHotCity() {
        return isHotCity;
    }

    public void setIsHotCity(String isHotCity) {
        this.isHotCity = isHotCity;
    }
}
