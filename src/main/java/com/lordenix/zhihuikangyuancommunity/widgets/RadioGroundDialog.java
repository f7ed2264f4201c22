/*
 * A dialog offering a radio group whose checked button is mapped to an integer key. The confirm
 * button sends that key to the yes listener, and the cancel button calls the no listener. Views
 * and listeners are set up in onCreate, so labels passed to the setters must arrive before the
 * first show. Neither button dismisses the dialog, so the listeners must close it.
 */
package com.lordenix.zhihuikangyuancommunity.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;

import com.lordenix.zhihuikangyuancommunity.R;

public class RadioGroundDialog extends Dialog {
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private Button yes;
    private Button no;
    private RadioGroup radioGroup;

    private String yesStr;
    private String noStr;


    private Context mContext;
    /**
     * Starts at 3, the same value the radio_health_normal case assigns, and is sent as is if the
     * confirm button is pressed before any change event.
     */
    private int SELECT_KEY = 3;

    public RadioGroundDialog(Context context) {
        super(context, R.style.BaseDialog);
        mContext = context;
    }

    /**
     * A null label leaves the layout's button text in place, while the listener is always
     * overwritten.
     */
    public void setNoOnclickListener(String noStr, onNoOnclickListener onNoOnclickListener) {
        if (noStr != null) {
            this.noStr = noStr;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_radio_ground);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
        // Same order as the other dialogs: views are found before labels are applied, and
        // listeners are added after.
        applyCompat();
    }

    /**
     * 全屏
     */
    private void applyCompat() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    // Sends the last mapped value. For example, checking radio_low and then
                    // confirming delivers 1.
                    yesOnclickListener.onYesClick(SELECT_KEY);
                }
            }
        });
        //设置取消按钮被点击后，向外界提供监听
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    private void initData() {
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        //如果设置了取消，用用户设置的名字
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    private void initView() {
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        radioGroup = ((RadioGroup) findViewById(R.id.outcall_radioGroup));
        // Each check change overwrites SELECT_KEY, so only the latest selection is kept.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 按选中项记录对应的取值
                switch (checkedId) {
                    case R.id.radio_health_normal:
                        SELECT_KEY = 3;
                        break;
                    case R.id.radio_hight:
                        SELECT_KEY = 5;
                        break;
                    case R.id.radio_uptilted:
                        SELECT_KEY = 4;
                        break;
                    case R.id.radio_flat:
                        SELECT_KEY = 2;
                        break;
                    case R.id.radio_low:
                        SELECT_KEY = 1;
                        break;
                    // An unlisted id leaves the previous key unchanged instead of resetting it.
                    default:
                        break;
                }
            }
        });
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public interface onYesOnclickListener {
        public void onYesClick(int key);
    }
}
