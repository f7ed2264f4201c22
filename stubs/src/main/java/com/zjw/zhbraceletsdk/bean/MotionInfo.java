/* Stand-in for the ZH band SDK's MotionInfo: one day's steps, calories, distance (km) and step values. */
package com.zjw.zhbraceletsdk.bean;

import java.util.List;

public class MotionInfo {
    private final String motionDate;
    private final int motionStep;
    private final float motionCalorie;
    private final float motionDistance;
    private final List<Integer> motionData;

    public MotionInfo(String motionDate, int motionStep, float motionCalorie, float motionDistance, List<Integer> motionData) {
        this.motionDate = motionDate;
        this.motionStep = motionStep;
        this.motionCalorie = motionCalorie;
        this.motionDistance = motionDistance;
        this.motionData = motionData;
    }

    public String getMotionDate() {
        return motionDate;
    }

    public int getMotionStep() {
        return motionStep;
    }

    public float getMotionCalorie() {
        return motionCalorie;
    }

    public float getMotionDistance() {
        return motionDistance;
    }

    public List<Integer> getMotionData() {
        return motionData;
    }
}
