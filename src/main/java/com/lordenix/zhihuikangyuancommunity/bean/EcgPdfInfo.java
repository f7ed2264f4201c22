/*
 * Holds one public pdf_url String; getData and setData read and write that same field despite
 * their generic names.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

public class EcgPdfInfo {
    public String pdf_url = "";

    public EcgPdfInfo(String pdf_url) {
        this.pdf_url = pdf_url;
    }

    public String getData() {
        return pdf_url;
    }

    public void setData(String pdf_url) {
        this.pdf_url = pdf_url;
    }
}
