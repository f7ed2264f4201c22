/*
 * Holds one float ECG value, public and starting at 0, with a plain getter and setter.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * ECG数据BEAN
 */
public class EcgDataBean {
    public float ecgVal = 0;

    public float getEcgVal() {
        return ecgVal;
    }

    public void setEcgVal(float ecgVal) {
        this.ecgVal = ecgVal;
    }
}
