/*
 * Lists the outcomes an ECG dialog can report: button presses, dismissal, display timeout or back
 * key.
 */
package com.lordenix.zhihuikangyuancommunity.widgets;

public enum EcgDialogAction {

    /**
     * 确定
     */
    POSITIVE,

    /**
     * 取消
     */
    NEUTRAL,

    /**
     * 复位
     */
    NEGATIVE,

    /**
     * 对话窗口消失
     */
    DISMISS,

    /**
     * ECG显示超时
     */
    SHOW_TIME_OUT,

    /**
     * 按下了手机上的返回键
     */
    KEY_BACK;
}
