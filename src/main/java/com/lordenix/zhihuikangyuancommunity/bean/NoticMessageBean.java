/*
 * Wraps a pushed notice. The outer object holds only txt, and txt holds the notice id and its
 * text, both read-only with no setters.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 通知推送的附加数据
 * { "key": "notic", "txt": { ... } }
 */
public class NoticMessageBean {

    private TxtBean txt;

    public TxtBean getTxt() {
        return txt;
    }

    public static class TxtBean {

        private String notic_id;
        private String notic_content;

        public String getNotic_id() {
            return notic_id;
        }

        public String getNotic_content() {
            return notic_content;
        }
    }
}
