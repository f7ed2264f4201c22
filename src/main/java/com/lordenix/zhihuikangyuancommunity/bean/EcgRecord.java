/*
 * Serializable record of one ECG capture. It holds the record's identity (uuid, user id, server id
 * and device serial), the lead samples with their sampling rate and scale, heart-rate text, result
 * text, file links and a status code. The status constants mark the steps a record passes through:
 * collecting, collection complete and uploaded, with -1 for a record dropped for lacking data.
 * Every accessor stores or returns its field as given, so keeping these values consistent is left
 * to the callers.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 心电图从手环拉下来并存入数据的bean
 */
public class EcgRecord implements Serializable {

    /**
     * 没有数据  丢弃
     */
    public static final int RECORD_STATUS_ABNORMAL_DATA = -1;

    /**
     * 心电图数据收集中
     */
    public static final int RECORD_STATUS_COLLECT = 1;

    /**
     * 采集结束
     */
    public static final int RECORD_STATUS_COLLECT_COMPLETE = 2;

    /**
     * 上传服务器成功
     */
    public static final int RECORD_STATUS_UPLOAD_SUCCESS = 3;

    /**
     * 无效
     */
    public static final int RHYTHM_TYPE_INVALID = -1;

    /**
     * 心率  低  偏低 注意
     */
    public static final int RHYTHM_TYPE_LOW = 1;

    /**
     * 正常
     */
    public static final int RHYTHM_TYPE_MIDDLE = 2;

    /**
     * 高/过快/超标
     */
    public static final int RHYTHM_TYPE_HIGH = 3;


    /**
     * Kept as a String; nothing here generates or validates it, so callers must set it before
     * relying on it.
     */
    private String recordUuid;
    //用户id
    private String uid;
    private String remark;
    /**
     * A String rather than a boolean, so callers compare text instead of testing a flag.
     */
    private String isDebug ;

    //当前服务器返回id
    private String serverRecordId;
    //设备sn
    private String deviceSn;

    /**
     * Stored and returned as given; this class does not derive it from the lead data.
     */
    private String preResult;
    //收集日期
    private Date createTime;

    /**
     * New records start at RECORD_STATUS_COLLECT (1). setRecordStatus accepts any int, so the move
     * to complete (2) or uploaded (3), and the order of those steps, rests with the callers.
     */
    private int recordStatus = RECORD_STATUS_COLLECT;

    //固件数据解析状态
    private boolean isAnalysis = false;
    //采样率
    private int samplingRate;
    //数据
    private String lead_data;
    //导联类型
    private String lead_name;
    //心率
    private String hr ;
    //数据放大倍数
    private int scale_value ;
    //pdf文件地址
    private String fileUrl ;

    /**
     * heart_beat is separate from hr; both are set on their own and nothing here keeps them in
     * step.
     */
    public String getHeart_beat() {
        return heart_beat;
    }

    public void setHeart_beat(String heart_beat) {
        this.heart_beat = heart_beat;
    }

    private String  heart_beat;

    public String getViewUrl() {
        return ViewUrl;
    }

    public void setViewUrl(String viewUrl) {
        ViewUrl = viewUrl;
    }

    /**
     * Starts as an empty string, unlike the other String fields, which start as null.
     */
    private String ViewUrl = "" ;


    public String getLead_name() {
        return lead_name;
    }

    public void setLead_name(String lead_name) {
        this.lead_name = lead_name;
    }

    public String getLead_data() {
        return lead_data;
    }

    /**
     * The samples are held as one String; this class neither splits nor decodes it.
     */
    public void setLead_data(String lead_data) {
        this.lead_data = lead_data;
    }

    public int getScale_value() {
        return scale_value;
    }

    /**
     * A plain int that defaults to 0; nothing here rejects a zero scale.
     */
    public void setScale_value(int scale_value) {
        this.scale_value = scale_value;
    }

    public String getRecordUuid() {
        return recordUuid;
    }

    public void setRecordUuid(String recordUuid) {
        this.recordUuid = recordUuid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Stores the Date reference it is passed, so later changes to that same Date object show
     * through this record.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getSamplingRate() {
        return samplingRate;
    }

    public void setSamplingRate(int samplingRate) {
        this.samplingRate = samplingRate;
    }

    public String getServerRecordId() {
        return serverRecordId;
    }

    public void setServerRecordId(String serverRecordId) {
        this.serverRecordId = serverRecordId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }
    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    /**
     * The accessor pair uses the names getIsAnalysis and setIsAnalysis around the field
     * isAnalysis, which starts false.
     */
    public boolean getIsAnalysis() {
        return isAnalysis;
    }

    public void setIsAnalysis(boolean analysis) {
        isAnalysis = analysis;
    }

    public String getPreResult() {
        return preResult;
    }

    public void setPreResult(String preResult) {
        this.preResult = preResult;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsDebug() {
        return isDebug;
    }

    public void setIsDebug(String isDebug) {
        this.isDebug = isDebug;
    }

    public String getHr() {
        return hr;
    }

    public void setHr(String hr) {
        this.hr = hr;
    }
}
