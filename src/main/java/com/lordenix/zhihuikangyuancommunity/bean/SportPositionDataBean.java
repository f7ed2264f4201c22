/*
 * Is the greenDAO entity for one recorded track point: a latitude and longitude tied to a running
 * session through sid. SportPositionDataBeanDao builds rows with the full constructor, while the
 * no-argument constructor and setters serve refills. The table declares no link between sid and
 * the session table, so points stay behind unless they are removed themselves.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 运动轨迹的一个点
 * Stored by greenDAO (SportPositionDataBeanDao). sid is the id of the SportDataBean it belongs to.
 */
@Entity
public class SportPositionDataBean {

    @Id(autoincrement = true)
    private Long id;
    /**
     * A primitive, so an unset sid is 0. SQLite AUTOINCREMENT ids start at 1, so such a point
     * matches no session.
     */
    private long sid;
    private double latitude;
    private double longitude;

    /**
     * Its argument order matches the columns that SportPositionDataBeanDao.readEntity reads.
     */
    public SportPositionDataBean(Long id, long sid, double latitude, double longitude) {
        this.id = id;
        this.sid = sid;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public SportPositionDataBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
