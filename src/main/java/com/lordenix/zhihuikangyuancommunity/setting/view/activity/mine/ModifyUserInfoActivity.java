/*
 * Lets the signed-in user edit name, sex, age, height, weight and daily step target, pre-filled
 * from values held by SharPreferenceUtils. Height and weight are picked from a wheel in a
 * full-screen popup, while the other fields are typed or tapped. Each row's background switches to
 * input_bg_down when that row is focused or touched. Pressing register_btn runs checkdata, which
 * copies the form into the fields fullName to sex, and then register sends them through the
 * presenter. On updateUserInfoSuccess those same fields are written back to preferences, so what
 * gets saved is checkdata's snapshot, not whatever is on screen at that moment.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.login.contract.RegisterContract;
import com.lordenix.zhihuikangyuancommunity.login.presenter.RegisterPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.PublicUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StringUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ModifyUserInfoActivity extends BaseMVPCompatActivity<RegisterContract.RegisterPresenter> implements RegisterContract.IRegisterView {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.layout_01)
    LinearLayout layout01;
    @BindView(R.id.edit_name)
    EditText etName;
    @BindView(R.id.layout_02)
    LinearLayout layout02;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.layout_03)
    LinearLayout layout03;
    @BindView(R.id.edit_age)
    EditText etAge;
    @BindView(R.id.layout_04)
    LinearLayout layout04;
    @BindView(R.id.edit_height)
    TextView etHeight;
    @BindView(R.id.layout_05)
    LinearLayout layout05;
    @BindView(R.id.edit_weight)
    TextView etWeight;
    @BindView(R.id.edit_step_num)
    EditText etStepNum;
    @BindView(R.id.register_btn)
    Button registerBtn;
    @BindView(R.id.nan)
    RadioButton nan;
    @BindView(R.id.nv)
    RadioButton nv;
    @BindView(R.id.layout_step_num)
    LinearLayout layoutStepNum;
    /**
     * Rebuilt each time the picker opens, by initPopInitData. It holds labels "100cm" to "250cm"
     * or "30kg" to "200kg", and a wheel index maps back to a value by adding the first label's
     * number.
     */
    private List<String> mOptionsItems;// 体重身高数据
    /**
     * Non-null only while the picker exists; every dismiss path sets it to null, so the next
     * opening builds a fresh popup, with fresh listeners and wheel, for the requested type.
     */
    private PopupWindow wheelViewPop;
    private WheelView wheelview;
    private TextView wheel_view_cancel;
    private TextView wheel_view_ok;

    /**
     * Snapshot of the form taken by checkdata. register sends these values and
     * updateUserInfoSuccess saves them, so nothing may change them between the two.
     */
    private String fullName;
    private String userSex;
    private String userAge;
    private String height;
    private String weight;
    private String userTargetStep;
    /**
     * Sex code sent to the server: "0" for the R.string.man button, "1" for R.string.women. It
     * keeps its previous value (null at first) if the checked button's text matches neither.
     */
    private String sex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_user_info_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ModifyUserInfoActivity_ViewBinding and wires back and
        // register_btn to onViewClicked.
        ButterKnife.bind(this);
    }

    // 初始化控件
    public void initView() {
        StatusBarUtils.setColor(ModifyUserInfoActivity.this, ResourcesUtils.getColor(R.color.white));
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.modify_user_info));
        // The name row starts highlighted, the same state changeBackground gives it when etName
        // gains focus.
        layout01.setBackgroundResource(R.drawable.input_bg_down);
        initDataView();
        changeBackground();
    }

    private void initDataView() {
        etName.setText(SharPreferenceUtils.getLoginUserFullName(getApplicationContext()));
        etAge.setText(SharPreferenceUtils.getLoginUserAge(getApplicationContext()));
        String loginSex = SharPreferenceUtils.getLoginUserSex(getApplicationContext());
        // Stored code "0" checks nan and "1" checks nv; any other value falls back to nan, the
        // same as "0".
        if (loginSex.equals("0")) {
            nan.setChecked(true);
            nv.setChecked(false);
        } else if (loginSex.equals("1")) {
            nan.setChecked(false);
            nv.setChecked(true);
        } else { // 默认状态
            nan.setChecked(true);
            nv.setChecked(false);
        }
        // Units are appended only for display; checkdata strips "cm" and "kg" again to get the
        // bare numbers.
        etHeight.setText(SharPreferenceUtils.getLoginUserHeight(getApplicationContext()) + "cm");
        etWeight.setText(SharPreferenceUtils.getLoginUserWeight(getApplicationContext()) + "kg");
        etStepNum.setText(SharPreferenceUtils.getLoginStepNum(getApplicationContext()) + "");
    }

    /**
     * Copies the whole form into the snapshot fields before testing any of them, then stops at the
     * first failing rule with a toast. Age must be 6 to 100 inclusive, so 5 and 101 fail. The step
     * target must be above 30, so 30 fails and 31 passes. Height and weight get no checks.
     */
    private boolean checkdata() {
        fullName = etName.getText().toString();
        // The sex is read as the text of the checked RadioButton, so the mapping below compares it
        // against the R.string.man and R.string.women labels.
        userSex = ((RadioButton) findViewById(rgSex.getCheckedRadioButtonId())).getText().toString();
        userAge = etAge.getText().toString();
        userTargetStep = etStepNum.getText().toString();
        // For example "170cm" becomes "170" and "60kg" becomes "60".
        height = etHeight.getText().toString().replace("cm", "");
        weight = etWeight.getText().toString().replace("kg", "");

        if (TextUtils.isEmpty(fullName)) {
            ToastUtils.showToast(R.string.input_full_name);
            return false;
        } else if (!StringUtils.isString(fullName)) {
            ToastUtils.showToast(R.string.name_illegal);
            return false;
        } else if (!StringUtils.isNameLength(fullName)) {
            ToastUtils.showToast(R.string.name_length);
            return false;
        } else if (TextUtils.isEmpty(userAge)) {
            ToastUtils.showToast(R.string.input_user_age);
            return false;
        } else if (PublicUtils.parseInt(userAge) < 6 || PublicUtils.parseInt(userAge) > 100) {  // 注册的用户年龄不在合法范围内
            ToastUtils.showToast(R.string.age_range);
            return false;
        } else if (TextUtils.isEmpty(userTargetStep)) {
            ToastUtils.showToast(R.string.input_step_num);
            return false;
        } else if (PublicUtils.parseInt(userTargetStep) <= 30) {
            ToastUtils.showToast(R.string.step_num_min);
            return false;
        }

        // The sex code is set only once every check above has passed.
        if(userSex.equals(getString(R.string.man))) {
            sex = "0";
        }
        if(userSex.equals(getString(R.string.women))) {
            sex = "1";
        }
        return true;
    }

    /**
     * Sends the snapshot along with the stored user id. The reply arrives through
     * updateUserInfoSuccess or showNetworkError, and both close the wait dialog that onViewClicked
     * opened.
     */
    private void register() {
        mPresenter.updateUserInfo(SharPreferenceUtils.getLoginUserId(getApplicationContext()), fullName,
                sex, userAge, height, weight, userTargetStep);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The form is pre-filled before the zero-stripping watchers are attached, so the stored
        // age and step values are shown exactly as read.
        initView();
        deleteFrontZeroString(etAge);
        deleteFrontZeroString(etStepNum);
    }

    /**
     * Attaches a watcher that removes one leading zero per change. Editing s inside
     * afterTextChanged fires the watcher again, so "007" becomes "07" and then "7". A lone "0"
     * stays, because the length must be greater than one.
     */
    public void deleteFrontZeroString(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (content.length() > 1 && String.valueOf(content.charAt(0)).equals("0"))
                    s.delete(0, 1);
                // Tests the text as it was before the deletion above. A non-digit character only
                // raises the age_is_number toast, for the step field as well, and the typed text
                // is left in place.
                if (!TextUtils.isEmpty(content) && !TextUtils.isDigitsOnly(content)) {
                    ToastUtils.showToast(R.string.age_is_number);
                }
            }
        });
    }

    /**
     * Each listener sets all six row backgrounds so that only its own row shows input_bg_down. The
     * name, age and step rows follow focus; the sex, height and weight rows follow touches.
     */
    private void changeBackground() {
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checks hasFocus on the field itself, so losing focus changes nothing; the row
                // stays highlighted until another row takes over.
                if (etName.hasFocus()) {
                    layout01.setBackgroundResource(R.drawable.input_bg_down);
                    layout02.setBackgroundResource(R.drawable.input_bg);
                    layout03.setBackgroundResource(R.drawable.input_bg);
                    layout04.setBackgroundResource(R.drawable.input_bg);
                    layout05.setBackgroundResource(R.drawable.input_bg);
                    layoutStepNum.setBackgroundResource(R.drawable.input_bg);
                }
            }
        });

        // Returns true, so the touch is reported as consumed.
        rgSex.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                layout01.setBackgroundResource(R.drawable.input_bg);
                layout02.setBackgroundResource(R.drawable.input_bg_down);
                layout03.setBackgroundResource(R.drawable.input_bg);
                layout04.setBackgroundResource(R.drawable.input_bg);
                layout05.setBackgroundResource(R.drawable.input_bg);
                layoutStepNum.setBackgroundResource(R.drawable.input_bg);
                return true;
            }
        });

        etAge.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (etAge.hasFocus()) {
                    layout01.setBackgroundResource(R.drawable.input_bg);
                    layout02.setBackgroundResource(R.drawable.input_bg);
                    layout03.setBackgroundResource(R.drawable.input_bg_down);
                    layout04.setBackgroundResource(R.drawable.input_bg);
                    layout05.setBackgroundResource(R.drawable.input_bg);
                    layoutStepNum.setBackgroundResource(R.drawable.input_bg);
                }
            }
        });

        etHeight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_DOWN, so one tap opens the picker once and move or up events
                // do not open it again. Returning true consumes the whole gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    layout01.setBackgroundResource(R.drawable.input_bg);
                    layout02.setBackgroundResource(R.drawable.input_bg);
                    layout03.setBackgroundResource(R.drawable.input_bg);
                    layout04.setBackgroundResource(R.drawable.input_bg_down);
                    layout05.setBackgroundResource(R.drawable.input_bg);
                    layoutStepNum.setBackgroundResource(R.drawable.input_bg);
                    showWheelViewPop("height");
                }
                return true;
            }
        });

        etWeight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    layout01.setBackgroundResource(R.drawable.input_bg);
                    layout02.setBackgroundResource(R.drawable.input_bg);
                    layout03.setBackgroundResource(R.drawable.input_bg);
                    layout04.setBackgroundResource(R.drawable.input_bg);
                    layout05.setBackgroundResource(R.drawable.input_bg_down);
                    layoutStepNum.setBackgroundResource(R.drawable.input_bg);
                    showWheelViewPop("weight");
                }
                return true;
            }
        });

        etStepNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (etStepNum.hasFocus()) {
                    layout01.setBackgroundResource(R.drawable.input_bg);
                    layout02.setBackgroundResource(R.drawable.input_bg);
                    layout03.setBackgroundResource(R.drawable.input_bg);
                    layout04.setBackgroundResource(R.drawable.input_bg);
                    layout05.setBackgroundResource(R.drawable.input_bg);
                    layoutStepNum.setBackgroundResource(R.drawable.input_bg_down);
                }
            }
        });
    }

    /**
     * Builds the popup only when none exists, wiring its buttons for type. It then reloads the
     * wheel items for type and shows the popup centred over the decor view. The freshly inflated
     * viewPop is used only when a new popup is built.
     */
    private void showWheelViewPop(String type) {
        View viewPop = LayoutInflater.from(getApplicationContext()).inflate(R.layout.public_wheel_view_layout, null);
        if (wheelViewPop == null) {
            //创建popupWindow对象，width，height表示充满屏幕
            wheelViewPop = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            wheelViewPop.setTouchable(true);
            //设置获取焦点
            viewPop.setFocusable(true);
            viewPop.setFocusableInTouchMode(true);
            //设置按键事件
            viewPop.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // 处理返回事件
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            wheelViewPop.dismiss();
                            wheelViewPop = null;
                        }
                    }
                    // Returns false, so the key event is not marked as handled.
                    return false;
                }
            });
            // Must run before initPopInitData, which uses the wheelview assigned here.
            initPopInitView(viewPop, type);
            // 动态设置背景（全透明）
            Drawable drawable = null;
            wheelViewPop.setBackgroundDrawable(drawable);
            wheelViewPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clears the field on every dismissal, including ones not started by the
                    // buttons or the back key.
                    wheelViewPop = null;
                }
            });
        }
        initPopInitData(type);
        // 居中显示
        wheelViewPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Looks up the wheel and its two buttons in the popup view. The OK listener captures type,
     * which is why a popup is never reused for a different type.
     */
    private void initPopInitView(View view, final String type) {
        wheelview = (WheelView) view.findViewById(R.id.wheelview);
        wheel_view_cancel = (TextView) view.findViewById(R.id.wheel_view_cancel);
        wheel_view_ok = (TextView) view.findViewById(R.id.wheel_view_ok);

        wheel_view_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelViewPop.dismiss();
                wheelViewPop = null;
            }
        });
        wheel_view_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemNum = wheelview.getCurrentItem();
                if (type.equals("height")) {
                    // The index maps back to a value: index 70 gives 170cm. Weight below uses an
                    // offset of 30, so index 30 gives 60kg.
                    etHeight.setText((itemNum + 100) + "cm");
                } else if (type.equals("weight")) {
                    etWeight.setText((itemNum + 30) + "kg");
                }
                wheelViewPop.dismiss();
                wheelViewPop = null;
            }
        });
    }

    /**
     * Fills 151 height labels (100 to 250 cm) or 171 weight labels (30 to 200 kg) and preselects
     * the stored value; a stored height of 165 selects index 65. If the stored value lies outside
     * the range, the wheel starts at index 70 (170cm) or index 30 (60kg).
     */
    private void initPopInitData(String type) {
        if(mOptionsItems != null) {
            mOptionsItems.clear();
            mOptionsItems = null;
        }
        mOptionsItems = new ArrayList<>();
        if (type.equals("height")) {
            int setItem = 70;
            int initHeight = SharPreferenceUtils.getLoginUserHeight(getApplicationContext());
            for (int i = 100; i <= 250; i++) {
                if (i == initHeight) {
                    setItem = i - 100;
                }
                mOptionsItems.add(i + "cm");
            }
            wheelview.setCurrentItem(setItem);
            wheelview.setAdapter(new ArrayWheelAdapter(mOptionsItems));
        } else if (type.equals("weight")) {
            int setItem = 30;
            int initWeight = SharPreferenceUtils.getLoginUserWeight(getApplicationContext());
            for (int i = 30; i <= 200; i++) {
                if (i == initWeight) {
                    setItem = i - 30;
                }
                mOptionsItems.add(i + "kg");
            }
            wheelview.setCurrentItem(setItem);
            wheelview.setAdapter(new ArrayWheelAdapter(mOptionsItems));
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // Creates a new RegisterPresenter for this screen.
        return RegisterPresenter.newInstance();
    }

    @OnClick({R.id.back, R.id.register_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.register_btn:
                // The wait dialog appears only after validation passes. It stays open until
                // updateUserInfoSuccess or showNetworkError hides it.
                if(checkdata()) {
                    showWaitDialog(ResourcesUtils.getString(R.string.network_load_wait));
                    register();
                }
                break;
        }
    }

    @Override
    public void updateUserInfoSuccess() {
        hideWaitDialog();
        showToast(ResourcesUtils.getString(R.string.modify_user_info_success));

        // Saves checkdata's snapshot, parsing height, weight and the step target back into
        // numbers; userAge is stored as text.
        SharPreferenceUtils.setLoginUserFullName(mContext, fullName);
        SharPreferenceUtils.setLoginUserSex(mContext, sex);
        SharPreferenceUtils.setLoginUserAge(mContext, userAge);
        SharPreferenceUtils.setLoginUserWeight(mContext, Integer.parseInt(weight));
        SharPreferenceUtils.setLoginUserHeight(mContext, Integer.parseInt(height));
        SharPreferenceUtils.setLoginUserIsOld(mContext, "1");
        SharPreferenceUtils.setLoginUserStepNum(mContext, Integer.parseInt(userTargetStep));
    }

    @Override
    public void showNetworkError(String error) {
        // Only hides the dialog. Preferences are left untouched, so the form keeps the user's
        // edits for another try.
        hideWaitDialog();
    }
}
