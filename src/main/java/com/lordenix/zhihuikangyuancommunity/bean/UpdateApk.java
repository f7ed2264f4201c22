/*
 * Read-only response for the newest release; every value, the size and the version included, is
 * text passed on unparsed, so any arithmetic or ordering on them needs parsing first.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 最新版本信息
 * version_code is compared with the app's version name.
 */
public class UpdateApk {

    private String version_code;
    private String package_size;
    private String update_description;
    private String package_url;

    public String getVersion_code() {
        return version_code;
    }

    public String getPackage_size() {
        return package_size;
    }

    public String getUpdate_description() {
        return update_description;
    }

    public String getPackage_url() {
        return package_url;
    }
}
