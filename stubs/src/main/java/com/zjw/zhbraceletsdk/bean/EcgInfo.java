/* Stand-in for the ZH band SDK's EcgInfo: one packet of a live measurement (samples plus the
 * band's heart rate, blood pressure, contact flags and health indices). */
package com.zjw.zhbraceletsdk.bean;

import com.zjw.zhbraceletsdk.ZhSimulatedBand;

import java.util.List;

public class EcgInfo {
    private final List<Double> ecgData;
    private final int ecgHR, ecgSBP, ecgDBP;
    private final boolean ecgFallOff, guideOff;
    private final int hrvIndex, fatigueIndex, loadIndex, bodyIndex, heartIndex;

    public EcgInfo(ZhSimulatedBand band, List<Double> ecgData) {
        this.ecgData = ecgData;
        ecgHR = band.ecgHR;
        ecgSBP = band.ecgSBP;
        ecgDBP = band.ecgDBP;
        ecgFallOff = band.ecgFallOff;
        guideOff = band.guideOff;
        hrvIndex = band.healthHrvIndex;
        fatigueIndex = band.healthFatigueIndex;
        loadIndex = band.healthLoadIndex;
        bodyIndex = band.healthBodyIndex;
        heartIndex = band.healthHeartIndex;
    }

    public List<Double> getEcgData() {
        return ecgData;
    }

    public int getEcgHR() {
        return ecgHR;
    }

    public int getEcgSBP() {
        return ecgSBP;
    }

    public int getEcgDBP() {
        return ecgDBP;
    }

    public boolean getEcgFallOff() {
        return ecgFallOff;
    }

    public boolean getGuideOff() {
        return guideOff;
    }

    public int getHealthHrvIndex() {
        return hrvIndex;
    }

    public int getHealthFatigueIndex() {
        return fatigueIndex;
    }

    public int getHealthLoadIndex() {
        return loadIndex;
    }

    public int getHealthBodyIndex() {
        return bodyIndex;
    }

    public int getHealtHeartIndex() {
        return heartIndex;
    }
}
