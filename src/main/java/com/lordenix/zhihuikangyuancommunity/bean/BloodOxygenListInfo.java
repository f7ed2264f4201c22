/*
 * Read-only list of past oxygen readings. Its nested BloodListBean is a separate type from
 * BloodListInfo.BloodListBean and the top-level BloodListBean, even though all three share a name.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 血氧记录列表
 */
public class BloodOxygenListInfo {

    private List<BloodListBean> blood_list;

    public List<BloodListBean> getBlood_list() {
        return blood_list;
    }

    public static class BloodListBean {

        private int oxygen;
        private String rtime;

        public int getOxygen() {
            return oxygen;
        }

        public String getRtime() {
            return rtime;
        }
    }
}
