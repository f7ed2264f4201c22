/*
 * Takes each server response envelope emitted by an RxJava stream and routes it to an
 * HttpAcceptBack according to its code. A 200 becomes a success, a 401 becomes either a success or
 * a re-login prompt, and any other code becomes an error carrying the server's msg. The type
 * passed to the constructor decides whether callers receive only the payload or the whole
 * envelope.
 */
package com.lordenix.zhihuikangyuancommunity.helper.okhttp;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.LoginActivity;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialogAction;

import io.reactivex.functions.Consumer;

public class MyConsumer<T> implements Consumer<T> {

    private Context context;

    private HttpAcceptBack httpAcceptBack;

    public static Gson gson = new Gson();

    //type:0表示直接返回指定的数据信息；1表示直接返回所有的数据信息。
    private int type = 0;


    /**
     * Each emitted item is cast to BaseBean, so the stream must emit BaseBean or a subclass of it.
     * A null item produces no callback at all.
     */
    @Override
    public void accept(Object t) {
        BaseBean bean = (BaseBean) t;
        if (bean != null) {
            if (bean.code == 200) {
                // With type 1 the caller gets the whole BaseBean, and with type 0 only bean.data.
                // For example, code 200 with type 0 passes just the data object to acceptSuccess.
                if (type == 1) {
                    httpAcceptBack.acceptSuccess(bean);
                } else {
                    httpAcceptBack.acceptSuccess(bean.data);
                }
            } else if (bean.code == 401) {
                // In type 1 mode a 401 is still reported as a success, so the caller has to
                // inspect bean.code itself.
                if (type == 1) {
                    httpAcceptBack.acceptSuccess(bean);
                } else {
                    //显示Dialog弹框提示用户登录过期,需要重新登录。
                    if (SharPreferenceUtils.loginOut(KyAiApplication.getContext())) {
                        // The expiry dialog opens on AppManager's top activity, and only when
                        // SharPreferenceUtils.loginOut returns true. Otherwise the 401 leads to no
                        // callback of any kind.
                        EcgDialog.build(AppManager.getAppManager().getTopActivity())
                                .title(R.string.app_tip)
                                .content(bean.msg)
                                .positiveText(R.string.confirm)
                                .onDismiss(new EcgDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(EcgDialog dialog, EcgDialogAction which) {
                                        Intent intent = new Intent(KyAiApplication.getContext(), LoginActivity.class);
                                        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity
                                        // is started from a context other than an Activity.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        KyAiApplication.getContext().startActivity(intent);
                                        SharPreferenceUtils.loginOut(KyAiApplication.getContext());
                                        AppManager.getAppManager().finishAllActivity();
                                    }
                                })
                                .show();
                    }
                }
            } else if (bean.code == 500) {
                // Code 500 and every other non-200, non-401 code take the same path and pass the
                // server's msg to acceptError.
                httpAcceptBack.acceptError(bean.msg);
            } else {
                httpAcceptBack.acceptError(bean.msg);
            }
        }
    }

    public MyConsumer(Context context, int type, HttpAcceptBack httpAcceptBack) {
        this.context = context;
        this.type = type;
        this.httpAcceptBack = httpAcceptBack;
    }
}
