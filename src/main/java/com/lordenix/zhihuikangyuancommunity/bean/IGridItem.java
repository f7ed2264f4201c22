/*
 * Contract for a grid entry: it supplies a tag, a span size and whether it is shown.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

public interface IGridItem {
    String getTag();

    //define span size
    int getSpanSize();

    boolean isShow();
}
