/*
 * Collects a user's profile on one form (name, sex, age, height, weight and daily step target),
 * checks it and sends it through the presenter's updateUserInfo. A tap on the register button runs
 * checkdata, which copies the inputs into fields. register() sends those fields, and
 * updateUserInfoSuccess later writes them to shared preferences before moving on to
 * ChoiceDeviceActivity. Height and weight are not typed: touching either row opens a full-screen
 * popup with a wheel list built by initPopInitData, and its OK button writes the choice back as
 * text such as "175cm". Focus and touch listeners swap row backgrounds so the row being edited
 * shows the highlighted drawable.
 */
package com.lordenix.zhihuikangyuancommunity.login.view.activity;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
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
import com.lordenix.zhihuikangyuancommunity.widgets.CommonWebviewActivity;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseMVPCompatActivity<RegisterContract.RegisterPresenter> implements RegisterContract.IRegisterView {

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
    @BindView(R.id.layout_step_num)
    LinearLayout layoutStepNum;
    @BindView(R.id.edit_step_num)
    EditText etStepNum;
    @BindView(R.id.register_btn)
    Button registerBtn;
    @BindView(R.id.checkbox_read)
    CheckBox checkboxRead;
    @BindView(R.id.textview_protocal)
    TextView textviewProtocal;

    /**
     * Views of the wheel popup, looked up by initPopInitView each time a new popup is built.
     * wheelViewPop is null whenever no popup is open, and that is what makes showWheelViewPop
     * build a fresh one.
     */
    private TextView wheel_view_cancel;
    private TextView wheel_view_ok;
    private WheelView wheelview;
    private PopupWindow wheelViewPop;
    /**
     * Labels shown by the wheel, rebuilt on each opening. A wheel index turns into a value by
     * adding the number the list starts at: 100 for height, 30 for weight.
     */
    private List<String> mOptionsItems;
    /**
     * Snapshot of the form taken by checkdata and read later by register and
     * updateUserInfoSuccess. height and weight hold the row text with the unit removed.
     */
    private String fullName;
    /**
     * sex holds the code sent to the server, "0" or "1". It is derived from userSex, the label of
     * the checked radio button.
     */
    private String sex;
    private String userAge;
    private String height;
    private String weight;
    private String userSex;
    private String userTargetStep;

    /**
     * Makes the status bar white, sets the title, highlights the name row as the starting active
     * row and installs the highlight and picker listeners.
     */
    public void initView() {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        topTitle.setText(ResourcesUtils.getString(R.string.save_user_info));
        layout01.setBackgroundResource(R.drawable.input_bg_down);
        changeBackground();
    }

    /**
     * Reads every input into the snapshot fields first, then checks them in a fixed order and
     * stops at the first failure with a toast, returning false. Because of this order each tap
     * shows at most one toast: an empty name is reported before a bad age even when both are
     * wrong. Height and weight only lose their units here and are not checked.
     */
    private boolean checkdata() {
        fullName = etName.getText().toString();
        RadioButton radioButton = (RadioButton) findViewById(rgSex.getCheckedRadioButtonId());
        userSex = radioButton.getText().toString();
        userAge = etAge.getText().toString();
        userTargetStep = etStepNum.getText().toString();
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
        }if (TextUtils.isEmpty(userAge)) {
            ToastUtils.showToast(R.string.input_user_age);
            return false;
        } else if (PublicUtils.parseInt(userAge)<6 || PublicUtils.parseInt(userAge)>100) {
            ToastUtils.showToast(R.string.age_range);
            return false;
        } else if (TextUtils.isEmpty(userTargetStep)) {
            ToastUtils.showToast(R.string.input_step_num);
            return false;
        } else if (PublicUtils.parseInt(userTargetStep) <= 30) {
            ToastUtils.showToast(R.string.step_num_min);
            return false;
        } else if (!checkboxRead.isChecked()) {
            ToastUtils.showToast(R.string.accept_agreement);
            return false;
        }
        // Turns the checked button's label into the code the server gets: the man string gives "0"
        // and the women string gives "1".
        if (userSex.equals(getString(R.string.man))) {
            sex = "0";
        }
        if (userSex.equals(getString(R.string.women))) {
            sex = "1";
        }
        return true;
    }

    /**
     * Sends the snapshot from checkdata together with the stored login user id. The reply arrives
     * in updateUserInfoSuccess or showNetworkError, and both close the wait dialog shown just
     * before this call.
     */
    private void register() {
        mPresenter.updateUserInfo(SharPreferenceUtils.getLoginUserId(getApplicationContext()),fullName, sex, userAge, height, weight,userTargetStep);



    }

    /**
     * Sets up the form, then adds the leading-zero watcher to the two typed number fields. Height
     * and weight need no watcher because only the wheel fills them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
        deleteFrontZeroString(etAge);
        deleteFrontZeroString(etStepNum);
    }

    /**
     * After each edit of the given field, removes a leading zero and shows a toast when the text
     * holds anything other than digits.
     */
    public void deleteFrontZeroString(EditText inputHeightEd){
        inputHeightEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is copied before the deletion below, so the digit check sees the text
                // as it was typed.
                String string = editable.toString();
                // A lone "0" is kept; in longer text the first zero is removed. Changing the
                // Editable here makes Android call afterTextChanged again, so "007" becomes "07"
                // and then "7".
                if (string.length() > 1) {
                    String substring = String.valueOf(string.charAt(0));
                    if (substring.equals("0")) {
                        editable.delete(0, 1);
                    }
                }
                if (!TextUtils.isEmpty(string)){
                    if (!TextUtils.isDigitsOnly(string)){
                        ToastUtils.showToast(R.string.age_is_number);
                    }
                }

            }
        });
    }

    /**
     * Each listener marks its own row with input_bg_down and resets the other five rows to
     * input_bg, so one row looks active at a time. Text fields react when they gain focus; the sex
     * group and the height and weight rows react to touch instead.
     */
    private void changeBackground() {
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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
        // Returns true for every touch event, not only for a press, reporting it as consumed.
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
        // Only ACTION_DOWN opens the picker, so one tap opens it once and not again on move or
        // release. Returning true consumes the event, so the text view's own touch handling does
        // not run.
        etHeight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
     * Shows the picker for "height" or "weight". A popup is built only when none exists, and every
     * way of closing it sets wheelViewPop back to null. So each opening builds a new popup whose
     * OK listener holds the current type.
     */
    private void showWheelViewPop(final String type) {
        // Inflated on every call, but used only when a new popup is built below.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.public_wheel_view_layout, null);
        if (wheelViewPop == null) {
            // Full-screen and focusable so it receives key events, which lets the back-key
            // listener below close it.
            wheelViewPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            wheelViewPop.setTouchable(true);
            view.setFocusable(true);//设置可以获取焦点
            view.setFocusableInTouchMode(true);//设置可以触摸获取焦点
            view.setOnKeyListener(new View.OnKeyListener() {//添加键盘监听
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            //隐藏窗口
                            wheelViewPop.dismiss();
                        }
                    }
                    return false;
                }
            });
            initPopInitView(view, type);
            wheelViewPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    wheelViewPop = null;
                }
            });
            wheelViewPop.setBackgroundDrawable(null);
        }
        // Runs on every opening to refill the wheel and preselect the stored value.
        initPopInitData(type);
        wheelViewPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Binds the popup's wheel and buttons. Cancel and OK both close the popup and clear the
     * reference; OK first writes the chosen value into the matching row.
     */
    private void initPopInitView(View view, final String type) {
        wheelview = view.findViewById(R.id.wheelview);
        wheel_view_cancel = view.findViewById(R.id.wheel_view_cancel);
        wheel_view_ok = view.findViewById(R.id.wheel_view_ok);
        wheel_view_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wheelViewPop.dismiss();
                wheelViewPop = null;
            }
        });
        wheel_view_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItem = wheelview.getCurrentItem();
                if (type.equals("height")) {
                    // The index plus the list's first value gives the choice: height index 75 is
                    // 175cm, and weight index 40 below is 70kg. These offsets must match the start
                    // values used in initPopInitData.
                    currentItem = currentItem + 100;
                    etHeight.setText(currentItem + "cm");

                } else if (type.equals("weight")) {
                    currentItem = currentItem + 30;
                    etWeight.setText(currentItem + "kg");
                }
                wheelViewPop.dismiss();
                wheelViewPop = null;

            }
        });
    }

    /**
     * Rebuilds the label list for the given type. It points the wheel at the stored value when
     * that value is in range, and at a default otherwise.
     */
    private void initPopInitData(String type) {
        if (mOptionsItems != null) {
            mOptionsItems.clear();
            mOptionsItems = null;
        }
        mOptionsItems = new ArrayList<>();
        if (type.equals("height")) {
            // The height list runs from 100 to 250cm, 151 labels. The default index 70 is 170cm,
            // and a stored 180 moves it to index 80.
            int currentPosition = 70;
            int userHeight = SharPreferenceUtils.getLoginUserHeight(getApplicationContext());
            for (int i = 100; i <= 250; i++) {
                if (i == userHeight) {
                    currentPosition = (i - 100);
                }
                String indexItem = i + "cm";
                mOptionsItems.add(indexItem);
            }
            wheelview.setCurrentItem(currentPosition);
            wheelview.setAdapter(new ArrayWheelAdapter(mOptionsItems));
        } else if (type.equals("weight")) {
            int userWeight = SharPreferenceUtils.getLoginUserWeight(getApplicationContext());
            // The weight list runs from 30 to 200kg, 171 labels. The default index 30 is 60kg, and
            // a stored 65 moves it to index 35.
            int currentPosition = 30;
            for (int i = 30; i <= 200; i++) {
                if (i == userWeight) {
                    currentPosition = (i - 30);
                }
                String indexItem = i + "kg";
                mOptionsItems.add(indexItem);
            }
            wheelview.setCurrentItem(currentPosition);
            wheelview.setAdapter(new ArrayWheelAdapter(mOptionsItems));
        }
    }

    /**
     * Gives the base activity a new RegisterPresenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return RegisterPresenter.newInstance();
    }

    /**
     * Handles the three clickable views bound in RegisterActivity_ViewBinding. Register shows the
     * wait dialog only after checkdata passes, so a failed check leaves no dialog open.
     */
    @OnClick({R.id.back, R.id.register_btn, R.id.textview_protocal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.register_btn:
                if (checkdata()) {
                    showWaitDialog(ResourcesUtils.getString(R.string.network_load_wait));
                    register();
                }
                break;
            case R.id.textview_protocal:
                // Opens the agreement page in the shared web view activity, passing its title and
                // a full address built from the API host and path.
                Bundle bundle = new Bundle();
                bundle.putString("ExtraStringTitle", ResourcesUtils.getString(R.string.disclaimer_null));
                bundle.putString("ExtraStringUrl", UrlApi.APP_HOST_NAME + UrlApi.GET_USER_AREEMENT);
                startNewActivity(CommonWebviewActivity.class, bundle);
                break;

        }
    }

    /**
     * Runs after the server accepts the update. It closes the dialog and stores in shared
     * preferences the same snapshot the request carried. It then sets the flag value "1", opens
     * device selection and finishes this screen.
     */
    @Override
    public void updateUserInfoSuccess() {
        hideWaitDialog();
        showToast(ResourcesUtils.getString(R.string.save_user_info_success));
        SharPreferenceUtils.setLoginUserFullName(mContext, fullName);
        SharPreferenceUtils.setLoginUserSex(mContext, sex);
        SharPreferenceUtils.setLoginUserAge(mContext, userAge);
        // Height and weight are stored only when not empty. After a wheel choice their text has
        // lost "cm" or "kg" in checkdata, so it parses as a whole number such as "70".
        if (!TextUtils.isEmpty(weight)) {
            SharPreferenceUtils.setLoginUserWeight(mContext, Integer.parseInt(weight));
        }
        if (!TextUtils.isEmpty(height)) {
            SharPreferenceUtils.setLoginUserHeight(mContext, Integer.parseInt(height));
        }
        SharPreferenceUtils.setLoginUserIsOld(mContext, "1");
        SharPreferenceUtils.setLoginUserStepNum(mContext, Integer.parseInt(userTargetStep));
        Bundle bundle = new Bundle();
        bundle.putInt("isFrom", 0);
        startNewActivity(ChoiceDeviceActivity.class);

        finish();

    }

    /**
     * Only closes the wait dialog; the form keeps its values so the user can tap register again.
     */
    @Override
    public void showNetworkError(String errorMsg) {
        hideWaitDialog();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Consumes the hardware back key so it does not leave this screen; the on-screen back view,
     * which calls finish, is the way out. All other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }




}
