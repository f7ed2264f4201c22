/*
 * Handles JPush broadcasts by action. Registration, custom-message, rich-push and connection
 * broadcasts are only logged; notification broadcasts are read from their EXTRA JSON. That JSON is
 * first parsed as a NoticPubBean to get its key, then parsed again into the bean for that key.
 * When a notification arrives, a "message" or "user_message" push whose sender id matches the id
 * stored in preferences becomes a chat item posted on the default EventBus. When a notification is
 * opened, a push from any other id starts the matching chat activity, and a "notic" push shows a
 * dialog through the application object.
 */
package com.lordenix.zhihuikangyuancommunity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.NewDoctorMessageBean;
import com.lordenix.zhihuikangyuancommunity.bean.NewMessageBean;
import com.lordenix.zhihuikangyuancommunity.bean.NewUserItemMessageBean;
import com.lordenix.zhihuikangyuancommunity.bean.NewUserMessageBean;
import com.lordenix.zhihuikangyuancommunity.bean.NoticMessageBean;
import com.lordenix.zhihuikangyuancommunity.bean.NoticPubBean;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.MessageActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.FriendsMessageActivity;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.mob.tools.utils.DeviceHelper;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyJPushReceiver extends BroadcastReceiver {
    /**
     * Prefix joined to every log line this receiver writes, so its output can be filtered by one
     * tag.
     */
    private static final String TAG = "JIGUANG";

    /**
     * Runs once per broadcast sent to this receiver and compares the action against the JPush
     * action strings in turn, so at most one branch handles a broadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The whole body is guarded, so any exception ends the broadcast with a debug log instead
        // of escaping. This covers a null bundle, malformed JSON, a null txt object, or a stored
        // id that Long.parseLong cannot read.
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.d(TAG + "[MyJPushReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG + "[MyJPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG + "[MyJPushReceiver] 接收到推送下来的通知");
                // Bundle.getInt yields 0 when the key is absent; the id is only logged and takes
                // no part in routing.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtils.d(TAG + "[MyJPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                LogUtils.d(TAG + "[MyJPushReceiver] 接收到推送下来的通知的内容: " + extras);
                // The alert text becomes the content of the chat item posted below, because the
                // parsed beans supply only ids, names and time.
                String message = bundle.getString("cn.jpush.android.ALERT");
                NoticPubBean bean = null;
                NewDoctorMessageBean newDoctorMessageBean = null;
                NewUserMessageBean newUserMessageBean = null;
                // Null or empty extras leave bean null, so the early return below skips all
                // posting.
                if (!TextUtils.isEmpty(extras)) {
                    Gson gson = new Gson();
                    // This first pass is only for the routing key; each key branch below parses
                    // the same string again into its own bean type.
                    bean = gson.fromJson(extras, NoticPubBean.class);
                }
                if (bean == null) {
                    return;
                }
                //通知 消息{ "key": "notic", "txt": { ... }}/message{ "key": "message", "txt": { ... }}
                if ("message".equals(bean.getKey())) {
                    if (!TextUtils.isEmpty(extras)) {
                        Gson gson = new Gson();
                        newDoctorMessageBean = gson.fromJson(extras, NewDoctorMessageBean.class);
                    }
                    if (newDoctorMessageBean == null) {
                        return;
                    }
                    long doctor_id = newDoctorMessageBean.getTxt().getDoctor_id();
                    // Posts only when the push comes from the doctor stored as the current chat
                    // partner. For example, with stored "17" and doctor_id 17 it posts; with
                    // doctor_id 23 nothing happens here, and that push is handled when the
                    // notification is opened.
                    if (doctor_id == Long.parseLong(SharPreferenceUtils.getChatDoctorId(KyAiApplication.getContext()))) {
                        //如果是当前对话的医生的 就进行通知该页面刷新
                        NewMessageBean newStatusChangeBean = new NewMessageBean();
                        newStatusChangeBean.setContent(message);
                        newStatusChangeBean.setCreate_time(newDoctorMessageBean.getTxt().getCreate_time());
                        newStatusChangeBean.setDevice_sn("");
                        newStatusChangeBean.setMessage_type("2");
                        newStatusChangeBean.setReport_id(0L);
                        newStatusChangeBean.setUid(newDoctorMessageBean.getTxt().getDoctor_id());
                        newStatusChangeBean.setUser_name(newDoctorMessageBean.getTxt().getDoctor_name());
                        // Delivered to subscribers of NewMessageBean on the default EventBus; the
                        // doctor's id and name fill uid and user_name, marking the doctor as
                        // sender.
                        EventBus.getDefault().post(newStatusChangeBean);
                    }
                } else if ("user_message".equals(bean.getKey())) {
                    if (!TextUtils.isEmpty(extras)) {
                        Gson gson = new Gson();
                        newUserMessageBean = gson.fromJson(extras, NewUserMessageBean.class);
                    }
                    if (newUserMessageBean == null) {
                        return;
                    }
                    long consult_user_id = newUserMessageBean.getTxt().getConsult_user_id();
                    // Uses the same matching as the doctor branch, but compares against the stored
                    // consult user id.
                    if (consult_user_id == Long.parseLong(SharPreferenceUtils.getConsultUserId(KyAiApplication.getContext()))) {
                        //如果是当前对话的用户的 就进行通知该页面刷新
                        NewUserItemMessageBean item = new NewUserItemMessageBean();
                        item.setContent(message);
                        item.setCreate_time(newUserMessageBean.getTxt().getCreate_time());
                        item.setMessage_type("2");
                        item.setBind_uid(newUserMessageBean.getTxt().getBind_uid());
                        item.setBind_username(newUserMessageBean.getTxt().getBind_username());
                        item.setConsult_user_id(newUserMessageBean.getTxt().getConsult_user_id());
                        item.setUser_id(newUserMessageBean.getTxt().getUser_id());
                        item.setUsername(newUserMessageBean.getTxt().getUsername());
                        // Posted as a NewUserItemMessageBean, so only subscribers of that type
                        // receive it, not those of NewMessageBean.
                        EventBus.getDefault().post(item);
                    }
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.d(TAG + "[MyJPushReceiver] 用户点击打开了通知");
                // The open branch repeats the two-pass parse from the receive branch, because each
                // broadcast carries its own bundle.
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                LogUtils.d(TAG + "[MyJPushReceiver] 用户点击打开了通知: " + extras );
                LogUtils.d(TAG + "[MyJPushReceiver] 用户点击打开了通知: " + bundle.getString("cn.jpush.android.ALERT"));
                NoticPubBean bean = null;
                NewDoctorMessageBean newDoctorMessageBean = null;
                NewUserMessageBean newUserMessageBean = null;
                NoticMessageBean noticMessageBean = null;
                if (!TextUtils.isEmpty(extras)) {
                    Gson gson = new Gson();
                    bean = gson.fromJson(extras, NoticPubBean.class);
                }
                if (bean == null) {
                    return;
                }
                //通知 消息{ "key": "notic", "txt": { ... }}/message{ "key": "message", "txt": { ... }}
                if ("message".equals(bean.getKey())) {
                    if (!TextUtils.isEmpty(extras)) {
                        Gson gson = new Gson();
                        newDoctorMessageBean = gson.fromJson(extras, NewDoctorMessageBean.class);
                    }
                    if (newDoctorMessageBean == null) {
                        return;
                    }
                    long doctor_id = newDoctorMessageBean.getTxt().getDoctor_id();
                    // This is the inverse of the receive branch: MessageActivity starts only when
                    // the doctor differs from the stored one. With stored "17", doctor_id 23 opens
                    // the chat, while doctor_id 17 does nothing because that chat already got the
                    // EventBus item.
                    if (doctor_id != Long.parseLong(SharPreferenceUtils.getChatDoctorId(KyAiApplication.getContext()))) {
                        Intent messagIntent = new Intent(context, MessageActivity.class);
                        // Most values are turned into strings by concatenation with "", so a null
                        // field arrives as the text "null"; doctor_id alone is put as a long.
                        messagIntent.putExtra("consult_id", "" + newDoctorMessageBean.getTxt().getConsult_id());
                        messagIntent.putExtra("doctor_id", newDoctorMessageBean.getTxt().getDoctor_id());
                        messagIntent.putExtra("hospital", "" + newDoctorMessageBean.getTxt().getDoctor_hospital());
                        messagIntent.putExtra("doctor_name", "" + newDoctorMessageBean.getTxt().getDoctor_name());
                        messagIntent.putExtra("department", "" + newDoctorMessageBean.getTxt().getDoctor_department());
                        messagIntent.putExtra("post", "" + newDoctorMessageBean.getTxt().getDoctor_post());
                        // FLAG_ACTIVITY_NEW_TASK is required because the context is a receiver,
                        // not an activity. FLAG_ACTIVITY_CLEAR_TOP removes any activities above an
                        // existing instance of the target in its task.
                        messagIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(messagIntent);
                    }
                } else if ("user_message".equals(bean.getKey())) {
                    if (!TextUtils.isEmpty(extras)) {
                        Gson gson = new Gson();
                        newUserMessageBean = gson.fromJson(extras, NewUserMessageBean.class);
                    }
                    if (newUserMessageBean == null) {
                        return;
                    }
                    long consult_user_id = newUserMessageBean.getTxt().getConsult_user_id();
                    // Launches FriendsMessageActivity only for a consult user other than the
                    // stored one, mirroring the doctor branch.
                    if (consult_user_id != Long.parseLong(SharPreferenceUtils.getConsultUserId(KyAiApplication.getContext()))) {
                        Intent messagIntent = new Intent(context, FriendsMessageActivity.class);
                        // consult_user_name is filled from bind_username and passed unchanged,
                        // while both ids are passed as strings.
                        messagIntent.putExtra("consult_user_name", newUserMessageBean.getTxt().getBind_username());
                        messagIntent.putExtra("consult_user_id", "" + newUserMessageBean.getTxt().getConsult_user_id());
                        messagIntent.putExtra("bind_uid", "" + newUserMessageBean.getTxt().getBind_uid());
                        messagIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(messagIntent);
                    }
                } else if ("notic".equals(bean.getKey())) {
                    if (!TextUtils.isEmpty(extras)) {
                        Gson gson = new Gson();
                        noticMessageBean = gson.fromJson(extras, NoticMessageBean.class);
                    }
                    if (noticMessageBean == null) {
                        return;
                    }
                    // The application object obtained from DeviceHelper is cast to KyAiApplication
                    // to reach showDialog. The dialog gets the notice id, turned into a string,
                    // and the notice text.
                    KyAiApplication application = (KyAiApplication) DeviceHelper.getApplication();
                    application.showDialog(noticMessageBean.getTxt().getNotic_id() + "", noticMessageBean.getTxt().getNotic_content());
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.d(TAG + "[MyJPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing, so an absent flag is logged as
                // disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.w(TAG + "[MyJPushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                // Any other action is logged and otherwise ignored.
                LogUtils.d(TAG + "[MyJPushReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            LogUtils.d(TAG + "[MyJPushReceiver] - " + e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Context context, Bundle bundle) {
        // Builds one newline-prefixed line per bundle key, reading each value with the getter for
        // its stored type. NOTIFICATION_ID is read as int, CONNECTION_CHANGE as boolean, EXTRA is
        // expanded from JSON, and every other key is read as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA adds no line and only writes an info log.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.i(TAG + "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    // Each top-level JSON key gets its own line. For {"key":"notic","txt":{...}}
                    // this adds "[key - notic]" and "[txt - ...]" under the EXTRA key, with the
                    // nested object printed as its JSON text by optString.
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Unparsable EXTRA is logged and adds no lines, but the loop goes on to print
                    // the remaining keys.
                    LogUtils.e(TAG + "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    public void processCustomMessage(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.TITLE");
        if ("auth".equals(title)) {
        } else if ("messages".equals(title)) {
            if (!TextUtils.isEmpty(bundle.getString("cn.jpush.android.MESSAGE"))) {
            }
        }
    }
}
