/*
 * Is both the greenDAO entity for one running session and a Parcelable, so the same object can be
 * stored through SportDataBeanDao and handed between screens. The DAO builds rows with the full
 * constructor and uses the no-argument one with the setters when refreshing. writeToParcel and the
 * Parcel constructor must write and read the fields in one and the same order.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 一次跑步/运动记录
 * Stored by greenDAO (SportDataBeanDao) and handed to RunningActivity through an Intent. distance
 * is in km and time in seconds.
 */
@Entity
public class SportDataBean implements Parcelable {

    /**
     * Boxed Long so it can be null before insert. The DAO then leaves the key column unbound, and
     * updateKeyAfterInsert stores the new row id here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String dataTime;
    private int runningType;
    private double distance;
    private long time;

    /**
     * Its argument order matches the table's column order, which is the order the DAO's readEntity
     * passes cursor values in.
     */
    public SportDataBean(Long id, String userId, String dataTime, int runningType, double distance,
                         long time) {
        this.id = id;
        this.userId = userId;
        this.dataTime = dataTime;
        this.runningType = runningType;
        this.distance = distance;
        this.time = time;
    }

    public SportDataBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A flag byte of 0 means a
     * null id, and in that case no long follows, so none is read.
     */
    protected SportDataBean(Parcel in) {
        id = in.readByte() == 0 ? null : in.readLong();
        userId = in.readString();
        dataTime = in.readString();
        runningType = in.readInt();
        distance = in.readDouble();
        time = in.readLong();
    }

    /**
     * Android needs this static field to rebuild the bean from a Parcel, for example when it is
     * sent in an Intent.
     */
    public static final Creator<SportDataBean> CREATOR = new Creator<SportDataBean>() {
        @Override
        public SportDataBean createFromParcel(Parcel in) {
            return new SportDataBean(in);
        }

        @Override
        public SportDataBean[] newArray(int size) {
            return new SportDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, an unsaved bean writes byte 0 and no id, while a saved bean with id 7
        // writes byte 1 and then 7.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(userId);
        dest.writeString(dataTime);
        dest.writeInt(runningType);
        dest.writeDouble(distance);
        dest.writeLong(time);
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

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public int getRunningType() {
        return runningType;
    }

    public void setRunningType(int runningType) {
        this.runningType = runningType;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
