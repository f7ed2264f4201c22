/*
 * Copies one ECG reading from the bracelet SDK's EcgInfo into plain fields. The constructor reads
 * the heart rate, both blood pressures, two status flags and five health indexes from EcgInfo, and
 * takes the sample value as a separate argument. The getters and setters then expose each field as
 * it is, with no checks or conversion.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import com.zjw.zhbraceletsdk.bean.EcgInfo;

/**
 * ECG数据通知实体类
 */
public class EcgBean {
    /**
     * Filled from getEcgHR by the constructor; later setter calls can overwrite it, so it may stop
     * matching the source reading.
     */
    private int EcgBeanHR;
    /**
     * The constructor writes SBP before DBP, but the order has no effect because each setter
     * touches only its own field.
     */
    private int EcgBeanDBP;
    private int EcgBeanSBP;
    /**
     * The only field not taken from EcgInfo; it holds the constructor's second argument.
     */
    private double EcgBeanData;
    private boolean EcgBeanOff;
    private boolean EcgBeanGuide;
    /**
     * The five health indexes are copied in one block, each from the EcgInfo getter with the
     * matching name.
     */
    private int HealthHrvIndex;
    private int HealthFatigueIndex;
    private int HealthLoadIndex;
    private int HealthBodyIndex;
    private int HealtHeartIndex;

    public int getEcgBeanHR() {
        return EcgBeanHR;
    }

    public void setEcgBeanHR(int ecgBeanHR) {
        EcgBeanHR = ecgBeanHR;
    }

    public int getEcgBeanDBP() {
        return EcgBeanDBP;
    }

    public void setEcgBeanDBP(int ecgBeanDBP) {
        EcgBeanDBP = ecgBeanDBP;
    }

    public int getEcgBeanSBP() {
        return EcgBeanSBP;
    }

    public void setEcgBeanSBP(int ecgBeanSBP) {
        EcgBeanSBP = ecgBeanSBP;
    }

    public double getEcgBeanData() {
        return EcgBeanData;
    }

    public void setEcgBeanData(double ecgBeanData) {
        EcgBeanData = ecgBeanData;
    }

    public boolean getEcgBeanOff() {
        return EcgBeanOff;
    }

    public void setEcgBeanOff(boolean ecgBeanOff) {
        EcgBeanOff = ecgBeanOff;
    }

    public boolean getEcgBeanGuide() {
        return EcgBeanGuide;
    }

    public void setEcgBeanGuide(boolean ecgBeanGuide) {
        EcgBeanGuide = ecgBeanGuide;
    }

    public int getHealthHrvIndex() {
        return HealthHrvIndex;
    }

    public void setHealthHrvIndex(int healthHrvIndex) {
        HealthHrvIndex = healthHrvIndex;
    }

    public int getHealthFatigueIndex() {
        return HealthFatigueIndex;
    }

    public void setHealthFatigueIndex(int healthFatigueIndex) {
        HealthFatigueIndex = healthFatigueIndex;
    }

    public int getHealthLoadIndex() {
        return HealthLoadIndex;
    }

    public void setHealthLoadIndex(int healthLoadIndex) {
        HealthLoadIndex = healthLoadIndex;
    }

    public int getHealthBodyIndex() {
        return HealthBodyIndex;
    }

    public void setHealthBodyIndex(int healthBodyIndex) {
        HealthBodyIndex = healthBodyIndex;
    }

    public int getHealtHeartIndex() {
        return HealtHeartIndex;
    }

    public void setHealtHeartIndex(int healtHeartIndex) {
        HealtHeartIndex = healtHeartIndex;
    }

    /**
     * Every field is read from ecgInfo at once, so a null argument fails on the first call; no
     * reference to ecgInfo is kept afterward.
     */
    public EcgBean(EcgInfo ecgInfo, double data) {
        setEcgBeanHR(ecgInfo.getEcgHR());
        setEcgBeanSBP(ecgInfo.getEcgSBP());
        setEcgBeanDBP(ecgInfo.getEcgDBP());
        setEcgBeanOff(ecgInfo.getEcgFallOff());
        setEcgBeanGuide(ecgInfo.getGuideOff());
        setEcgBeanData(data);

        setHealthHrvIndex(ecgInfo.getHealthHrvIndex());
        setHealthFatigueIndex(ecgInfo.getHealthFatigueIndex());
        setHealthLoadIndex(ecgInfo.getHealthLoadIndex());
        setHealthBodyIndex(ecgInfo.getHealthBodyIndex());
        setHealtHeartIndex(ecgInfo.getHealtHeartIndex());
    }
}
