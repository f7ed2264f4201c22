/*
 * Pairs a setting's label with its checked state, both changeable through setters.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 设置列表的一项
 */
public class SettingPubBean {

    private String item;
    private boolean checked;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
