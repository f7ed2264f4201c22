/*
 * A two-field numeric entry dialog whose views are created in onCreate when it is first shown.
 * Values and button labels passed to the setters beforehand are stored in fields and copied into
 * the views by initData. The confirm button hands the raw text of both fields to the yes listener,
 * and the cancel button calls the no listener. Neither button closes the dialog itself, so the
 * listeners must dismiss it.
 */
package com.lordenix.zhihuikangyuancommunity.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.lordenix.zhihuikangyuancommunity.R;

public class EditDialog extends Dialog {
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private Button yes;
    private Button no;
    private EditText systolic_pressure_hight_et_message;
    private EditText diastolic_pressure_low_et_message;
    private String yesStr;
    private String noStr;

    private String hightBlood;
    private String lowBlood;

    private Context mContext;
    private int editInputType = -1;

    public EditDialog(Context context) {
        super(context, R.style.BaseDialog);
        mContext = context;
    }

    /**
     * A null label keeps whatever text the layout gives the button, but the listener is still
     * replaced, even with null.
     */
    public void setNoOnclickListener(String noStr, onNoOnclickListener onNoOnclickListener) {
        if (noStr != null) {
            this.noStr = noStr;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * Must be called before the first show; onCreate runs only once, so later values are never
     * copied into the field.
     */
    public void setHightBloodValue(String msg) {
        this.hightBlood = msg;
    }
    public void setLowBloodValue(String msg) {
        this.lowBlood = msg;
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
        setContentView(R.layout.dialog_edit);
        // onCreate runs these steps in order: views are looked up before initData writes into
        // them, and listeners are attached after.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
        applyCompat();
    }

    /**
     * 全屏
     */
    private void applyCompat() {
        // FLAG_FULLSCREEN is applied only on KitKat and newer; older versions keep the default
        // window.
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
                    // The strings are passed unparsed, so an empty field arrives as an empty
                    // string and callers must validate the numbers.
                    yesOnclickListener.onYesClick(systolic_pressure_hight_et_message.getText().toString(), diastolic_pressure_low_et_message.getText().toString());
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
        if (hightBlood != null) {
            systolic_pressure_hight_et_message.setText(hightBlood);
        }
        if (lowBlood != null) {
            diastolic_pressure_low_et_message.setText(lowBlood);
        }
        //如果用户自定了yes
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
        systolic_pressure_hight_et_message = (EditText) findViewById(R.id.systolic_pressure_hight_et_message);
        diastolic_pressure_low_et_message = (EditText) findViewById(R.id.diastolic_pressure_low_et_message);
    }

    public void setEditInputType(int editInputType) {
        this.editInputType = editInputType;
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public interface onYesOnclickListener {
        public void onYesClick(String hightBlood, String dlowBlood);
    }
}
