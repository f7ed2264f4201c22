/*
 * Skin colour setting screen for the connected band. initView builds a fixed list of six
 * SettingPubBean entries, checks each entry whose item matches the saved skin colour from
 * SharPreferenceUtils, and shows the list in a vertical RecyclerView through SettingColorAdapter.
 * Tapping a row makes it the only checked entry. The save button sends the checked row's index to
 * the device through YCBTClient.settingSkin; only when the callback reports 0 is that row's item
 * stored as the new skin colour. skinColorList is the state shared by the adapter, the row click
 * handler and the device callback.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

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
import com.lordenix.zhihuikangyuancommunity.adapter.SettingColorAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.SettingPubBean;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：肤色
 */
public class SkinColorActivity extends BaseMVPCompatActivity {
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
     * The adapter reads from this list, and a row's position is also the skin index sent to the
     * device, so the order of entries matters.
     */
    private List<SettingPubBean> skinColorList;
    private SettingColorAdapter settingColorAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skin_color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Visibility of the title bar is set before the list and adapter are attached.
        initViewLayout();
        initViewData();
    }

    private void initViewData() {
        topTitle.setText(ResourcesUtils.getString(R.string.heart_skin));
        titleRightTxt.setText(ResourcesUtils.getString(R.string.save));
        // The list is rebuilt from scratch each time initViewData runs, so the check marks always
        // start from the saved preference.
        skinColorList=new ArrayList<>();
        // 每项保存的是颜色资源 id
        SettingPubBean settingPubBean = new SettingPubBean();
        settingPubBean.setItem("2131100023");
        skinColorList.add(settingPubBean);

        SettingPubBean settingPubBean1 = new SettingPubBean();
        settingPubBean1.setItem("2131100025");
        skinColorList.add(settingPubBean1);


        SettingPubBean settingPubBean2 = new SettingPubBean();
        settingPubBean2.setItem("2131100028");
        skinColorList.add(settingPubBean2);

        SettingPubBean settingPubBean3 = new SettingPubBean();
        settingPubBean3.setItem("2131099711");
        skinColorList.add(settingPubBean3);

        SettingPubBean settingPubBean4 = new SettingPubBean();
        settingPubBean4.setItem("2131099980");
        skinColorList.add(settingPubBean4);

        SettingPubBean settingPubBean5 = new SettingPubBean();
        settingPubBean5.setItem("2131099704");
        skinColorList.add(settingPubBean5);

        // The saved colour is turned into its string form and compared with each item. If it
        // matches no item, every row starts unchecked and saving sends nothing.
        for (int i = 0; i < skinColorList.size(); i++) {
            if(skinColorList.get(i).getItem().equals(""+SharPreferenceUtils.getSkinColor(getApplicationContext()))){
                skinColorList.get(i).setChecked(true);
            }else {
                skinColorList.get(i).setChecked(false);
            }
        }
        LinearLayoutManager functionRecManager = new LinearLayoutManager(this);
        functionRecManager.setOrientation(RecyclerView.VERTICAL);
        settingItemRecyclerView.setLayoutManager(functionRecManager);
        settingColorAdapter = new SettingColorAdapter(skinColorList);
        settingItemRecyclerView.setAdapter(settingColorAdapter);

        // Selection is exclusive. For example, tapping row 2 while row 0 is checked leaves only
        // row 2 checked. notifyDataSetChanged redraws every row because two rows change.
        settingColorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < skinColorList.size(); i++) {
                    if(position==i){
                        skinColorList.get(i).setChecked(true);
                    }else {
                        skinColorList.get(i).setChecked(false);
                    }
                }
                settingColorAdapter.notifyDataSetChanged();
            }
        });

    }

    private void initViewLayout() {
        // Shows the back button and the text "save" button, and hides the right-hand image so only
        // the text appears.
        back.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        imageRight.setVisibility(View.GONE);
        titleRightTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public BasePresenter initPresenter() {
        // There is no presenter; this screen calls YCBTClient and the preferences directly.
        return null;
    }

    @OnClick({R.id.back, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right:
                // 10 表示设备已连接
                if(YCBTClient.connectState()== 10){
                    // The wait dialog is shown before sending, and each branch of the device
                    // callback hides it again.
                    showWaitDialog(ResourcesUtils.getString(R.string.setting_load));
                    // The loop index i is the value sent as the skin setting, so reordering
                    // skinColorList changes what the device receives.
                    for (int i = 0; i < skinColorList.size(); i++) {
                        if(skinColorList.get(i).isChecked()){
                            YCBTClient.settingSkin(i, new BleDataResponse() {
                                @Override
                                public void onDataResponse(int i, float v, HashMap hashMap) {
                                    if(i==0){
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The checked row is looked up again when the
                                                // response arrives, so the saved item is whichever
                                                // row is checked at that moment.
                                                for (int j = 0; j < skinColorList.size(); j++) {
                                                    if(skinColorList.get(j).isChecked()){
                                                        // The row's item string becomes the stored skin
                                                        // colour, which the next initViewData compares
                                                        // against.
                                                        SharPreferenceUtils.setSkinColor(getApplicationContext(),skinColorList.get(j).getItem());
                                                    }
                                                }
                                                ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                                                hideWaitDialog();
                                            }
                                        });
                                    }else {
                                        // On any non-zero code the preference is left unchanged,
                                        // so reopening the screen shows the previous colour.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_error));
                                                hideWaitDialog();
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }else {
                    // When the band is not connected, nothing is sent and no wait dialog is shown.
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
        }
    }
}
