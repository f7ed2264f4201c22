/* Stand-in for the ZH band SDK's SleepData: one sleep record ("HH:mm" and its type "1".."5"). */
package com.zjw.zhbraceletsdk.bean;

public class SleepData {
    private final String startTime;
    private final String sleep_type;

    public SleepData(String startTime, String sleepType) {
        this.startTime = startTime;
        this.sleep_type = sleepType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSleep_type() {
        return sleep_type;
    }
}
