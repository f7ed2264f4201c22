/*
 * Shows a dialog whose number counts down once per second from the given maximum. Each second is
 * drawn as a zoom-in of that number, and at the end the dialog dismisses itself and reports to the
 * listener. The constructor inflates the layout and shows the start value. show() either goes
 * straight to endAnimation when the maximum is zero or below, or displays the dialog and starts
 * the animation. The dialog cannot be cancelled and swallows the back key while it is visible.
 */
package com.lordenix.zhihuikangyuancommunity.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;

/**
 *
 * @desc 开始测量前的自定义倒计时dialog
 */

public class CountdownDialog extends Dialog {

    private Context mContext;
    private TextView mCountdownTv;
    /**
     * Number currently on screen. It is decremented on every animation repeat, so after a full run
     * it holds 1 rather than the start value.
     */
    private int mCountMax;
    private LinearLayout mRoot;

    /**
     * 动画开始与结束监听器
     */
    private CountdownListener countdownListener;

    public CountdownDialog(Context context,int countMax, CountdownListener listener) {
        super(context);
        mContext = context;
        mCountMax=countMax;
        this.countdownListener = listener;
        initView();
    }

    public CountdownDialog(Context context, int themeResId, int countMax, CountdownListener listener) {
        super(context, themeResId);
        mContext = context;
        mCountMax=countMax;
        this.countdownListener = listener;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_countdown);
        mCountdownTv = (TextView) findViewById(R.id.countdown_view);
        mCountdownTv.setText(String.valueOf(mCountMax));
        mRoot = (LinearLayout) findViewById(R.id.layout_view);

    }

    private void startScale() {
        // Grows the number from 20% to full size about its centre. Repeating mCountMax - 1 times
        // gives mCountMax one-second passes: a start value of 3 shows 3, 2, 1 and ends after three
        // seconds.
        ScaleAnimation animation = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(mCountMax - 1);
        mCountdownTv.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                countdownListener.startAnimation();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dialog is dismissed before the listener is told, so the listener runs after
                // the dialog is gone.
                CountdownDialog.this.dismiss();
                countdownListener.endAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                mCountMax--;
                mCountdownTv.setText(String.valueOf(mCountMax));
            }
        });
        LogUtils.d("CountdownDialog    startScale");
    }

    @Override
    public void show() {
        if (mCountMax<=0){
            countdownListener.endAnimation();
        }else {
            super.show();
            startScale();
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        // Ignores the flag, so the dialog always stays non-cancelable.
        super.setCancelable(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface CountdownListener {
        void startAnimation();

        void endAnimation();
    }

}
