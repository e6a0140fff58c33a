/*
 * Plain data holder for one row of IDSEARCH_ENTITY, filled and read by IDSearchEntityDao through
 * the full constructor and the setters.
 */
package com.elnedex.yuebaobao.db.entity;

public class IDSearchEntity {
    /**
     * Null until the entity is inserted; the DAO then stores the SQLite row id here.
     */
    private Long id;
    private String ybbId;
    /** 搜索时间 */
    private long searchTime;
    /**
     * May be null and is then stored as NULL, unlike the three primitive fields, whose columns are
     * NOT NULL.
     */
    private String idType;
    private int searchType;
    /** 搜索次数 */
    private int searchTimes;

    /**
     * Argument order matches the column order in which the DAO reads from a cursor.
     */
    public IDSearchEntity(Long id, String ybbId, long searchTime, String idType, int searchType, int searchTimes) {
        this.id = id;
        this.ybbId = ybbId;
        this.searchTime = searchTime;
        this.idType = idType;
        this.searchType = searchType;
        this.searchTimes = searchTimes;
    }
    /**
     * No-arg form for building an entity field by field before insert.
     */
    public IDSearchEntity() {
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getYbbId() {
        return ybbId;
    }

    public void setYbbId(String ybbId) {
        this.ybbId = ybbId;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getSearchTimes() {
        return searchTimes;
    }

    public void setSearchTimes(int searchTimes) {
        this.searchTimes = searchTimes;
    }

    
}
