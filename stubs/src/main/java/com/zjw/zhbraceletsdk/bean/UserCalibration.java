/* Stand-in for the ZH band SDK's UserCalibration: the user's reference values sent to the band. */
package com.zjw.zhbraceletsdk.bean;

public class UserCalibration {
    public final int heartRate, highBlood, lowBlood;

    public UserCalibration(int heartRate, int highBlood, int lowBlood) {
        this.heartRate = heartRate;
        this.highBlood = highBlood;
        this.lowBlood = lowBlood;
    }
}
