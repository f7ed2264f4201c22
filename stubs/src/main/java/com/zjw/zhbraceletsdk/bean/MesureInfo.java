/* Stand-in for the ZH band SDK's MesureInfo: a measured heart rate and blood pressure sent to the band. */
package com.zjw.zhbraceletsdk.bean;

public class MesureInfo {
    public final int heartRate, highBlood, lowBlood;

    public MesureInfo(int heartRate, int highBlood, int lowBlood) {
        this.heartRate = heartRate;
        this.highBlood = highBlood;
        this.lowBlood = lowBlood;
    }
}
