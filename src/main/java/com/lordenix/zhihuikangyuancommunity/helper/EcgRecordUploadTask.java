/*
 * Queues ECG records for upload and sends each one to the report server from a single background
 * thread that wakes every 30 seconds or when woken early. put() validates a record and places it
 * in a staging map; the thread merges staged records into the working map, starts an upload for
 * each eligible record, and drops records whose status is 3 (uploaded) or -1 (discarded).
 * uploadingUuids keeps a record from being sent again while its request is pending, and each
 * callback path removes the uuid once that request has an outcome. On a 401 reply the class logs
 * in again and retries the record once the login succeeds.
 */
package com.lordenix.zhihuikangyuancommunity.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.api.LoginApi;
import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.RxManager;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.EcgRecord;
import com.lordenix.zhihuikangyuancommunity.bean.EcgRecordBean;
import com.lordenix.zhihuikangyuancommunity.bean.EcgReportUploadBean;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class EcgRecordUploadTask {
    public final static String RECORD_UPLOAD_COMPLETE_ACTION="RecordUploadComplete";
   /**
    * Staging map filled by put() from any thread; every access is synchronized on this map, and
    * its entries are moved into records before the thread's next pass.
    */
   private final static LinkedHashMap<String,EcgRecord> tempRecord=new LinkedHashMap<>();
   /**
    * Working map keyed by record uuid; only the upload thread adds or removes entries, so
    * iteration here needs no lock.
    */
   private static LinkedHashMap<String,EcgRecord> records=new LinkedHashMap<>();
   // uuids whose upload request has not yet answered.
   private static final Set<String> uploadingUuids=Collections.synchronizedSet(new HashSet<String>());
   /**
    * Created eagerly, so the upload thread starts when the class is first loaded.
    */
   private static EcgRecordUploadTask instance=new EcgRecordUploadTask();
   /**
    * True only while the thread is inside its 30-second sleep; commit() checks it to decide
    * whether an interrupt is needed to wake the thread early.
    */
   private boolean isSleep=false;
   private boolean checkNoUploadRecord=true;
   private UploadThread uploadThread;
    public static EcgRecordUploadTask getInstance(){
        return instance;
    }

    //上传报告的线程
    private class  UploadThread extends Thread{

        @Override
        public void run() {
            while (true) {
               //首先判断用户是否已经登录，且records不为空
                if (SharPreferenceUtils.isLogin(KyAiApplication.getContext())&&!records.isEmpty()) {
                   //依次遍历每一条记录，从中找出数据
                   Iterator iterator = records.entrySet().iterator();
                    while (iterator.hasNext()) {
                        EcgRecord record = (EcgRecord) ((Map.Entry) iterator.next()).getValue();
                       //如果uid与当前登录的uid相同，且isDebug为"1"，则执行上传
                       if (record.getUid().equals(SharPreferenceUtils.getLoginUserId(KyAiApplication.getContext()))&&record.getIsDebug().equals("1")&&!uploadingUuids.contains(record.getRecordUuid())) {
                           // The upload runs asynchronously, so the record usually still has an
                           // old status when the check below runs; it is removed on a later pass,
                           // after the success callback has set status 3.
                           startUploadRecord(record);
                       }
                       //如果已经上传或需要删除,清除
                       if (record.getRecordStatus()==3) {
                           // Removing through the iterator avoids a
                           // ConcurrentModificationException during the loop.
                           iterator.remove();
                       }else if (record.getRecordStatus()==-1){
                           // Status -1 is set by canUpload() when the device serial is empty, so
                           // such records are dropped without a request.
                           iterator.remove();
                       }
                    }
                }
                   // An interrupt from commit() ends the sleep early and is swallowed on purpose,
                   // so control goes on to the merge below.
                   try {
                        //线程睡眠30s
                        isSleep=true;
                        Thread.sleep(30000);
                    } catch (InterruptedException e) {

                    }finally {
                        isSleep=false;
                    }

                    //扫描新添加的报告
                    synchronized (tempRecord) {
                        // Records queued by put() are merged only after the sleep. For example, a
                        // put() made 5 seconds into the sleep interrupts it, gets merged at once,
                        // and is uploaded on the next pass instead of about 25 seconds later.
                        if (tempRecord.size()>0){
                            records.putAll(tempRecord);
                            tempRecord.clear();
                        }
                    }
               }
        }
    }


    /**
     * Wakes the upload thread, and starts a new one first if the old thread has ended.
     */
    private void commit(){
        // A dead thread cannot be restarted, so a new UploadThread instance replaces it.
        if (!uploadThread.isAlive()){
            uploadThread=new UploadThread();
            uploadThread.start();
        }
        if (isSleep){
            uploadThread.interrupt();
        }
    }

    /**
     * Sets the flag and wakes the thread so that the records already queued are scanned without
     * waiting for the rest of the sleep.
     */
    public void checkNoUploadRecord(){
        checkNoUploadRecord=true;
            commit();
    }

    /**
     * 添加需要上传的报告
     * @param record 需要上传的报告
     */
    public void put(EcgRecord record){
        if (record!=null&&!TextUtils.isEmpty(record.getRecordUuid())) {
            //如果list中不包含正在上传和未上传的报告
            synchronized (tempRecord) {
                // Both maps are checked under the staging lock. The merge holds the same lock, so
                // a uuid cannot be queued twice while it moves from one map to the other.
                if (records.containsKey(record.getRecordUuid())||tempRecord.containsKey(record.getRecordUuid())) {
                    LogUtils.e("添加上传失败，报告：" + record.getRecordUuid() + "正在上传中！");
                }else {
                    //判断是否可以上传
                    if (canUpload(record)) {
                        // A record that fails canUpload() is never staged. An empty serial still
                        // marks the caller's object with status -1.
                        tempRecord.put(record.getRecordUuid(), record);
                    }
                }
            }
            // commit() runs even when the record was rejected, which only wakes the thread early.
            commit();
        }else {
            LogUtils.e("添加上传失败，record==null");
        }
    }

    /**
     * 判断是否可以上传
     * @param record 待检查的报告
     * @return 是否可以上传
     */
    private boolean canUpload(EcgRecord record){
        //首先判断该条记录是否为空
        if (record==null){
            LogUtils.e("record = null,取消上传");
            return false;
        }
        //如果该记录为已经上传了，结束
        if (record.getRecordStatus()==3){
            LogUtils.e("报告id：" + record.getRecordUuid() + "已经上传过，无需上传");
            return false;
        }
        //如果设备sn号为空，标记删除并结束
        if (TextUtils.isEmpty(record.getDeviceSn())){
            // Marks the record so that the loop discards it rather than checking it on every pass.
            record.setRecordStatus(-1);
            LogUtils.e("设备sn码为空，删除 报告id为：" + record.getRecordUuid() + "的报告。");
            return false;
        }
        return true;
    }

    /**
     * 开始上传记录
     * @param record 需要上传的记录
     */
    public void startUploadRecord(final EcgRecord record){
        if (!canUpload(record)){
            return;
        }
        // Added before the request is built, so the thread skips this uuid on later passes until a
        // callback or the catch block removes it.
        uploadingUuids.add(record.getRecordUuid());
        try {
        RxManager rxManager = new RxManager();
        rxManager.register(
                RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                        .uploadEcgReport(
                                SharPreferenceUtils.getLoginUserId(KyAiApplication.getContext())
                                , ""+record.getLead_name()
                                , ""+record.getLead_data()
                                , ""+record.getScale_value()
                                , ""+record.getDeviceSn()
                                , "11"
                                , ""+record.getSamplingRate()
                                , record.getHeart_beat())
                        .compose(RxHelper.rxSchedulerHelper())
                        .subscribe(

                                new MyConsumer(KyAiApplication.getContext(), 1, new HttpAcceptBack() {
                                    @Override
                                    public void acceptSuccess(Object obj) {
                                        Gson gson=new Gson();
                                        // The response arrives as a generic object; converting it
                                        // to JSON and back maps it onto BaseBean to read code, msg
                                        // and data.
                                        BaseBean baseBean = gson.fromJson(gson.toJson(obj), BaseBean.class);
                                        if (baseBean.code==200){
                                          EcgReportUploadBean dataBean = gson.fromJson(gson.toJson(baseBean.data), EcgReportUploadBean.class);
                                           //修改记录上传状态
                                            record.setViewUrl(dataBean.getViewUrl());
                                            record.setFileUrl(dataBean.getFile_path());
                                            record.setServerRecordId(dataBean.getRecord_id());
                                            // Status 3 causes the upload thread to remove the
                                            // record on its next pass and makes canUpload() refuse
                                            // it from then on.
                                            record.setRecordStatus(3);
                                            uploadingUuids.remove(record.getRecordUuid());
                                            //发送上传结果事件
                                            EventBus.getDefault().post(new EcgRecordBean(record.getServerRecordId()));
                                            LogUtils.i("记录上传成功！");
                                        }else if (baseBean.code==401){
                                            // The uuid stays in uploadingUuids so that the thread
                                            // does not start another upload while the login is
                                            // pending.
                                            autoLogin(record);
                                        }else {
                                            // The record keeps its old status, so the thread will
                                            // retry it on a later pass.
                                            uploadingUuids.remove(record.getRecordUuid());
                                            EventBus.getDefault().post(new EcgRecordBean("0"));
                                            LogUtils.i("记录上传失败！\n"+baseBean.msg);
                                        }
                                    }

                                    @Override
                                    public void acceptError(String message) {
                                        // Each error path frees the uuid; the record remains in
                                        // records and is retried after the next sleep.
                                        uploadingUuids.remove(record.getRecordUuid());
                                    }
                                }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                                    @Override
                                    public void acceptSuccess(Object obj) {

                                    }

                                    @Override
                                    public void acceptError(String message) {
                                        uploadingUuids.remove(record.getRecordUuid());
                                    }
                                }))
        );
        }catch (Exception e){
            // Catches failures thrown while building or subscribing to the request, so the uuid is
            // not left blocked.
            uploadingUuids.remove(record.getRecordUuid());
            LogUtils.e("记录上传失败！\n"+e);
        }
    }


    /**
     * Calls the auto-login endpoint with the stored user id and access token, then retries the
     * upload for the record that got the 401.
     */
    private void autoLogin(final EcgRecord record){
        new RxManager().register(
                RetrofitCreateHelper.createApi(LoginApi.class, UrlApi.APP_HOST_NAME)
                        .setAutoLoginIn(SharPreferenceUtils.getLoginUserId(KyAiApplication.getContext())
                                ,SharPreferenceUtils.getLoginAccessToken(KyAiApplication.getContext()))
                        .compose(RxHelper.rxSchedulerHelper())
                        .subscribe(new MyConsumer(KyAiApplication.getContext(), 1, new HttpAcceptBack() {
                                    @Override
                                    public void acceptSuccess(Object obj) {
                                        Gson gson=new Gson();
                                        BaseBean baseBean = gson.fromJson(gson.toJson(obj), BaseBean.class);
                                        // The uuid is freed whatever the login code is; if login
                                        // fails, the record simply waits for the thread's next
                                        // pass.
                                        uploadingUuids.remove(record.getRecordUuid());
                                        if (baseBean.code==200) {
                                            // startUploadRecord() adds the uuid again, so the
                                            // retry is guarded in the same way as the first
                                            // attempt.
                                            startUploadRecord(record);
                                        }
                                    }

                                    @Override
                                    public void acceptError(String message) {
                                        uploadingUuids.remove(record.getRecordUuid());
                                    }
                                }),
                                new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                                    @Override
                                    public void acceptSuccess(Object obj) {

                                    }

                                    @Override
                                    public void acceptError(String message) {
                                        uploadingUuids.remove(record.getRecordUuid());
                                    }
                                })));
    }

    /**
     * Private, so getInstance() returns the only instance; starting the thread here means uploads
     * run as soon as the class is loaded.
     */
    private EcgRecordUploadTask(){
        uploadThread=new UploadThread();
        uploadThread.start();
    }

}
