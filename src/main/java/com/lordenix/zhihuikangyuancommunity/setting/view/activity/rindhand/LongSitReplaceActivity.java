/*
 * Lets the user pick which weekdays a sitting reminder repeats on and returns the choice to the
 * caller. initView shows the title-bar buttons, then builds one row per day, Monday first. It
 * pre-checks the rows from the "replace" intent extra and binds them to a list adapter whose item
 * clicks toggle the check mark. Save turns the checked rows into a comma-separated string of day
 * numbers and returns it under the same extra with result code 3001. Back closes without setting a
 * result.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.SettingAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.SettingPubBean;
import com.lordenix.zhihuikangyuancommunity.utils.PublicUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

//久坐提醒-重复
public class LongSitReplaceActivity extends BaseMVPCompatActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_right)
    LinearLayout titleRight;
    @BindView(R.id.setting_item_recyclerView)
    RecyclerView settingItemRecyclerView;

    /**
     * Holds the incoming selection text on open and is overwritten with the outgoing day-number
     * string on save.
     */
    private String replace;//默认需要提醒那几天
    /**
     * Seven rows in Monday-to-Sunday order; a row's position plus one is the day number written on
     * save.
     */
    private List<SettingPubBean> languageList;
    private SettingAdapter settingAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_long_sit_replace;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initViewLayout();
        initViewData();
    }

    private void initViewData() {
        topTitle.setText(ResourcesUtils.getString(R.string.repeat));
        titleRightTxt.setText(ResourcesUtils.getString(R.string.save));
        replace = getIntent().getStringExtra("replace");
        languageList = new ArrayList<>();
        SettingPubBean bean1 = new SettingPubBean();
        bean1.setItem(ResourcesUtils.getString(R.string.monday));
        languageList.add(bean1);
        SettingPubBean bean2 = new SettingPubBean();
        bean2.setItem(ResourcesUtils.getString(R.string.tuesday));
        languageList.add(bean2);
        SettingPubBean bean3 = new SettingPubBean();
        bean3.setItem(ResourcesUtils.getString(R.string.wednesday));
        languageList.add(bean3);
        SettingPubBean bean4 = new SettingPubBean();
        bean4.setItem(ResourcesUtils.getString(R.string.thursday));
        languageList.add(bean4);
        SettingPubBean bean5 = new SettingPubBean();
        bean5.setItem(ResourcesUtils.getString(R.string.friday));
        languageList.add(bean5);
        SettingPubBean bean6 = new SettingPubBean();
        bean6.setItem(ResourcesUtils.getString(R.string.saturday));
        languageList.add(bean6);
        SettingPubBean bean7 = new SettingPubBean();
        bean7.setItem(ResourcesUtils.getString(R.string.sunday));
        languageList.add(bean7);

        // A null or empty extra leaves every day unchecked.
        if (null != replace && replace.length() > 0) {
            // Matching the localized every-day string checks all seven rows.
            if (replace.equals(ResourcesUtils.getString(R.string.every_data))) {
                for (int i = 0; i < languageList.size(); i++) {
                    languageList.get(i).setChecked(true);
                }
            } else if (replace.equals(ResourcesUtils.getString(R.string.work_day))) {
                for (int i = 0; i < languageList.size(); i++) {
                    // Positions 0 to 4 are Monday to Friday, so the work-day string checks those
                    // and clears Saturday and Sunday.
                    if (i < 5) {
                        languageList.get(i).setChecked(true);
                    } else {
                        languageList.get(i).setChecked(false);
                    }
                }
            } else {
                // Any other value is converted by PublicUtils and read as digit characters; the
                // result needs at least seven of them, since index 6 is read for Monday.
                replace = PublicUtils.getWeekDataNum(replace);
                char[] r = replace.toCharArray();
                for (int i = 0; i < languageList.size(); i++) {
                    // Characters are read back to front: Monday (i = 0) uses r[6] and Sunday (i =
                    // 6) uses r[0]. Only a digit of 1 checks a row; any other digit leaves the row
                    // unchecked.
                    if (Integer.parseInt(String.valueOf(r[languageList.size() - i - 1])) == 1) {
                        languageList.get(i).setChecked(true);
                    }
                }
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        settingItemRecyclerView.setLayoutManager(linearLayoutManager);
        settingAdapter = new SettingAdapter(languageList);
        settingItemRecyclerView.setAdapter(settingAdapter);
        settingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped row's check state; afterwards the whole list is redrawn rather
                // than just the one row.
                if (languageList.get(position).isChecked()) {
                    languageList.get(position).setChecked(false);
                } else {
                    languageList.get(position).setChecked(true);
                }
                settingAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initViewLayout() {
        back.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        imageRight.setVisibility(View.GONE);
        titleRightTxt.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.back, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right:
                // Rebuilds the string from scratch; for example Monday and Wednesday checked gives
                // "1,3," and the trailing comma is then cut to "1,3".
                replace = "";
                for (int i = 0; i < languageList.size(); i++) {
                    if (languageList.get(i).isChecked()) {
                        replace = replace + (i + 1) + ",";
                    }
                }
                // With nothing checked the string stays empty and is returned as is, since there
                // is no comma to cut.
                if (replace.length() > 0) {
                    replace = replace.substring(0, replace.length() - 1);
                }
                Intent intent = new Intent();
                intent.putExtra("replace", replace);
                // The caller recognises this screen's result by code 3001 and reads the chosen
                // days from the "replace" extra.
                setResult(3001, intent);
                finish();
                break;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is created for this screen.
        return null;
    }


}
