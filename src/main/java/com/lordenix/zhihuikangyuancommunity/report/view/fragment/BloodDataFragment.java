/*
 * Shows the user's blood pressure: the latest reading with a status icon, and a bar chart of
 * average diastolic and systolic values per day. Reloads come from pull-to-refresh or a posted
 * DeleteBloodPressureBean. showData chooses the source from the stored device choice. For choice 2
 * with a connected watch, it reads the watch history and uploads it through the presenter;
 * uploadBloodSuccess then deletes the watch copy before requesting server data. Server results
 * arrive in getUserBloodInfoSuccess, which fills the summary and rebuilds the chart. EventBus
 * registration made in initUI is undone in onDestroyView.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.fragment.BaseMVPCompatFragment;
import com.lordenix.zhihuikangyuancommunity.bean.BloodBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodListBean;
import com.lordenix.zhihuikangyuancommunity.bean.DeleteBloodPressureBean;
import com.lordenix.zhihuikangyuancommunity.report.contract.BloodContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.BloodPresenter;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.BloodDetailActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.BloodListActivity;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.view.chart.Formatter.MyValueFormatter;
import com.lordenix.zhihuikangyuancommunity.view.chart.Formatter.MyXFormatter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BloodDataFragment extends BaseMVPCompatFragment<BloodContract.BloodPresenter>
        implements BloodContract.IBloodView,OnRefreshListener {

    @BindView(R.id.record_data_img)
    ImageView recordDataImg;
    @BindView(R.id.blood_data_pub_item)
    RelativeLayout bloodDataPubItem;
    @BindView(R.id.bar_chat_trend)
    BarChart barChatTrend;
    @BindView(R.id.blood_data)
    LinearLayout bloodData;
    @BindView(R.id.blood_data_last_result)
    TextView bloodDataLastResult;
    @BindView(R.id.record_data_result)
    TextView recordDataResult;
    @BindView(R.id.record_data_time)
    TextView recordDataTime;
    @BindView(R.id.smart_refresh_layout_blood_data)
    SmartRefreshLayout smartRefreshLayoutData;
    /**
     * 最近7天时间集合
     */
    private List<String> lastTime;
    /**
     * 是否加载数据
     */
    private boolean isLoadData = false;

    /**
     * Only dismisses the wait dialog; no data is requested here.
     */
    @Override
    protected void initHidData() {
        hideWaitDialog();
    }

    @Override
    public void initUI() {
        // Registration here pairs with the unregister in onDestroyView. Load-more is off, so the
        // layout only pulls down, and each pull calls onRefresh, which re-runs showData.
        EventBus.getDefault().register(this);
        smartRefreshLayoutData.setEnableLoadMore(false);
        smartRefreshLayoutData.setOnRefreshListener(this);
        initShowData();
    }

    @Override
    public void initShowData() {
        // isLoadData is set on the first call but gates nothing: showData runs on every call.
        if (!isLoadData){//没有加载数据 懒加载数据
            isLoadData = true;
        }
        //获取数据
        showData();
    }

    /**
     * When the device choice is 2 and connectState() is 10, watch history is read and uploaded
     * first. Choice 3 goes straight to the server. Any other choice requests nothing and only finishes
     * a pending pull-to-refresh.
     */
    private void showData(){
        if (SharPreferenceUtils.getChoiceDevice(getActivity())==2){
            // The watch is read only when connectState() returns 10; otherwise the server is asked
            // directly with the stored user id and an empty second argument.
            if (YCBTClient.connectState()==10){
                //设备已连接 获取血压历史数据
                YCBTClient.healthHistoryData(1288, new BleDataResponse() {
                    @Override
                    public void onDataResponse(int i, float v, HashMap hashMap) {
                        //获取到历史数据
                        final Activity activity = getActivity();
                        // The callback may come after the fragment is detached; with no activity
                        // there is nothing to post to, so the response is dropped.
                        if (activity == null) {
                            return;
                        }
                        // Presenter calls and field access are moved onto the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because the fragment can detach between posting
                                // the runnable and running it.
                                if (getActivity() == null) {
                                    return;
                                }
                                // With no "data" entry, the upload is skipped and the server data
                                // is fetched as it is.
                                if (hashMap!=null&&hashMap.get("data")!=null){

                                    LogUtils.i("同步到的血压:"+hashMap.get("data").toString());

                                    BloodListBean bloodListBean = new BloodListBean();
                                    //同步血压
                                    bloodListBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
                                    List<BloodBean> bloodBeanList = new ArrayList<>();
                                    // The payload is cast to a list of maps, one per reading.
                                    // bloodStartTime is turned into a yyyy-MM-dd HH:mm:ss string,
                                    // and bloodDBP/bloodSBP are cast to Integer, so a value of
                                    // another type throws ClassCastException here.
                                    for(HashMap bloodInfo:(ArrayList<HashMap>) hashMap.get("data")){
                                        BloodBean bloodBean = new BloodBean();
                                        bloodBean.setRtime(DatetimeUtils.timeStamp2Date(bloodInfo.get("bloodStartTime").toString(),"yyyy-MM-dd HH:mm:ss"));
                                        bloodBean.setDBP((Integer) bloodInfo.get("bloodDBP"));
                                        bloodBean.setSBP((Integer) bloodInfo.get("bloodSBP"));
                                        // Each reading carries the stored device serial and the
                                        // same user id as the enclosing list.
                                        bloodBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getActivity()));
                                        bloodBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
                                        bloodBeanList.add(bloodBean);
                                    }
                                    bloodListBean.setBloodBeanList(bloodBeanList);

                                    //上传数据
                                    mPresenter.uploadBlood(bloodListBean);
                                }else{
                                    //获取数据
                                    mPresenter.getUserBloodInfo(SharPreferenceUtils.getLoginUserId(getActivity()),"");
                                }
                            }
                        });
                    }
                });
            }else{
                //设备没有链接获取数据
                //获取数据
                mPresenter.getUserBloodInfo(SharPreferenceUtils.getLoginUserId(getActivity()),"");
            }

        }else if (SharPreferenceUtils.getChoiceDevice(getActivity())==3){
            // Choice 3 never touches the watch and goes straight to the server.
            mPresenter.getUserBloodInfo(SharPreferenceUtils.getLoginUserId(getActivity()),"");
        }else {
            // No request is made for any other choice, so the refresh is finished here; otherwise
            // a pull-to-refresh spinner would keep running.
            if (smartRefreshLayoutData!=null){
                smartRefreshLayoutData.finishRefresh();
            }
        }
    }

    /**
     * Delivered on the main thread whenever a DeleteBloodPressureBean is posted; it re-fetches
     * server data without touching the watch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteBloodPressureBean(DeleteBloodPressureBean model){
        //获取数据
        mPresenter.getUserBloodInfo(SharPreferenceUtils.getLoginUserId(getActivity()),"");
    }


    @Override
    public BasePresenter initPresenter() {
        return BloodPresenter.newInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blood_data;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded so unregister runs only if the register in initUI took place.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void getUserBloodInfoSuccess(BloodDataBean bloodDataBean) {

        // The refresh is finished before the null check, so a null bean still stops the spinner.
        if (smartRefreshLayoutData!=null){
            smartRefreshLayoutData.finishRefresh();
        }
        if (bloodDataBean!=null){
            bloodData.setVisibility(View.VISIBLE);
            // A detail with a non-empty user id counts as a last reading. Otherwise the item is
            // hidden and the last-result text shows instead; both open BloodListActivity when
            // clicked.
            if (bloodDataBean.getBlood_detail()!=null&&!TextUtils.isEmpty(bloodDataBean.getBlood_detail().getUser_id()) ){
                bloodDataPubItem.setVisibility(View.VISIBLE);
                bloodDataLastResult.setVisibility(View.GONE);

                // Shown as DBP/SBP, e.g. DBP 120 and SBP 80 give "120/80mmHg".
                recordDataResult.setText(bloodDataBean.getBlood_detail().getDBP()+"/"+bloodDataBean.getBlood_detail().getSBP()+"mmHg");
                recordDataTime.setText(bloodDataBean.getBlood_detail().getRtime());
                // All four bounds are strict: DBP 120 with SBP 80 picks blood_smail, while DBP 90
                // or SBP 90 falls through to blood_snivel.
                if (bloodDataBean.getBlood_detail().getDBP()>90&&bloodDataBean.getBlood_detail().getDBP()<140
                        &&bloodDataBean.getBlood_detail().getSBP()>60&&bloodDataBean.getBlood_detail().getSBP()<90){
                    recordDataImg.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.blood_smail));
                }else{
                    recordDataImg.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.blood_snivel));
                }
            }else{
                bloodDataPubItem.setVisibility(View.GONE);
                bloodDataLastResult.setVisibility(View.VISIBLE);
            }

            // The chart is rebuilt only for a non-empty list; a null or empty list leaves whatever
            // the chart showed before.
            if (bloodDataBean.getList()!=null&&bloodDataBean.getList().size()>0){
                //初始化 设置图表
                initBarCharsData();
                setBarChartData(bloodDataBean.getList());
            }


        }
    }

    @Override
    public void uploadBloodSuccess() {
        // The watch history is deleted only if the watch is still connected. Either way the server
        // data is fetched last, after the delete callback in the connected case.
        if (YCBTClient.connectState()==10) {
            //删除手表数据
            LogUtils.i("删除血压");
            YCBTClient.deleteHealthHistoryData(1347, new BleDataResponse() {
                @Override
                public void onDataResponse(int i, float v, HashMap hashMap) {
                    LogUtils.i("删除血压成功");
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            //获取数据
                            mPresenter.getUserBloodInfo(SharPreferenceUtils.getLoginUserId(getActivity()),"");
                        }
                    });
                }
            });
        }else{
            //不删除手表数据 获取数据
            mPresenter.getUserBloodInfo(SharPreferenceUtils.getLoginUserId(getActivity()),"");
        }
    }

    /**
     * 设置血压趋势图数据
     */
    private void initBarCharsData(){
        // Runs on each successful load with data, so the labels, lastTime and the value-selected
        // listener are replaced every time.
        barChatTrend.setBackgroundColor(Color.WHITE);
        barChatTrend.setDrawGridBackground(false);
        barChatTrend.setDrawBarShadow(false);
        barChatTrend.setHighlightFullBarEnabled(false);
        barChatTrend.setDrawBorders(false);
        //初始化动画
        barChatTrend.animateY(2500);
        barChatTrend.animateX(2500);
        //X轴设置
        XAxis xAxis = barChatTrend.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // lastTime holds the date strings that getIntervalsTime returns for 7 intervals from now;
        // the copy below becomes the axis labels.
        lastTime = DatetimeUtils.getIntervalsTime(DatetimeUtils.getNowDatetime(),7);

        List<String> list=new ArrayList<>(lastTime.size());
        for (int i=0;i<lastTime.size();i++){
            list.add(lastTime.get(i));
        }
        //反转
        Collections.reverse(lastTime);
        // After the reverse, lastTime and the copy run in opposite orders. The copy is mapped to
        // month-day labels and then read backwards into arr, so arr[i] labels lastTime.get(i).
        // With [d0..d6], lastTime becomes [d6..d0] and arr becomes [md(d6)..md(d0)].
        for (int i=0;i<list.size();i++){
            list.set(i,DatetimeUtils.DateToStrMonthDay(DatetimeUtils.strToDateLong(list.get(i))));
        }
        //反转data
        String[] arr = new String[list.size()];
        for (int i=0;i<list.size();i++){
            arr[i] = list.get((list.size() - i-1));
        }

        xAxis.setValueFormatter(new MyXFormatter(arr));
        xAxis.setTextSize(12f);
        xAxis.setTextColor(ResourcesUtils.getColor(R.color.color_717171));
        xAxis.setDrawGridLines(false);
        xAxis.setYOffset(-10f);


        YAxis leftAxis = barChatTrend.getAxisLeft();
        YAxis rightAxis = barChatTrend.getAxisRight();
        Legend l = barChatTrend.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // The legend is disabled, so the legend styling around this line has no visible effect
        // while it stays off.
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(1f);
        l.setTextSize(12f);
        //偏移
        barChatTrend.setExtraBottomOffset(0);
        //边界
        barChatTrend.setDrawBorders(false);
        //隐藏描述
        Description description = new Description();
        description.setEnabled(false);
        barChatTrend.setDescription(description);
        //设置轴线
        xAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);

        // Both y axes are hidden; values appear only as the text drawn on each bar.
        leftAxis.setEnabled(false);
        rightAxis.setEnabled(false);
        //禁止缩放
        barChatTrend.setScaleYEnabled(false);
        barChatTrend.setScaleXEnabled(false);
        //点击
        barChatTrend.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A tap opens BloodDetailActivity only for a bar whose value is above 0. The bar's
                // x is used as an index into lastTime, so it must be below lastTime.size(). That
                // day is passed as "show_time" in short date form.
                if (e.getY()>0&&lastTime!=null&&lastTime.size()>0&&lastTime.get((int)e.getX())!=null&&lastTime.get((int)e.getX()).length()>0){
                    Bundle bundle = new Bundle();
                    bundle.putString("show_time", DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateLong(lastTime.get((int)e.getX()))));
                    startNewActivity(BloodDetailActivity.class,bundle);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * 设置血压值数据
     * @param tempreatureList
     */
    private void setBarChartData(List<BloodDataBean.ListBean> tempreatureList){
            //创建柱形图数据的集合
        List<ArrayList<BarEntry>> entrysList = new ArrayList<>();
        // arrayList collects avg_dbp and arrayList1 collects avg_sbp, both cut to int.
        ArrayList<BarEntry> arrayList = new ArrayList<>();
        ArrayList<BarEntry> arrayList1 = new ArrayList<>();
        for (int i=0;i<tempreatureList.size();i++) {
            // Y轴的值和X轴
            BarEntry barEntry = new BarEntry(i, (int) tempreatureList.get(tempreatureList.size()-i-1).getAvg_dbp());
            BarEntry barEntry1 = new BarEntry(i, (int) tempreatureList.get(tempreatureList.size()-i-1).getAvg_sbp());
            arrayList.add(barEntry);
            arrayList1.add(barEntry1);
        }

        //柱形图的颜色
        List<Integer> colours = Arrays.asList(ResourcesUtils.getColor(R.color.color_D5F7FC),ResourcesUtils.getColor(R.color.color_7DDAE7));
        //设置数据的展示
        List<String> names = Arrays.asList(ResourcesUtils.getString(R.string.systolic_pressure),ResourcesUtils.getString(R.string.diastolic_pressure));

        // Set order matters: the first set takes the first colour and name, and the second set
        // takes the second.
        entrysList.add(arrayList);
        entrysList.add(arrayList1);

        showBarDataSet(entrysList,colours,names);
    }

    /**
     * 显示数据
     */
    private void showBarDataSet(List<ArrayList<BarEntry>> entrysList, List<Integer> colours, List<String> names){
        //数据集合
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        // k advances with i, so colours and names need at least as many items as entrysList, or
        // get(k) throws.
        int k=0;
        for (int i=0;i<entrysList.size();i++) {
            BarDataSet barDataSet = new BarDataSet(entrysList.get(i), names.get(k));
            //设置样式
            initBarDataSet(barDataSet, colours.get(k));
            k++;
            barDataSets.add(barDataSet);
        }

        //放入 数据
        BarData data = new BarData(barDataSets);
        // Bar width is in x-axis units, so 0.5 covers half the gap between neighbouring days.
        data.setBarWidth(0.5f);//设置柱子的宽度
        data.setValueFormatter(new MyValueFormatter());
        /**
         * 刷新数据
         */
        barChatTrend.setData(data);
        // Redraws at once with the new data rather than waiting for the next layout pass.
        barChatTrend.invalidate();
    }

    /**
     * 初始化data数据的样式
     */
    private void initBarDataSet(BarDataSet barDataSet,int color){
        barDataSet.setColor(color);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(12f);
        barDataSet.setDrawValues(true);
        barDataSet.setValueTextSize(12f);
        barDataSet.setValueTextColor(ResourcesUtils.getColor(R.color.color_717171));
        // Alpha 0 means a tapped bar shows no highlight, while the selection listener still fires.
        barDataSet.setHighLightAlpha(0);
    }

    @Override
    public void showNetworkError(String str) {
        // A failed request still finishes the refresh so the spinner stops; the shown data stays
        // unchanged.
        if (smartRefreshLayoutData!=null){
            smartRefreshLayoutData.finishRefresh();
        }
    }

    @OnClick({R.id.blood_data_last_result, R.id.blood_data_pub_item})
    public void onViewClicked(View view) {
        // Both ids lead to BloodListActivity; any other id does nothing.
        switch (view.getId()) {
            case R.id.blood_data_last_result:
            case R.id.blood_data_pub_item:
                startNewActivity(BloodListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Pull-to-refresh goes through the same source choice as the first load.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //获取数据
        showData();
    }
}
