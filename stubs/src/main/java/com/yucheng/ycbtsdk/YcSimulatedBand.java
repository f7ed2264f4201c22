/* Not part of the YC band SDK: the simulated band(s) behind the YCBTClient stand-in. A run or test
 * puts bands in range with putInRange, sets their live readings and adds their history; the stand-in
 * hands these over in the SDK's map shapes, and keeps here what the app sent to the band. History times are
 * epoch milliseconds. */
package com.yucheng.ycbtsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class YcSimulatedBand {
    /** Raw ECG samples per second that appEcgTestStart streams (83 Hz drawn after 1-in-3 averaging). */
    public static final int ECG_SAMPLE_RATE = 250;
    public static final List<YcSimulatedBand> IN_RANGE = new CopyOnWriteArrayList<>();

    public final String name;
    public final String mac;
    /** Raw samples streamed (repeated) as dataType 0x605 during an ECG test. */
    public final List<Integer> ecgSamples = new ArrayList<>();
    /** Sent each second as 0x603 during an ECG test when all three are set, the pressures keyed as in addBlood;
     * heartRate also as 0x600 in run mode. */
    public Integer heartRate, bloodSBP, bloodDBP;
    /** Sent each second as 0x6F0 and 0x6F1 during an ECG test when set. */
    public Float hrv, rr;
    /** History items, as healthHistoryData hands them over (0x502, 0x504, 0x506, 0x508, 0x509). */
    public final ArrayList<HashMap> sport = new ArrayList<>(), sleep = new ArrayList<>(), heart = new ArrayList<>(),
            blood = new ArrayList<>(), tempOxygen = new ArrayList<>();
    /** Stored ECG recordings by collectSendTime. */
    public final LinkedHashMap<Long, ArrayList<Integer>> ecgRecords = new LinkedHashMap<>();
    public int alarmSupport = 5;
    public final ArrayList<HashMap> alarms = new ArrayList<>();
    public int theme;
    /** What the app sent: settings by SDK method name with their arguments, and messages {type, title, content}. */
    public final HashMap<String, int[]> settings = new HashMap<>();
    public final List<String[]> messages = new ArrayList<>();

    public YcSimulatedBand(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public static YcSimulatedBand putInRange(String name, String mac) {
        YcSimulatedBand band = new YcSimulatedBand(name, mac);
        IN_RANGE.add(band);
        return band;
    }

    /** Removes every band and drops the connection. */
    public static void reset() {
        IN_RANGE.clear();
        YCBTClient.disconnectBle();
    }

    static YcSimulatedBand find(String mac) {
        for (YcSimulatedBand band : IN_RANGE) {
            if (band.mac.equalsIgnoreCase(mac)) {
                return band;
            }
        }
        return null;
    }

    public void addSport(long startTime, long endTime, int steps, int calorie, int distance) {
        sport.add(map("sportStartTime", startTime, "sportEndTime", endTime, "sportStep", steps,
                "sportCalorie", calorie, "sportDistance", distance));
    }

    /** One night of back-to-back segments from startTime (ms); lengths in seconds, type 241 = deep, others light. */
    public void addSleep(long startTime, int[] lengths, int[] types) {
        ArrayList<HashMap> segments = new ArrayList<>();
        int deepCount = 0, deepTotal = 0, lightCount = 0, lightTotal = 0;
        long t = startTime;
        for (int i = 0; i < lengths.length; i++) {
            segments.add(map("sleepStartTime", String.valueOf(t), "sleepLen", lengths[i], "sleepType", types[i]));
            if (types[i] == 241) {
                deepCount++;
                deepTotal += lengths[i];
            } else {
                lightCount++;
                lightTotal += lengths[i];
            }
            t += lengths[i] * 1000L;
        }
        sleep.add(map("startTime", startTime, "endTime", t, "deepSleepCount", deepCount, "deepSleepTotal", deepTotal / 60,
                "lightSleepCount", lightCount, "lightSleepTotal", lightTotal / 60, "sleepData", segments));
    }

    public void addHeart(long time, int heartValue) {
        heart.add(map("heartStartTime", time, "heartValue", heartValue));
    }

    /** Systolic sbp and diastolic dbp, handed over as the app reads them: the higher under bloodDBP. */
    public void addBlood(long time, int sbp, int dbp) {
        blood.add(map("bloodStartTime", time, "bloodDBP", sbp, "bloodSBP", dbp));
    }

    /** Temperature tempInt.tempFraction degrees and blood oxygen (percent) at one time. */
    public void addTempOxygen(long time, int tempInt, int tempFraction, int oxygen) {
        tempOxygen.add(map("startTime", time, "tempIntValue", tempInt, "tempFloatValue", tempFraction, "OOValue", oxygen));
    }

    static HashMap map(Object... keysAndValues) {
        HashMap m = new HashMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }
}
