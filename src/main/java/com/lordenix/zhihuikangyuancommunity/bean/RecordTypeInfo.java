/*
 * Holds a data-type option and whether it is selected. The name is fixed in the constructor, and
 * only the selection can change afterwards.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 数据类型选择项
 */
public class RecordTypeInfo {

    private String name;
    private boolean check;

    public RecordTypeInfo(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
