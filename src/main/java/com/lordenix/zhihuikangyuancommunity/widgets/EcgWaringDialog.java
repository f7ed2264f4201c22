/*
 * A chained-setter alert dialog whose layout is inflated in the constructor, so every styling call
 * made after build() writes straight into the title, content and button views. show() either
 * displays at once or posts a delayed show to a main-looper Handler. Once visible, it can arm a
 * timed auto-dismiss. Button taps, the back key, dismissal and the timeout are reported through
 * SingleButtonCallback with an EcgDialogAction saying which event fired. The overridden dismiss()
 * cancels both pending timers, so whichever path closes the dialog leaves no queued runnable
 * behind.
 */
package com.lordenix.zhihuikangyuancommunity.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.utils.DensityUtil;

import java.util.HashMap;

public class EcgWaringDialog extends Dialog implements View.OnClickListener {
    Context context;
    /**
     * When true, either button closes the dialog after its callback runs; when false, the caller
     * must dismiss it.
     */
    boolean autoDismiss = true;

    protected SingleButtonCallback onPositiveCallback;
    protected SingleButtonCallback onNegativeCallback;
    protected SingleButtonCallback onAnyCallback;
    protected SingleButtonCallback onKeyBackCallback;
    protected SingleButtonCallback onDismissCallback;
    protected SingleButtonCallback onDelayTimeDismissCallback;
    TextView tv_title, tv_content;
    TextView tv_positive;
    ImageView tv_negative;
    /*延迟显示的时间*/
    long delayTimeShow;

    /*延迟取消的时间*/
    long delayTimeDismiss;
    /**
     * Counts checkOver() calls and is never reset, so one dialog instance tracks a single batch.
     */
    int netWorkCount;
    int netWorkSize = 1;


    /**
     * Increments the counter and reports whether it has reached netWorkSize. With netWorkSize 3,
     * calls return false, false, true, then true for every later call; with the default of 1, the
     * first call already returns true.
     */
    public boolean checkOver() {
        netWorkCount++;
        if (netWorkCount >= netWorkSize) {
            return true;
        } else {
            return false;
        }
    }

    public EcgWaringDialog setNetWorkSize(int netWorkSize) {
        this.netWorkSize = netWorkSize;
        return this;
    }

    /**
     * Views are looked up here, not in onCreate, which is why the chained setters can be used
     * before show().
     */
    private EcgWaringDialog(Context context) {
        super(context, R.style.MyEcgDialogStyle);
        this.context = context;
        this.setContentView(R.layout.base_waring_dialog);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_content = (TextView) this.findViewById(R.id.tv_content);
        tv_negative = (ImageView) this.findViewById(R.id.tv_negative);
        tv_positive = (TextView) this.findViewById(R.id.tv_positive);

        // The tags carry the action into the shared onClick, which switches on them instead of on
        // view ids.
        tv_negative.setTag(EcgDialogAction.NEGATIVE);
        tv_positive.setTag(EcgDialogAction.POSITIVE);
        tv_negative.setOnClickListener(this);
        tv_positive.setOnClickListener(this);


        this.setCanceledOnTouchOutside(false);
        // Installs a key listener that swallows the first back press, so by default the dialog
        // ignores the back key until disableKeyBack(false) or onKeyBack replaces that listener.
        this.disableKeyBack(true);
    }


    public static EcgWaringDialog build(Context context) {
        return new EcgWaringDialog(context);
    }

    public EcgWaringDialog title(String title) {
        tv_title.setText(title);
        tv_title.setVisibility(View.VISIBLE);
        return this;
    }

    public EcgWaringDialog title(int title) {
        tv_title.setText(title);
        tv_title.setVisibility(View.VISIBLE);
        return this;
    }

    public EcgWaringDialog titleBgColor(int color) {
        // Both background setters add 15 dp of padding on every side, converted by DensityUtil, so
        // a coloured title does not sit flush against its text.
        int padding = DensityUtil.dip2px(context, 15f);
        tv_title.setPadding(padding, padding, padding, padding);
        tv_title.setBackgroundColor(color);
        return this;
    }


    public EcgWaringDialog titleBgColorRes(int colorRes) {
        int padding = DensityUtil.dip2px(context, 15f);
        tv_title.setPadding(padding, padding, padding, padding);
        tv_title.setBackgroundResource(colorRes);
        return this;
    }

    public EcgWaringDialog titleColor(int titleColor) {
        tv_title.setTextColor(titleColor);
        return this;
    }

    public EcgWaringDialog titleColorRes(int titleColorRes) {
        ColorStateList mColorStateList = context.getResources().getColorStateList(titleColorRes);
        if (mColorStateList != null) {
            tv_title.setTextColor(mColorStateList);
        }
        return this;
    }

    public EcgWaringDialog content(String content) {
        tv_content.setText(content);
        tv_content.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Unlike content(String), this also overrides the layout's gravity so multi-line text reads
     * left-aligned.
     */
    public EcgWaringDialog contentLeft(String content) {
        tv_content.setText(content);
        tv_content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv_content.setVisibility(View.VISIBLE);
        return this;
    }


    public EcgWaringDialog content(int content) {
        tv_content.setText(content);
        tv_content.setVisibility(View.VISIBLE);
        return this;
    }

    public EcgWaringDialog contentColor(int titleColor) {
        tv_content.setTextColor(titleColor);
        return this;
    }

    public EcgWaringDialog contentColorRes(int titleColorRes) {
        ColorStateList mColorStateList = context.getResources().getColorStateList(titleColorRes);
        if (mColorStateList != null) {
            tv_content.setTextColor(mColorStateList);
        }
        return this;
    }

    public EcgWaringDialog positiveText(String positiveText) {
        tv_positive.setText(positiveText);
        tv_positive.setVisibility(View.VISIBLE);
        return this;
    }

    public EcgWaringDialog positiveText(int positiveText) {
        tv_positive.setText(positiveText);
        tv_positive.setVisibility(View.VISIBLE);
        return this;
    }

    public EcgWaringDialog positiveTextColor(int color) {
        tv_positive.setTextColor(color);
        return this;
    }

    public EcgWaringDialog positiveTextColorRes(int colorRes) {
        ColorStateList mColorStateList = context.getResources().getColorStateList(colorRes);
        if (mColorStateList != null) {
            tv_positive.setTextColor(mColorStateList);
        }
        return this;
    }

    public EcgWaringDialog autoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public EcgWaringDialog setCancelOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Each call replaces any key listener set earlier, including the one from onKeyBack, so the
     * last of these calls decides back-key behaviour.
     */
    public EcgWaringDialog disableKeyBack(boolean bind) {
        if (bind) {
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true only for the first back event consumes it; repeats and other
                    // keys fall through to default handling.
                    return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
                }
            });
        } else {
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

                    }
                    // Never consumes the event, so back falls through to the default Dialog
                    // handling.
                    return false;
                }
            });
        }
        return this;
    }

    /**
     * The view fields still refer to the original layout's views, so the title, content and button
     * setters no longer change what is displayed after this call.
     */
    public EcgWaringDialog view(View dialogView) {
        setContentView(dialogView);
        return this;
    }

    @Override
    public void show() {
        // A non-zero delay defers the real show to the main thread. For example, after
        // setDelayTimeShow(500), the dialog appears about 500 ms later.
        if (delayTimeShow != 0) {
            mHandler.postDelayed(delayedShowRunnable, delayTimeShow);
        } else {
            myShow();
        }
    }

    private void myShow() {
        try {
            /*仅在设置了回调时才注册关闭监听*/
            if (onDismissCallback != null)
                this.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onDismissCallback.onClick(EcgWaringDialog.this, EcgDialogAction.DISMISS);
                    }
                });
            this.isShowing();
            super.show();
            // The auto-dismiss timer starts only when the dialog is actually displayed. With a
            // show delay of 500 and a dismiss delay of 3000, it closes about 3500 ms after show()
            // was called.
            if (delayTimeDismiss != 0) {
                mHandler.postDelayed(delayedDismissRunable, delayTimeDismiss);
            }
        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    public EcgWaringDialog setDelayTimeShow(long delayTimeShow) {
        this.delayTimeShow = delayTimeShow;
        return this;
    }

    public EcgWaringDialog setDelayTimeDismiss(long delayTimeDismiss) {
        this.delayTimeDismiss = delayTimeDismiss;
        return this;
    }

    /**
     * Zeroing the delay as well as removing the runnable makes a later show() skip the timer
     * unless it is set again.
     */
    public EcgWaringDialog cancelDelayDismissPlan() {
        if (delayTimeDismiss != 0) {
            delayTimeDismiss = 0;
            mHandler.removeCallbacks(delayedDismissRunable);
        }
        return this;
    }

    /**
     * After this, a subsequent show() displays immediately because delayTimeShow is back to 0.
     */
    public EcgWaringDialog cancelDelayShowPlan() {
        if (delayTimeShow != 0) {
            delayTimeShow = 0;
            mHandler.removeCallbacks(delayedShowRunnable);
        }
        return this;
    }


    public EcgWaringDialog onPositive(SingleButtonCallback onPositiveCallback) {
        this.onPositiveCallback = onPositiveCallback;
        return this;
    }

    public EcgWaringDialog onNegative(SingleButtonCallback onNegativeCallback) {
        this.onNegativeCallback = onNegativeCallback;
        return this;
    }

    public EcgWaringDialog onAny(SingleButtonCallback onAnyCallback) {
        this.onAnyCallback = onAnyCallback;
        return this;
    }

    public EcgWaringDialog onDismiss(SingleButtonCallback onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
        return this;
    }

    /**
     * Replaces the key listener. On back, it calls the callback first, then dismisses, and it
     * returns true for every key event.
     */
    public EcgWaringDialog onKeyBack(SingleButtonCallback onKeyBackCallback) {
        this.onKeyBackCallback = onKeyBackCallback;
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (EcgWaringDialog.this.onKeyBackCallback != null) {
                        EcgWaringDialog.this.onKeyBackCallback.onClick(EcgWaringDialog.this, EcgDialogAction.KEY_BACK);
                    }
                    EcgWaringDialog.this.dismiss();
                }
                return true;
            }
        });
        return this;
    }

    public EcgWaringDialog onDelayTimeDismiss(SingleButtonCallback onDelayTimeDismissCallback) {
        this.onDelayTimeDismissCallback = onDelayTimeDismissCallback;
        return this;
    }


    @Override
    public final void onClick(View v) {
        // A view without an EcgDialogAction tag does not reach this listener, because only the two
        // buttons register it.
        EcgDialogAction D = (EcgDialogAction) v.getTag();
        switch (D) {
            case POSITIVE:
                if (onPositiveCallback != null) {
                    onPositiveCallback.onClick(this, D);
                }
                if (autoDismiss) {
                    dismiss();
                }
                break;
            case NEGATIVE:
                if (onNegativeCallback != null) {
                    onNegativeCallback.onClick(this, D);
                }
                if (autoDismiss) {
                    // The negative path uses cancel() rather than dismiss(), so a cancel listener
                    // fires before the overridden dismiss() runs.
                    cancel();
                }
                break;
        }
        // onAny runs for both buttons, after the button-specific callback and after any
        // auto-dismiss.
        if (onAnyCallback != null) {
            onAnyCallback.onClick(this, D);
        }
    }

    @Override
    public void dismiss() {
        try {
            // Clearing both plans first keeps a pending delayed show from reopening the dialog
            // after it was dismissed.
            cancelDelayShowPlan();
            cancelDelayDismissPlan();
            // super.dismiss() runs only while visible, and any exception is swallowed, so calling
            // this repeatedly or before showing has no effect.
            if (isShowing())
                super.dismiss();
        } catch (Exception ex) {
        }
    }

    /**
     * Bound to the main looper, so the delayed runnables touch the window on the UI thread
     * whatever thread called show().
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable delayedDismissRunable = new Runnable() {
        @Override
        public void run() {
            // Zeroed before dismiss(), so cancelDelayDismissPlan inside dismiss() skips removing
            // this already-running callback. The timeout callback fires after the dialog has
            // closed.
            delayTimeDismiss = 0;
            dismiss();
            if (onDelayTimeDismissCallback != null)
                onDelayTimeDismissCallback.onClick(EcgWaringDialog.this, EcgDialogAction.SHOW_TIME_OUT);
        }
    };
    private Runnable delayedShowRunnable = new Runnable() {
        @Override
        public void run() {
            // Reset so that a later show() on the same instance displays at once instead of
            // waiting again.
            delayTimeShow = 0;
            myShow();
        }
    };

    public interface SingleButtonCallback {

        void onClick(EcgWaringDialog dialog, EcgDialogAction which);
    }
    HashMap<String,EcgDialogET> ecgDialogETHashMap = new HashMap<>();
}
