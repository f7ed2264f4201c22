/*
 * Holds a heart rate as a public String starting at "0", so readers must parse it before doing any
 * arithmetic.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 心率BEAN
 */
public class HearRateBean {
    public String heartRate = "0";

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }
}
