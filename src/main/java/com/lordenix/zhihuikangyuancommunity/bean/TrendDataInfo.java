/*
 * Response for the ECG trend: a current score, recent scores, counts per result and the newest
 * record. Absent lists and the record stay null, while absent int fields read 0, so 0 cannot tell
 * a real value from a missing one.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 心电趋势数据
 */
public class TrendDataInfo {

    private int currentScore;
    private List<Integer> lastestScores;
    private List<StaticsBean> statics;
    private LastEcgRecordBean lastEcgRecord;

    public int getCurrentScore() {
        return currentScore;
    }

    public List<Integer> getLastestScores() {
        return lastestScores;
    }

    public List<StaticsBean> getStatics() {
        return statics;
    }

    public LastEcgRecordBean getLastEcgRecord() {
        return lastEcgRecord;
    }

    /**
     * How many records had the result named name.
     */
    public static class StaticsBean {

        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Newest record, or null when the response has none; hr is an int, while create_time stays
     * text as received.
     */
    public static class LastEcgRecordBean {

        private String code_type;
        private String create_time;
        private int hr;

        public String getCode_type() {
            return code_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getHr() {
            return hr;
        }
    }
}
