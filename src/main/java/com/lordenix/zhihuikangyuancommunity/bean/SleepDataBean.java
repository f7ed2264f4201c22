/*
 * Holds the sleep data read from the server, in three read-only parts. sleep_detail is one night's
 * totals, today_sleep_list holds the nights of the asked day with their phases, and list holds the
 * per-day totals. None of the lists is created by default, so each is null when its key is absent.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 睡眠数据
 * The last night, the sleeps of the asked day with their phases, and the daily totals of the last
 * days. Times are in seconds.
 */
public class SleepDataBean {

    private SleepDetailBean sleep_detail;
    private List<TodaySleepListBean> today_sleep_list;
    private List<ListBean> list;

    public SleepDetailBean getSleep_detail() {
        return sleep_detail;
    }

    public List<TodaySleepListBean> getToday_sleep_list() {
        return today_sleep_list;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The sleep total of one night is ds_times + qs_times. For example, 3600 + 1800 gives 5400 s,
     * or 1.5 h.
     */
    public static class SleepDetailBean {

        private String user_id;
        private String begin_time;
        private String end_time;
        private int ds_times;
        private int qs_times;

        public String getUser_id() {
            return user_id;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getDs_times() {
            return ds_times;
        }

        public int getQs_times() {
            return qs_times;
        }
    }

    /**
     * Carries the same totals as SleepDetailBean plus mlist, the night's phases, and has no user
     * id.
     */
    public static class TodaySleepListBean {

        private String begin_time;
        private String end_time;
        private int ds_times;
        private int qs_times;
        private List<MlistBean> mlist;

        public String getBegin_time() {
            return begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getDs_times() {
            return ds_times;
        }

        public int getQs_times() {
            return qs_times;
        }

        public List<MlistBean> getMlist() {
            return mlist;
        }

        /**
         * Has the type and length of a phase but not its start time, which the upload's MlistBean
         * does have.
         */
        public static class MlistBean {

            private int sleepType;
            private int sleepLong;

            public int getSleepType() {
                return sleepType;
            }

            public int getSleepLong() {
                return sleepLong;
            }
        }
    }

    /**
     * Holds only the two daily totals, with no date, so each day is told apart by its position in
     * the list.
     */
    public static class ListBean {

        private int ds_times;
        private int qs_times;

        public int getDs_times() {
            return ds_times;
        }

        public int getQs_times() {
            return qs_times;
        }
    }
}
