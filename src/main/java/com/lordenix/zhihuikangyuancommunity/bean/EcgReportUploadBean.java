/*
 * Groups a file path, a record id and a view URL. Each is a private String that starts empty
 * rather than null, so a bean that was never filled still reads as blank text.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

public class EcgReportUploadBean {
    private String file_path = "";
    private String record_id = "" ;
    private String ViewUrl = "" ;

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getViewUrl() {
        return ViewUrl;
    }

    public void setViewUrl(String viewUrl) {
        ViewUrl = viewUrl;
    }
}
