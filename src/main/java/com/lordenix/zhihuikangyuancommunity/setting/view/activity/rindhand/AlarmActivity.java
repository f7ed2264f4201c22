/*
 * Lists the alarms stored on the device reached through YCBTClient and lets the user add, edit,
 * switch and delete them. initView fills the header and wires the list, adapter and listeners.
 * onResume, and every successful change, calls queryAlarm, which reads all alarms from the device
 * and replaces the list's data. Tapping an item or the header's add entry opens
 * AlarmSettingActivity, with "type" set to "modify" or "add". The switch and long-press delete
 * send their requests directly. Each device call first checks that connectState is 10 and shows a
 * wait dialog, and the SDK callbacks post their UI work through runOnUiThread.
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
import com.lordenix.zhihuikangyuancommunity.adapter.AlarmAdapter;
import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.common.ContantParameter;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialogAction;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AlarmActivity extends BaseMVPCompatActivity {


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
     * Alarm maps keyed by names such as alarmHour, alarmMin, alarmType, alarmRepeat and
     * alarmDelayTime; queryAlarm replaces this whole list with the device's "data" list, and the
     * switch callback indexes it by position.
     */
    private ArrayList<HashMap> alarmBean;
    private AlarmAdapter alarmAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        // initViewLayout sets up the header and then calls initViewData, so the list is wired
        // before onResume first queries the device.
        initViewLayout();
    }


    /**
     * The list starts empty; rows appear only when queryAlarm's callback hands the device's list
     * to the adapter.
     */
    private void initViewData() {
        alarmBean = new ArrayList<>();
        alarmAdapter = new AlarmAdapter(alarmBean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        settingItemRecyclerView.setLayoutManager(layoutManager);
        alarmAdapter = new AlarmAdapter(alarmBean);
        settingItemRecyclerView.setAdapter(alarmAdapter);

        alarmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "modify");
                // The row's map goes to AlarmSettingActivity as a Serializable under "ClockInfo",
                // and "type" = "modify" tells that screen it is editing rather than adding.
                bundle.putSerializable("ClockInfo", (Serializable) alarmAdapter.getItem(position));
                startNewActivity(AlarmSettingActivity.class, bundle);
            }
        });
        alarmAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true marks the long press as handled after the delete confirmation is
                // shown.
                showAlterTwoDialog(position);
                return true;
            }
        });
        // pos selects the stored alarm whose old hour and minute identify it on the device, while
        // data carries the values to write, so a switched alarm at 7:30 is looked up as 7 and 30
        // even if data holds other times.
        alarmAdapter.setSwitchonClickListener(new AlarmAdapter.SwitchonClickListener() {
            @Override
            public void callBack(int pos, HashMap data) {
                // connect state 10: device connected
                if (YCBTClient.connectState() == 10) {
                    // The wait dialog is hidden in both result branches below, so it cannot stay
                    // up after a reply arrives.
                    showWaitDialog(ResourcesUtils.getString(R.string.setting_load));
                    ContantParameter.TYPE_DETECTION_DEFAULT = 306;
                    // The first two arguments are the stored hour and minute, which pick the alarm
                    // to change. The rest are the new values. alarmRepeat is the number whose
                    // binary digits are the flag and the days, so "0000011" is 3.
                    YCBTClient.settingModfiyAlarm((Integer) alarmBean.get(pos).get("alarmHour"), (Integer) alarmBean.get(pos).get("alarmMin"),
                            (Integer) data.get("alarmType"), (Integer) data.get("alarmHour"), (Integer) data.get("alarmMin"),
                            (Integer) data.get("alarmRepeat"), (Integer) data.get("alarmDelayTime"), new BleDataResponse() {
                                @Override
                                public void onDataResponse(int i, float v, HashMap hashMap) {
                                    // A result code of 0 means success, and the list is then
                                    // re-read so it shows what the device holds. On any other code
                                    // only an error toast is shown and the list is left as it was.
                                    if (i == 0) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                                                hideWaitDialog();
                                                queryAlarm();
                                            }
                                        });
                                    } else {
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
                } else {
                    // Without a connection no request is sent; only a toast is shown.
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
            }
        });
    }

    /**
     * Asks for confirmation in a dialog on the app's top activity, then deletes the alarm at
     * position, which the device identifies by its hour and minute.
     */
    private void showAlterTwoDialog(int position) {
        EcgDialog builder = EcgDialog.build(AppManager.getAppManager().getTopActivity());
        builder.title(ResourcesUtils.getString(R.string.app_tip));
        builder.content(ResourcesUtils.getString(R.string.delete_alarm));
        builder.positiveText(ResourcesUtils.getString(R.string.confirm)).negativeText(ResourcesUtils.getString(R.string.cancel));
        builder.onPositive(new EcgDialog.SingleButtonCallback() {
            @Override
            public void onClick(EcgDialog dialog, EcgDialogAction which) {
                if (YCBTClient.connectState() == 10) {
                    showWaitDialog(ResourcesUtils.getString(R.string.setting_load));
                    ContantParameter.TYPE_DETECTION_DEFAULT = 309;
                    // Hour and minute are read from the adapter's item at position, the same map
                    // the list row shows.
                    YCBTClient.settingDeleteAlarm((Integer) ((HashMap) alarmAdapter.getItem(position)).get("alarmHour"), (Integer) ((HashMap) alarmAdapter.getItem(position)).get("alarmMin"), new BleDataResponse() {
                        @Override
                        public void onDataResponse(int code, float v, HashMap hashMap) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Both outcomes are handled on the UI thread, and success
                                    // re-queries so the deleted row disappears.
                                    if (code == 0) {
                                        ToastUtils.showToast(ResourcesUtils.getString(R.string.delete_success));
                                        hideWaitDialog();
                                        queryAlarm();
                                    } else {
                                        ToastUtils.showToast(ResourcesUtils.getString(R.string.delete_fail));
                                        hideWaitDialog();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
            }
        });
        // The cancel callback is empty, so nothing is sent to the device.
        builder.onNegative(new EcgDialog.SingleButtonCallback() {
            @Override
            public void onClick(EcgDialog dialog, EcgDialogAction which) {
            }
        });
        builder.show();
    }

    /**
     * Shows the back button, the title and the "add" label, then builds the list.
     */
    private void initViewLayout() {
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.alarm_clock));
        titleRightTxt.setText(ResourcesUtils.getString(R.string.add));
        initViewData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes back to the foreground, including after
        // AlarmSettingActivity closes, so added or edited alarms appear without any extra call.
        queryAlarm();
    }

    /**
     * Reads every alarm from the device, updates the header's add controls and swaps the list
     * data; without a connection it only shows a toast.
     */
    private void queryAlarm() {
        if (YCBTClient.connectState() == 10) {
            showWaitDialog(ResourcesUtils.getString(R.string.query_load));
            YCBTClient.settingGetAllAlarm(new BleDataResponse() {
                @Override
                public void onDataResponse(int i, float v, HashMap hashMap) {
                    // The dialog is hidden first for every result code; on a nonzero code nothing
                    // else changes.
                    AlarmActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideWaitDialog();
                        }
                    });
                    if (i == 0) {
                        // Compares the device's supported and set alarm counts. For example, 5
                        // supported and 3 set differ, so the else branch shows the add entry,
                        // while matching counts show image_right and hide title_right, so no new
                        // alarm can be started.
                        if (hashMap.get("tSupportAlarmNum") == hashMap.get("tSettedAlarmNum")) {
                            AlarmActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imageRight.setVisibility(View.VISIBLE);
                                    titleRightTxt.setVisibility(View.GONE);
                                    titleRight.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            AlarmActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imageRight.setVisibility(View.GONE);
                                    titleRightTxt.setVisibility(View.VISIBLE);
                                    titleRight.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        AlarmActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The field is replaced by the device's list and that same list is
                                // passed to setNewData, so positions in the switch callback match
                                // the displayed rows.
                                alarmBean = (ArrayList<HashMap>) hashMap.get("data");
                                alarmAdapter.setNewData(alarmBean);
                            }
                        });
                    }
                }
            });
        } else {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * title_right opens AlarmSettingActivity with "type" = "add" and an empty ClockInfo string,
     * because there is no existing alarm to pass; it can only be tapped while queryAlarm leaves it
     * visible.
     */
    @OnClick({R.id.back, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right:
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                bundle.putString("ClockInfo", "");
                startNewActivity(AlarmSettingActivity.class, bundle);
                break;
        }
    }
}
