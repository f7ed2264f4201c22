/*
 * Read-only list of past blood pressure readings. Its nested BloodListBean shares its simple name
 * with the top-level request class in this package, so code here must write
 * BloodListInfo.BloodListBean to get it.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 血压记录列表
 */
public class BloodListInfo {

    private List<BloodListBean> bloodList;

    public List<BloodListBean> getBloodList() {
        return bloodList;
    }

    public static class BloodListBean {

        private int SBP;
        private int DBP;
        private String rtime;

        public int getSBP() {
            return SBP;
        }

        public int getDBP() {
            return DBP;
        }

        public String getRtime() {
            return rtime;
        }
    }
}
