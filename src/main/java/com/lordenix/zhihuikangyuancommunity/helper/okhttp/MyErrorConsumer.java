/*
 * Handles stream errors in three steps: it logs them, shows a toast chosen by the exception type,
 * and then reports an empty error message to the HttpAcceptBack.
 */
package com.lordenix.zhihuikangyuancommunity.helper.okhttp;

import android.content.Context;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class MyErrorConsumer<T> implements Consumer<T> {

    private Context context;

    private HttpAcceptBack httpAcceptBack;

    public static Gson gson = new Gson();

    @Override
    public void accept(Object o) {
        LogUtils.e(o.toString());
        // Exceptions outside this chain get no toast but still reach the callback below. An
        // unknown host and a retrofit HttpException (a non-2xx reply) share the service_error
        // text.
        if (o instanceof JSONException) {
            ToastUtils.showToast(R.string.service_error1);
        } else if (o instanceof SocketTimeoutException) {
            ToastUtils.showToast(R.string.network_connect_timeout);
        } else if (o instanceof ConnectException) {
            ToastUtils.showToast(R.string.network_unavailable);
        } else if (o instanceof UnknownHostException) {
            ToastUtils.showToast(R.string.service_error);
        } else if (o instanceof HttpException) {
            ToastUtils.showToast(R.string.service_error);
        }
        // This is called with an empty string whatever the exception type, so callers cannot tell
        // failures apart by the message.
        httpAcceptBack.acceptError("");
    }

    public MyErrorConsumer(Context context, HttpAcceptBack httpAcceptBack) {
        this.context = context;
        this.httpAcceptBack = httpAcceptBack;
    }
}
