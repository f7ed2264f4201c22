/*
 * Records and replays an exercise track on a Baidu map, chosen by the RunningMode intent extra. In
 * live mode (1), initView starts a LocationClient whose listener first waits for a stable fix.
 * Once the start button sets isStart, the listener appends each fix that moved at least 5 m to
 * points, redraws the track and updates distance, speed, calories and pace, while TimeThread
 * counts elapsed seconds in timeNow. onDestroy ends the session and, when more than five points
 * were collected, saves a SportDataBean plus one SportPositionDataBean per point, linked by the
 * record's row id. In history mode (0), initView reads a SportDataBean, loads its positions by
 * that id and draws them with start and finish markers.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.SportDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.SportPositionDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.SportPositionDataBeanDao;
import com.lordenix.zhihuikangyuancommunity.common.ContantParameter;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.PublicUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialogAction;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.Response.BleRealDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 锻炼记录类--地图绘制轨迹
 */
public class RunningActivity extends BaseMVPCompatActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.image_right)
    ImageView rightIcon;
    @BindView(R.id.title_right)
    LinearLayout operation;
    @BindView(R.id.baidu_map)
    MapView mMapView;
    @BindView(R.id.run_time)
    TextView runTime;
    @BindView(R.id.km_lal)
    TextView kmLal;
    @BindView(R.id.sd_lal)
    TextView sdLal;
    @BindView(R.id.kl_lal)
    TextView klLal;
    @BindView(R.id.heard_lal)
    TextView heardLal;
    @BindView(R.id.ps_lal)
    TextView psLal;
    @BindView(R.id.running_button)
    Button runningButton;
    @BindView(R.id.finish_button)
    Button finishButton;
    /**
     * 运动模式---默认1
     * 1：运动开始；
     * 0：历史记录 分析报告
     */
    private int runningMode=1;
    //运动类型 步行、跑步、骑车、爬山---默认0步行
    //0：步行 1：跑步 3：骑车 4：爬山
    private int runningType=0;
    /**
     * Rebuilt on every locateAndZoom call with accuracy 0 and the current direction, then handed
     * to the map's my-location layer.
     */
    private MyLocationData locData;
    private BaiduMap mBaiduMap;
    /**
     * Stays true until getMostAccuracyLocation reports a stable fix; while it is true the listener
     * only filters fixes and the start button refuses to start.
     */
    private boolean isFirstLoc = true; // 第一次定位
    private MapStatus.Builder builder;
    /**
     * Shared by two stages in live mode: before the first stable fix it buffers candidate fixes
     * for the stability check, and afterwards it holds the recorded track. In history mode it
     * holds the loaded positions.
     */
    List<LatLng> points = new ArrayList();//位置点集合
    /**
     * Starts at (0,0), so the first live fix is normally farther than 5 m from it and only seeds
     * this value in getMostAccuracyLocation.
     */
    LatLng last = new LatLng(0, 0);//上次定位到的位置
    private LocationClient mLocClient;
    private MyLocationListenner myListener = new MyLocationListenner();
    private BitmapDescriptor startBD = BitmapDescriptorFactory.fromResource(R.drawable.ic_me_history_start_point);
    private BitmapDescriptor finishBD = BitmapDescriptorFactory.fromResource(R.drawable.ic_me_history_finish_point);
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private int mCurrentDirection = 0;
    /**
     * Zoom level applied by locateAndZoom; set to 18 in live mode, to 20 at the first stable fix,
     * and updated from the map whenever the user finishes changing the view.
     */
    private int mCurrentZoom;
    private Polyline mPolyline;
    /**
     * 是否开始跑步
     */
    private boolean isStart=false;
    /**
     * 实时里程
     */
    private double distanceTotal=0d;
    private TimeThread timeThread;
    /**
     * Elapsed seconds: 0 means stopped, showTime sets it to 1, and the timer increments it on the
     * UI thread once per second. It is volatile because TimeThread's loop reads it from a
     * background thread and must see onDestroy set it back to 0 in order to exit.
     */
    private volatile int timeNow = 0;
    private SportDataBean sportDataBean;
    /**
     * Camera centre for history mode: the mean latitude and mean longitude of the loaded points.
     */
    private LatLng target;
    /**
     * 轨迹开始时间
     */
    private String sportStartTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_running;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(Bundle state) {
        // A missing extra counts as live mode.
        runningMode=getIntent().getIntExtra("RunningMode",1);
        back.setVisibility(View.VISIBLE);
        operation.setVisibility(View.GONE);
        mBaiduMap = mMapView.getMap();

        mBaiduMap.setMyLocationEnabled(true);
        // Intent codes are remapped before storage: 1 becomes type 0 with the walk title, and 2
        // becomes type 1 with the running title. Codes 3 and 4 keep their value; any other code
        // keeps its value and the running title.
        if (runningMode==1) {
            //实时地图
            runningType=getIntent().getIntExtra("RunningType",0);
            String title=ResourcesUtils.getString(R.string.sport_running);
            if (runningType==1){
                title=ResourcesUtils.getString(R.string.sport_walk);
                runningType=0;
            }else if (runningType==2){
                runningType=1;
                title=ResourcesUtils.getString(R.string.sport_running);
            }else if (runningType==3){
                title=ResourcesUtils.getString(R.string.sport_cycle);
            }else if (runningType==4){
                title=ResourcesUtils.getString(R.string.sport_building);
            }
            topTitle.setText(title);
            runningButton.setVisibility(View.VISIBLE);
            //默认缩放级别18
            mCurrentZoom=18;
            mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {

                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {

                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    // Remembers the user's zoom so that the next locateAndZoom keeps it instead of
                    // resetting it.
                    mCurrentZoom=(int)mapStatus.zoom;
                    LogUtils.i("baidumap"+mCurrentZoom);
                }

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

                }
            });

            // FOLLOWING mode keeps the my-location marker centred as fixes arrive.
            mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null));
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
            option.setOpenGps(true);
            option.setCoorType("bd09ll");//设置返回的定位结果坐标系
            // A fix is requested every 2000 ms, so the five-point stability check needs several
            // seconds of readings.
            int span = 2000;
            option.setScanSpan(span);//发起定位请求的间隔，单位毫秒
            distanceTotal=0;
            mLocClient.setLocOption(option);
            if (mLocClient != null && !mLocClient.isStarted()) {
                mLocClient.start();
            }
        }else if (runningMode==0){
            // History mode requires this extra; its id also selects the stored positions in
            // coordinateConvert.
            sportDataBean=getIntent().getParcelableExtra("SportDataBean");
            String title=ResourcesUtils.getString(R.string.sport_running);
            runningType=sportDataBean.getRunningType();
            if (runningType==0){
                title=ResourcesUtils.getString(R.string.sport_walk);
            }else if (runningType==1){
                title=ResourcesUtils.getString(R.string.sport_running);
            }else if(sportDataBean.getRunningType()==3){
                title=ResourcesUtils.getString(R.string.sport_cycle);
            }else if(sportDataBean.getRunningType()==4){
                title=ResourcesUtils.getString(R.string.sport_building);
            }
            topTitle.setText(title);
            runningButton.setVisibility(View.GONE);
            // Time is stored in seconds and distance in kilometres, matching what insterSportData
            // saves.
            runTime.setText(DatetimeUtils.second2Time((int)sportDataBean.getTime()));
            kmLal.setText(PublicUtils.getThreeDecimal(sportDataBean.getDistance())+"KM");
            //平均时速
            if (sportDataBean.getTime()>0){
                // km/h = km × 3600 / seconds; for example, 2 km over 750 s gives 9.6. The guard
                // avoids dividing by zero.
                sdLal.setText(PublicUtils.getOneDecimal(sportDataBean.getDistance()*60*60/sportDataBean.getTime())+"km/h");
            }
            //卡路里 距离*60*1.036
            double calorie=sportDataBean.getDistance()*60*1.036;
            // For example, 2 km gives 2 × 60 × 1.036 = 124.32 before formatting.
            klLal.setText(PublicUtils.getOneDecimal(calorie)+"kcal");
            //配速=1/当前平均速度
            if (sportDataBean.getDistance()>0 && sportDataBean.getTime()>0){
                // Pace is minutes and seconds per kilometre, based on seconds per km = time /
                // distance. With 2 km in 750 s that is 375, so secondTotal = 375 % 60 = 15 and
                // minuteTotal = (375 - 15) / 60 = 6, shown as 6'15. Both operands are checked
                // positive first.
                int secondTotal=(int)((1/sportDataBean.getDistance())*sportDataBean.getTime()%60);//秒
                int minuteTotal=((int)(sportDataBean.getTime()/sportDataBean.getDistance())-secondTotal)/60 % 60;
                psLal.setText(minuteTotal+"'"+secondTotal);
            }
            // Fills points and target before the camera and polyline use them.
            coordinateConvert();
            // A polyline needs at least two points, so empty or single-point tracks are left
            // undrawn.
            if (points!=null && points.size()>0 && points.size()>1){
                MapStatus.Builder builderNow=new MapStatus.Builder();;
                builderNow.target(target).zoom(20);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builderNow.build()));
                PolylineOptions polylineOptions = new PolylineOptions().width(10)
                        .color(0xAAFF0000).points(points);
                mPolyline = (Polyline) mBaiduMap.addOverlay(polylineOptions);
                // Draws the line above the start marker (z 1) and finish marker (z 2) added by
                // addMarkerOptions.
                mPolyline.setZIndex(3);
            }

        }
    }

    /**
     * 轨迹添加标志点
     */
    private void addMarkerOptions(){
        // Runs only for tracks with two or more points; the start marker goes on the first point
        // and the finish marker on the last.
        if (points!=null && points.size()>0 && points.size()>1) {
            MarkerOptions oStart = new MarkerOptions();//地图标
            oStart.position(points.get(0));
            oStart.icon(startBD);
            oStart.zIndex(1);
            Marker mMarkerA = (Marker) mBaiduMap.addOverlay(oStart);
            MarkerOptions oFinish = new MarkerOptions();// 地图标
            oFinish.position(points.get(points.size()-1)).icon(finishBD).zIndex(2);
            Marker mMarkerB = (Marker) mBaiduMap.addOverlay(oFinish);
        }
    }

    /**
     * 轨迹坐标转换
     */
    private void coordinateConvert(){
        //坐标转换
        new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON);
        double latitudes=0;
        double longitudes=0;
        if (sportDataBean!=null) {
            // Positions are linked to their record through the Sid column, which
            // insertSportPosition fills with the record's row id.
            QueryBuilder<SportPositionDataBean> builder = KyAiApplication.getGreedDao().getSportPositionDataBeanDao().queryBuilder();
            WhereCondition propertyCondition = SportPositionDataBeanDao.Properties.Sid.eq(sportDataBean.getId());
            List<SportPositionDataBean> sportPositionDataBeans = builder.where(propertyCondition).list();
            if (sportPositionDataBeans != null && sportPositionDataBeans.size() > 0) {
                for (int i = 0; i < sportPositionDataBeans.size(); i++) {
                    LatLng latLng = new LatLng(sportPositionDataBeans.get(i).getLatitude(), sportPositionDataBeans.get(i).getLongitude());
                    points.add(latLng);
                    latitudes+=latLng.latitude;
                    longitudes+=latLng.longitude;
                }
        }
        }
        // With no stored positions, both sums and the size are zero, so target becomes NaN;
        // initView uses it only when points has more than one entry.
        target = new LatLng(latitudes/points.size(),longitudes/points.size());
        // Markers are added here, before initView adds the polyline.
        addMarkerOptions();
    }

    /**
     * 经纬度漂移判断
     */
    private LatLng getMostAccuracyLocation(BDLocation location) {
        // The radius is the location SDK's accuracy estimate in metres.
        float radius = location.getRadius();
        LogUtils.i("baidumap:"+radius );
        if (radius > 15) {//百度定位结果误差（位置精度）大于15米的，抛弃
            return null;
        } else {
            /*****
             * 刚开始定位时，连续5个点彼此相距不超过5米，基本上就是固定的位置了，所以，第一次定位时，需要连续判断5次位置
             *
             */
            LatLng currentLatLng = new LatLng(location.getLatitude(),
                    location.getLongitude());
            //与上次位置相距大于5米时，重新开始判断
            if(DistanceUtil.getDistance(last,currentLatLng)>5){
                // Moving last without keeping the point means each jump restarts the count from
                // this fix.
                last=currentLatLng;
                points.clear();
                return null;
            }

            // A fix within 5 m of last is buffered, and after five such consecutive fixes the
            // fifth is returned. So at least six fixes (one seed plus five) are needed when the
            // device is still.
            points.add(currentLatLng);
            last = currentLatLng;
            //累计满5个点才返回
            if (points.size() >= 5) {
                // Clears the buffer so points can be reused as the recorded track; the caller adds
                // the returned point as its first entry.
                points.clear();
                // 精度确认
                return currentLatLng;
            }
            return null;
        }
    }

    /*
     * 对获取的定位进行操作
     */
    private void locateAndZoom(BDLocation location, LatLng currentLatLng){
        mCurrentLat = location.getLatitude();
        mCurrentLon = location.getLongitude();
        locData = new MyLocationData.Builder().accuracy(0.0f)
                .direction(mCurrentDirection).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        // The camera moves to the accepted point, using the zoom held in mCurrentZoom.
        builder = new MapStatus.Builder();
        builder.target(currentLatLng).zoom(mCurrentZoom);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mMapView is set to null in onDestroy, so fixes arriving after teardown are ignored.
            if (location == null || mMapView == null) {
                return;
            }
            if (isFirstLoc) {
                LatLng currentLatLng = getMostAccuracyLocation(location);//位置是否已稳定（连续5个点相距不超过5米）
                if (currentLatLng == null)
                    return;
                isFirstLoc=false;
                // This is the first track point; getMostAccuracyLocation cleared the buffer just
                // before returning it.
                points.add(currentLatLng);
                last = currentLatLng;
                // Zoom 20 is used for the first view, overriding the initial 18.
                mCurrentZoom=20;
                locateAndZoom(location, currentLatLng);//首次定位
                MarkerOptions oStart = new MarkerOptions();//地图标
                oStart.position(points.get(0));
                oStart.icon(startBD);
                mBaiduMap.addOverlay(oStart);
            } else {
                // Before start, later fixes are dropped entirely, so the map stays on the first
                // stable position.
                if (!isStart)
                    return;
                LatLng currentLatLng = new LatLng(location.getLatitude(),
                        location.getLongitude());
                location.getRadius();

                // Moves under 5 m are treated as jitter and are neither recorded nor added to the
                // distance.
                if(DistanceUtil.getDistance(last,currentLatLng)<5){
                    return;
                }

                points.add(currentLatLng);
                last = currentLatLng;
                locateAndZoom(location, currentLatLng);
                // clear() removes every overlay, so the start marker and the whole polyline are
                // redrawn from points on each accepted fix.
                mMapView.getMap().clear();

                MarkerOptions oStart = new MarkerOptions();//地图标
                oStart.position(points.get(0));
                oStart.icon(startBD);
                mBaiduMap.addOverlay(oStart);

                PolylineOptions ooPolyline = new PolylineOptions().width(10)
                        .color(0xAAFF0000).points(points);
                mPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
                // points has at least two entries here: the first stable point plus the one just
                // added.
                double distance= DistanceUtil.getDistance(points.get(points.size()-2),points.get(points.size()-1));
                distance=distance/1000;
                // distanceTotal is in kilometres, since DistanceUtil returns metres and the step
                // is divided by 1000 first.
                distanceTotal=distanceTotal+distance;
                kmLal.setText(PublicUtils.getThreeDecimal(distanceTotal)+"KM");
                //平均时速
                if (timeNow>0){
                    // Uses the same formulas as history mode, with the live totals. During the
                    // 8-second delay before the timer starts, timeNow stays at 1.
                    sdLal.setText(PublicUtils.getOneDecimal(distanceTotal*60*60/timeNow)+"km/h");
                }
                //卡路里 距离*60*1.036
                double calorie=distanceTotal*60*1.036;
                klLal.setText(PublicUtils.getOneDecimal(calorie)+"kcal");
                //配速=1/当前平均速度
                if (distanceTotal>0 && timeNow>0){
                    int secondTotal=(int)((1/distanceTotal)*timeNow%60);//秒
                    int minuteTotal=((int)(timeNow/distanceTotal)-secondTotal)/60 % 60;
                    psLal.setText(minuteTotal+"'"+secondTotal);
                }
            }
        }
    }

    @OnClick({R.id.back,R.id.finish_button,R.id.running_button})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.back:
                if (runningMode==1){
                    if (isStart){
                        showDialog();
                    }else {
                        finish();
                    }
                }else if (runningMode==0){
                    finish();
                }
                break;
            case R.id.running_button:
                // There is no stable fix yet, so the start is refused with a loading message.
                if (isFirstLoc){
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.gps_loading));
                }else {
                    runningButton.setVisibility(View.GONE);
                    finishButton.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.start_sport));
                    // Shared static detection flags are set before the band's run mode is started.
                    ContantParameter.TYPE_DETECTION_DEFAULT=310;
                    ContantParameter.TYPE_DETECTION_RESULT=ContantParameter.TYPE_DETECTION_START;

                    // Starts the band's run mode through YCBTClient; matching real-time responses
                    // are shown in the heart-rate label as the raw map text.
                    YCBTClient.appRunModeStart(1, new BleDataResponse(){
                        @Override
                        public void onDataResponse(int i, float v, HashMap hashMap) {
                        }
                    }, new BleRealDataResponse(){
                        @Override
                        public void onRealDataResponse(int i, HashMap hashMap) {
                            //实时心率
                            if (i == 1536) {
                                heardLal.setText(ResourcesUtils.getString(R.string.heart_rate)+":"+hashMap.toString());
                            }
                        }
                    });
                    // showTime sets isStart, so recording begins with the next accepted fix.
                    showTime();
                    sportStartTime=DatetimeUtils.currentTimeFormat();


                }
                break;
            case R.id.finish_button:

                // Confirming leads to finish(), after which onDestroy ends and saves the session.
                showDialog();
                break;
        }
    }
    /**
     * Mirrors the on-screen back handling so the hardware back key also asks for confirmation
     * during a session; returning true consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            if (runningMode==1){
                if (isStart){
                    showDialog();
                }else {
                    finish();
                }
            }else if (runningMode==0){
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Built on the top activity from AppManager. Confirming restores the buttons and finishes;
     * cancelling leaves the session running.
     */
    private void showDialog() {
        EcgDialog.build(AppManager.getAppManager().getTopActivity())
                .title(ResourcesUtils.getString(R.string.app_tip))
                .content(ResourcesUtils.getString(R.string.stop_sport))
                .positiveText(ResourcesUtils.getString(R.string.confirm))
                .negativeText(ResourcesUtils.getString(R.string.cancel))
                .onPositive(new EcgDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(EcgDialog dialog, EcgDialogAction which) {
                        finishButton.setVisibility(View.GONE);
                        runningButton.setVisibility(View.VISIBLE);
                        finish();
                    }
                })
                .onNegative(new EcgDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(EcgDialog dialog, EcgDialogAction which) {
                    }
                })
                .show();
    }

    /**
     * Ends the band's run mode and finishes the activity when the band answers.
     */
    private void closeSportType(){
        YCBTClient.appRunModeEnd(1, new BleDataResponse() {
            @Override
            public void onDataResponse(int i, float v, HashMap hashMap) {
                finish();
            }
        });
    }


    /**
     * Message 1 starts the timer thread on the main looper; onDestroy removes pending messages so
     * a delayed start cannot fire after teardown.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                timeThread.start();
            }
        }
    };

    private void showTime() {
        if (timeThread!=null){
            timeThread=null;
        }
        timeThread = new TimeThread();
        timeNow =1;
        isStart=true;
        // The timer starts 8 seconds after the button press.
        handler.sendEmptyMessageDelayed(1,8*1000);
    }
    /**
     * Each pass sleeps one second and then posts one UI update that shows and increments timeNow;
     * the loop ends once timeNow is 0, which onDestroy sets.
     */
    public class TimeThread extends Thread { // 线程
        @Override
        public void run() {
            do {
                if (timeNow>0) {
                    try {
                        Thread.sleep(1000);// 线程暂停1秒，单位毫秒
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {// 更新界面
                        @Override
                        public void run() {
                            // Re-checked on the UI thread because onDestroy may have set timeNow
                            // to 0 after the update was posted.
                            if (timeNow>0){
                                String d=DatetimeUtils.second2Time(timeNow);
                                runTime.setText(d);
                                timeNow++;

                            }
                        }
                    });
                }
            } while (timeNow>0); // timeNow大于0时一直运行，用来更新界面
        }
    }
    /**
     * 在MapView销毁前调用。
     */
    @Override
    protected void onDestroy() {
        // Only live mode sets up the location client and the session; history mode only releases
        // the map view and markers.
        if (runningMode==1){
            // Live-mode teardown releases the location client and map before the session is closed
            // and saved.
            mLocClient.unRegisterLocationListener(myListener);
            if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
            }
            // 关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
            mMapView.getMap().clear();
            mMapView.onDestroy();
            mMapView=null;
            startBD.recycle();
            finishBD.recycle();
            if (EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().unregister(this);
            }
            // An active session ends the band's run mode; closeSportType also calls finish when
            // the band answers.
            if (isStart) {
                isStart=false;
                closeSportType();
            }
            // Only tracks with more than five points are saved. This runs before timeNow is reset
            // to 0, so the record keeps the elapsed seconds.
            if (points!=null && points.size()>5){
                insterSportData();
            }
            handler.removeMessages(1);
            timeNow=0;
        }else if (runningMode==0){
            mMapView.onDestroy();
            mMapView=null;
            startBD.recycle();
            finishBD.recycle();
        }
        super.onDestroy();

    }


    /**
     * Saves the session summary; the returned row id becomes the Sid of every position so that
     * coordinateConvert can load them back.
     */
    private void insterSportData(){
        //保存运动数据到数据库
        SportDataBean sportDataBean=new SportDataBean();
        sportDataBean.setDistance(distanceTotal);
        sportDataBean.setUserId(SharPreferenceUtils.getLoginUserId(getApplicationContext()));
        sportDataBean.setDataTime(sportStartTime);
        sportDataBean.setTime(timeNow);
        sportDataBean.setRunningType(runningType);
        long rowID=KyAiApplication.getGreedDao().getSportDataBeanDao().insert(sportDataBean);
        // Positions are written only when the summary insert returns a non-negative row id.
        if (rowID>=0){
            LogUtils.i("baidumap:存入成功"+rowID);
            //插入位置数据
            insertSportPosition(rowID);
        }
    }

    private void insertSportPosition(long sid){
        // Writes one row per track point in recording order, which history mode reads back as the
        // polyline.
        for (int i = 0; i < points.size(); i++) {
            SportPositionDataBean sportPositionDataBean=new SportPositionDataBean();
            sportPositionDataBean.setLatitude(points.get(i).latitude);
            sportPositionDataBean.setLongitude(points.get(i).longitude);
            sportPositionDataBean.setSid(sid);
            long rowID=KyAiApplication.getGreedDao().getSportPositionDataBeanDao().insert(sportPositionDataBean);
            if (rowID>=0){
                LogUtils.i("baidumap:存入成功"+rowID);
            }
        }

    }

    /**
     * 在MapView暂停时调用。
     */
    @Override
    protected void onPause() {
        // Forwards the pause lifecycle to MapView, as the map SDK requires.
        mMapView.onPause();
        super.onPause();
    }

    /**
     * 在MapView恢复时调用。
     */
    @Override
    protected void onResume() {

        mMapView.onResume();
        super.onResume();
    }
}
