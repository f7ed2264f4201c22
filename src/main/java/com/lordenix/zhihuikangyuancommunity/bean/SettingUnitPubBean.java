/*
 * Groups one unit-setting title with its SettingPubBean options.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.ArrayList;

/**
 * 单位设置的一组
 * A title and its options.
 */
public class SettingUnitPubBean {

    private String title;
    private ArrayList<SettingPubBean> settingPubBeanArrayList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made to it, such as changing
     * which option is checked, show in this group.
     */
    public ArrayList<SettingPubBean> getSettingPubBeanArrayList() {
        return settingPubBeanArrayList;
    }

    public void setSettingPubBeanArrayList(ArrayList<SettingPubBean> settingPubBeanArrayList) {
        this.settingPubBeanArrayList = settingPubBeanArrayList;
    }
}
