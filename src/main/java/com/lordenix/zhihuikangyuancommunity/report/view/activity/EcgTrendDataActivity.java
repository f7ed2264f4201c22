/*
 * Shows a user's ECG health trend: it lays out a four-band score scale, asks the presenter for
 * trend data for the logged-in user, and fills the screen when the data arrives. On success the
 * score is stored in currentScore and then drives a sliding marker, the highlighted level image
 * and its description. The recent scores go into the line chart and the per-category counts go
 * into the pie chart. The field width, set in initView, must exist before the marker moves, and
 * total, summed from the pie counts, is the divisor for the percentage shown when a slice is
 * tapped.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.TrendDataInfo;
import com.lordenix.zhihuikangyuancommunity.report.contract.EcgTrendContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.EcgTrendPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.AppUtils;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.PublicUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ShareSdkUtil;
import com.lordenix.zhihuikangyuancommunity.view.TrendCustomNumberLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * View side of the ECG trend contract, and also the pie chart's selection listener; the presenter
 * comes from initPresenter, and its results arrive in getUserEcgTrendInfoSuccess or
 * showNetworkError.
 */
public class EcgTrendDataActivity extends BaseMVPCompatActivity<EcgTrendContract.EcgTrendPresenter>
                     implements EcgTrendContract.IEcgTrendView, OnChartValueSelectedListener {

    @BindView(R.id.image_right)
    ImageView imageRight;                 // 分享图片//
    @BindView(R.id.back)
    LinearLayout back;                   // 退出上个界面
    @BindView(R.id.top_title)
    TextView topTitle;                   // 顶部名称
    @BindView(R.id.trend_num_layout)
    TrendCustomNumberLayout trendCustomNumberLayout;      // 综合评分//
    @BindView(R.id.animation_layout)
    View animation_layout;                    // 移动框
    @BindView(R.id.trend_health_describe)
    TextView trendHealthDescribe;           // 健康描述//
    @BindView(R.id.line_chat_trend)
    LineChart lineChatTrend;             // 健康趋势//
    @BindView(R.id.trend_health_today_time)
    TextView trendHealthTodayTime;        // 当前日期
    @BindView(R.id.pie_chat_trend)
    PieChart pieChatTrend;              // 分析统计//
    @BindView(R.id.scrollview_trend_health)
    NestedScrollView scrollviewTrendHealth;  // 滚动内容//
    @BindView(R.id.img_normal)
    ImageView imgNormal;
    @BindView(R.id.img_slight)
    ImageView imgSlight;
    @BindView(R.id.img_concern)
    ImageView imgConcern;
    @BindView(R.id.img_guard)
    ImageView imgGuard;
    @BindView(R.id.title_right)
    LinearLayout titleRight;
    @BindView(R.id.trend_health_ll)
    LinearLayout trendHealthLl;

    /**
     * Width of the moving marker in pixels, read when the animation is prepared and refreshed
     * after the next layout pass; only scores above 90 use it, to pull the marker back from the
     * right end.
     */
    private int animationLayoutWigh = 0;   // 移动框的宽度//
    /**
     * Holds the score from the server response; animationPlay and showHealthManager both read it,
     * so it must be assigned before either is called.
     */
    private int currentScore = 50;        // 当前的分数
    /**
     * Usable scale width: the screen width minus two dp_5_5 margins, set in initView. It sizes the
     * four band columns and converts a score into the marker's pixel offset.
     */
    private int width;                    // 图表的宽度//
    private ViewTreeObserver viewTreeObserver;
    /**
     * Sum of all pie slice counts, added up in setPieChartData and used as the divisor in
     * onValueSelected.
     */
    private int total = 0;                // 图表总数//


    /**
     * handleMessage ignores every message, so this main-looper handler only serves to post the
     * delayed marker animation on the UI thread.
     */
    private Handler mDisplayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trend_health;
    }

    /**
     * Static header and scale widths are set up before the request, so width is ready when the
     * response handler starts the animation.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
        getUserTrend();
    }


    /**
     * The wait dialog opened here is closed by either getUserEcgTrendInfoSuccess or
     * showNetworkError.
     */
    private void getUserTrend(){
        showWaitDialog("");
       mPresenter.getUserEcgTrendInfo(SharPreferenceUtils
               .getLoginUserId(getApplicationContext()));
    }

    /**
     * set饼图Chart
     */
    private void setPieChart(List<TrendDataInfo.StaticsBean> datas) {
        pieChatTrend.setUsePercentValues(true);
        pieChatTrend.getDescription().setEnabled(false);             // 设置名称//
        pieChatTrend.setDrawSliceText(false);                        // 绘制名称 //
        pieChatTrend.setDrawHoleEnabled(true);                       // 绘制中间灰色//
        pieChatTrend.setTransparentCircleAlpha(110);
        pieChatTrend.setTransparentCircleColor(getResources().getColor(R.color.white)); // 设置灰色透明圆的颜色//
        pieChatTrend.setHoleRadius(60f); // 中间空白圆的半径//
        pieChatTrend.setTransparentCircleRadius(60f);
        pieChatTrend.setDrawCenterText(true);
        pieChatTrend.setNoDataText(getResources().getString(R.string.not_ecg_record_history));
        // This overrides the true set at the top, so slices carry raw counts; percentages are
        // computed by hand in onValueSelected.
        pieChatTrend.setUsePercentValues(false);                    // 不使用值的百分比//
        pieChatTrend.setRotationAngle(0);
        pieChatTrend.setRotationEnabled(false);                     // 防止旋转
        pieChatTrend.setHighlightPerTapEnabled(true);
        pieChatTrend.animateY(2500, Easing.EasingOption.EaseInOutQuad);
        // Tapping a slice fills the center text through onValueSelected, and clearing the
        // selection empties it through onNothingSelected.
        pieChatTrend.setOnChartValueSelectedListener(this);
        pieChatTrend.setCenterText("");

        Legend l = pieChatTrend.getLegend();
        l.setPosition(Legend.LegendPosition.LEFT_OF_CHART_CENTER);
        l.setFormSize(16f);
        l.setFormLineWidth(8f);
        l.setTextSize(12f);                              // 设置图例文字
        l.setXEntrySpace(2f);                            // 设置水平间距
        l.setYEntrySpace(0f);                            // 设置垂直间距
        l.setWordWrapEnabled(true);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setTextColor(getResources().getColor(R.color.black));
        l.setForm(Legend.LegendForm.LINE);

        // Data is set last, so the styling and legend above are already in place when the chart
        // draws.
        setPieChartData(datas);                          // 设值数据
    }

    /**
     * 设置饼图数据
     *
     * @param datas
     */
    private void setPieChartData(List<TrendDataInfo.StaticsBean> datas) {

        ArrayList<PieEntry> pieEntryList = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // A null or empty list hides the chart with INVISIBLE, which keeps its space in the
        // layout.
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                pieEntryList.add(new PieEntry((float) (datas.get(i).getCount()), datas.get(i).getName()));
                // The slice color is looked up by name with the same call onValueSelected uses for
                // the center text, so a slice and its tapped label share a color.
                colors.add(PublicUtils.getTrendClort(getApplicationContext(), datas.get(i).getName()));
                // Counts are added to the field rather than to a local, e.g. counts 5, 3 and 2
                // leave total at 10.
                total = total + datas.get(i).getCount();
            }
            PieDataSet dataSet = new PieDataSet(pieEntryList, "");
            dataSet.setSliceSpace(0f);                            // 设置属性饼图的间隙//
            dataSet.setSelectionShift(5f);
            dataSet.setColors(colors);                           // 设置颜色
            PieData datas2 = new PieData(dataSet);
            datas2.setValueFormatter(new PercentFormatter());
            datas2.setValueTextSize(12);
            // Slice values are drawn in a transparent color, so numbers only appear as center text
            // after a tap.
            datas2.setValueTextColor(Color.TRANSPARENT);          // 设置属性不现实数据
            pieChatTrend.setData(datas2);

            // Clears any highlight, so no slice appears selected while the center text is still
            // empty.
            pieChatTrend.highlightValues(null);
            pieChatTrend.invalidate();
        } else {
            pieChatTrend.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the legend, both Y axes and the X axis, and fixes the ranges that setChartData's
     * values are fitted to; pinch scaling is off, so the view stays at this fixed range.
     */
    private void setLineChart() {

        lineChatTrend.getDescription().setEnabled(false);           // 说明//
        lineChatTrend.setNoDataText(null);                          // 设置没有数据内容//
        lineChatTrend.setDrawGridBackground(false);
        lineChatTrend.setScaleEnabled(false);
        lineChatTrend.getAxisRight().setEnabled(false);
        lineChatTrend.animateX(2500);

        lineChatTrend.getLegend().setEnabled(false);                // 设置图例

        XAxis xAxis = lineChatTrend.getXAxis();                     // get X轴//
        xAxis.setEnabled(false);
        // The X range is pinned to 0–30, so the point at index i sits at i/30 of the width
        // whatever the list length.
        xAxis.setAxisMaximum(30f);
        xAxis.setAxisMinimum(0f);

       YAxis axisLeft = lineChatTrend.getAxisLeft();               // get Y轴//
      YAxis axisRight = lineChatTrend.getAxisRight();             // right Y轴//

       axisLeft.setEnabled(false);
       axisLeft.setGranularity(10f);
       // The 0–50 left range matches setChartData's shifted values, which map scores 50–100 onto
       // the full height.
       axisLeft.setAxisMaximum(50f);
       axisLeft.setAxisMinimum(0f);

       axisRight.setAxisMinimum(0f);
       axisRight.setEnabled(false);
    }

    /**
     * 数据写入line图表
     *
     * @param lastestScores
     */
    public void setChartData(List<Integer> lastestScores) {

        // A null or empty list leaves the chart as it is.
        if (lastestScores != null && lastestScores.size() > 0) {

            List<Entry> yValue = new ArrayList<>();
            for (int i = 0; i < lastestScores.size(); i++) {
                // Scores are shifted down by 50 and floored at zero, e.g. 80 plots at 30, 50 at 0,
                // and 42 also at 0.
                if (lastestScores.get(i) >= 50) {
                    yValue.add(new Entry(i, (float) (lastestScores.get(i) - 50)));
                } else {
                    yValue.add(new Entry(i, 0));
                }
            }
            // When a data set already exists, its values are replaced and both the data and the
            // chart are notified, so ranges are recalculated without building a new set.
            if (lineChatTrend.getData() != null && lineChatTrend.getData().getDataSetCount() > 0) {
                LineDataSet set1;
                set1 = (LineDataSet) lineChatTrend.getData().getDataSetByIndex(0);
                set1.setValues(yValue);
                lineChatTrend.getData().notifyDataChanged();                         // MPAndroidChart 刷新数据//
                lineChatTrend.notifyDataSetChanged();
            } else {
                LineDataSet lineDataSet = new LineDataSet(yValue, "");
                // The connecting line is transparent, so only the color_E77D7D circles are
                // visible.
                lineDataSet.setColor(getApplicationContext().getResources().getColor(R.color.transparent));
                lineDataSet.setCircleColor(getApplicationContext().getResources().getColor(R.color.color_E77D7D));
                lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);                    // 设置曲线//
                lineDataSet.setDrawValues(false);
                lineDataSet.setHighlightEnabled(false);

                lineDataSet.setDrawCircles(true);
                lineDataSet.setDrawCircleHole(false);
                lineDataSet.setCircleSize(3f);
                LineData lineData = new LineData(lineDataSet);
                lineChatTrend.setData(lineData);
            }
        }
    }

    /**
     * Moves and recolors the marker according to currentScore; width and currentScore must already
     * be set.
     */
    private void animationPlay() {
        viewTreeObserver = animation_layout.getViewTreeObserver();
        // Before the first layout the width can still be 0; the listener below stores the laid-out
        // width once and then removes itself, and the runnable, started 100 ms later, reads
        // whichever value is current.
        animationLayoutWigh = animation_layout.getWidth();
        viewTreeObserver.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        animationLayoutWigh = animation_layout.getWidth();
                        animation_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });

        mDisplayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clamps the field itself to 50–100, so the number display, the offset and any
                // later read all see the clamped score.
                if (currentScore < 50) {
                    currentScore = 50;
                }
                if (currentScore > 100) {
                    currentScore = 100;
                }
                trendCustomNumberLayout.changeNum(currentScore);

                AnimationSet animatioSet = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
                alphaAnimation.setDuration(1500);

                // 按分数把移动框平移到对应位置
                float num = width;
                float cuttentFromX = 0;
                if (currentScore > 90) {
                    // Above 90 the marker is pulled back so it stays inside the right end. For
                    // example, with width 1000, score 95, a 120 px marker and 2×dp_5 = 10 px: 900
                    // − 110 = 790.
                    cuttentFromX = ((num * (currentScore - 50)) / 50.0f) - (animationLayoutWigh - ResourcesUtils.getDimen(R.dimen.dp_5) * 2);
                } else if (currentScore <= 50) {
                    cuttentFromX = 0.0f;
                } else {
                    // Offset is proportional to the score above 50, e.g. width 1000 and score 70
                    // give 1000×20/50 = 400, minus dp_2.
                    cuttentFromX = ((num * (currentScore - 50)) / 50.0f) - ResourcesUtils.getDimen(R.dimen.dp_2);
                }

                // The marker slides from its own position to the offset, and setFillAfter below
                // keeps it there after the animation ends.
                TranslateAnimation ta = new TranslateAnimation(0, cuttentFromX, 0, 0);
                // The background uses the same score bands as showHealthManager: ≤65, ≤80, ≤90 and
                // ≤100.
                if (currentScore <= 65) {
                    animation_layout.setBackgroundResource(R.drawable.health_guard);
                } else if (currentScore <= 80) {
                    animation_layout.setBackgroundResource(R.drawable.health_concern);
                } else if (currentScore <= 90) {
                    animation_layout.setBackgroundResource(R.drawable.health_slight);
                } else if (currentScore <= 100) {
                    animation_layout.setBackgroundResource(R.drawable.health_normal);
                }
                ta.setDuration(1500);

                animatioSet.addAnimation(ta);
                animatioSet.addAnimation(alphaAnimation);
                animatioSet.setFillAfter(true);
                animation_layout.startAnimation(animatioSet);

            }
        }, 100);

    }

    private void initView() {

        topTitle.setText(ResourcesUtils.getString(R.string.health_trend_follow));
        back.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        imageRight.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.sharing));

        trendCustomNumberLayout.setNumberColor(ResourcesUtils.getColor(R.color.white),
                ResourcesUtils.getColor(R.color.white));

        width = AppUtils.getScreenWidth(getApplicationContext());

        TextView textView1 = (TextView) findViewById(R.id.textview01);
        TextView textView2 = (TextView) findViewById(R.id.textview02);
        TextView textView3 = (TextView) findViewById(R.id.textview03);
        TextView textView4 = (TextView) findViewById(R.id.textview04);

        // The columns take 3, 3, 2 and 2 tenths of width, matching the bands 50–65, 65–80, 80–90
        // and 90–100 (15/50 = 3/10, 10/50 = 2/10), so the marker offset lands in its score's
        // column. For example, width 1000 gives 300/300/200/200, and score 70 maps to 400, inside
        // the second column; integer division truncates each width.
        width = width - ResourcesUtils.getDimen(R.dimen.dp_5_5) * 2;
        textView1.setWidth(width * 3 / 10);
        textView2.setWidth(width * 3 / 10);
        textView3.setWidth(width * 2 / 10);
        textView4.setWidth(width * 2 / 10);

        // The current datetime string is parsed to a short date and formatted back, which keeps
        // only the date part.
        trendHealthTodayTime.setText(DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateShort(DatetimeUtils.getNowDatetime())));
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // e.getY() is a float, so the division is not integer division; for example, count 3 of
        // total 12 passes 25 to getTwoDecimal, and the text reads 3, then that value with a
        // percent sign, in parentheses.
        pieChatTrend.setCenterText(((int) e.getY()) + "(" + PublicUtils.getTwoDecimal(e.getY() / total * 100) + "%)");
        pieChatTrend.setCenterTextSize(12);
        // The cast holds because only the pie chart registers this activity as its selection
        // listener.
        pieChatTrend.setCenterTextColor(PublicUtils.getTrendClort(getApplicationContext(), ((PieEntry) e).getLabel()));

    }

    @Override
    public void onNothingSelected() {
        pieChatTrend.setCenterText("");
    }

    @Override
    public BasePresenter initPresenter() {
        return EcgTrendPresenter.newInstance();
    }

    @Override
    public void getUserEcgTrendInfoSuccess(TrendDataInfo info) {
       hideWaitDialog();
        if(null != info){
            scrollviewTrendHealth.setVisibility(View.VISIBLE);
            currentScore = info.getCurrentScore();
            animationPlay();
            showHealthManager();
            setLineChart();
            setChartData(info.getLastestScores());
            setLineChart();
            setPieChart(info.getStatics());
        }

    }

    /**
     * Runs before the delayed clamp in animationPlay, so it sees the raw score: below 50 falls
     * into the first band, and above 100 matches no branch and leaves all four images and the text
     * unchanged.
     */
    private void showHealthManager(){

        if(currentScore <= 65){
            imgGuard.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.img_guard_check));
            trendHealthDescribe.setText(getApplicationContext().getResources().getString(R.string.guard_describe));
        }else if(currentScore <= 80){
            imgConcern.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.img_concern_check));
            trendHealthDescribe.setText(getApplicationContext().getResources().getString(R.string.concern_describe));
        }else if(currentScore <= 90){
            imgSlight.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.img_slight_check));
            trendHealthDescribe.setText(getApplicationContext().getResources().getString(R.string.slight_describe));
        }else if(currentScore <= 100){
            imgNormal.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.img_normal_check));
            trendHealthDescribe.setText(getApplicationContext().getResources().getString(R.string.normal_describe));
        }
    }

    @Override
    public void showNetworkError(String errorMsg) {
        hideWaitDialog();
    }

    /**
     * The binding class wires these ids to this method. Back closes the screen, and share hands
     * the trendHealthLl view to ShareSdkUtil.
     */
    @OnClick({R.id.back,  R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:                              // 退出//
                finish();
                break;
            case R.id.title_right:                       // 分享
                ShareSdkUtil.showShare(getApplicationContext(), trendHealthLl);
                break;
            default:
                break;
        }
    }

}
