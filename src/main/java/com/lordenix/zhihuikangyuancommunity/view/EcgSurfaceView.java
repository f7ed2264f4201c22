/*
 * Draws a single-channel ECG trace over a millimetre grid on a SurfaceView, redrawing one full
 * screen of samples at a time on a background thread. Callers set the screen size, speed and
 * sample rate before layout, because onSizeChanged turns them into pixels per sample and samples
 * per screen. Incoming samples are converted to pixel Y values as they are queued into ecg0Datas.
 * startThread runs a loop that calls startDrawWave whenever isRunning is set and the queue is
 * non-empty; startDrawWave plots the newest screenful and trims older points.
 */
package com.lordenix.zhihuikangyuancommunity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @desc 单通道ECG电图画波形用
 *
 */

public class EcgSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder surfaceHolder;
    private Canvas mCanvas;
    private Paint mPaint;

    /**
     * undulate color
     */
    protected int mLineColor;
    /**
     * 坐标系网格颜色
     */
    protected int mGridColor;
    /**
     * 坐标系小网格颜色
     */
    protected int mSGridColor;

    //当前ECG电图使用的屏幕尺寸信息
    private double mScreenWidth;
    private double mScreenHeight;
    private double mScreenDisplaySize;

    /**
     * 阶段性的实际数据-一通道
     */
    private List<Float> ecg0Datas = new ArrayList<>(5451);

    private int mWidth,mHeight;
    //每个点在X轴上的步长
    private float lockWidth;
    //当前画图的整个x轴宽度
    private float startX = 0;
    //基准线--Y轴位置,保证上一次画到此处时，下一次画图由此开始
    private float startY0;

    /**
     * 基准线的Y轴位置
     */
    private float defaultHeight;
    /**
     * 一个屏幕能画多少个点
     */
    private int drawDotSize = 1817;

    /**
     * Fixed at 45 from the initial 1817 (1817 × 0.025 = 45.425, truncated). Later changes to
     * drawDotSize do not update it.
     */
    private int deleteSize = (int)( drawDotSize*0.025);
    /**
     * Holds four floats per segment (start x, start y, end x, end y), the layout Canvas.drawLines
     * expects. startDrawWave grows it when a screen holds more points.
     */
    private float[] drawData = new float[drawDotSize * 4];

    /**
     * 是否正在画图
     */
    private volatile boolean isDraw = false;

    /**
     * 画布背景色
     */
    protected int mBackgroundColor = Color.WHITE;

    /**
     * 实际毫米像素
     */
    protected float mGridWidth = 35.425f; //1方格=5mm
    protected float mSGridWidth =7.085f;  //小格=1mm

    /**
     * 画图的速度
     */
    private double mSpeed ;
    /**
     * 画图的振幅
     */
    private double mGain ;

    //采样率相关
    private double mSample;



    public EcgSurfaceView(Context context) {
        this(context, null);
    }

    public EcgSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcgSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceHolder = this.getHolder();
        surfaceHolder.addCallback(this);

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
    }

    public void addEcgData0(List<Float> datas) {
        // The queue is locked here and in the drawing thread, because producers and the drawer
        // share it.
        synchronized (ecg0Datas) {
            for (float data : datas) {
                ecg0Datas.add(ecgConver(data));
            }
        }
    }

   /**
    * Static, so every EcgSurfaceView shares this flag: starting or stopping one view's loop
    * affects all of them.
    */
   public static volatile boolean isRunning = false;

    public void setRunning(boolean run) {
        isRunning = run;
    }

    public boolean getIsRunning() {
        return isRunning;
    }


    public void addEcgData0(float[] data) {
        synchronized (ecg0Datas) {
            for (float datum : data) {
                ecg0Datas.add(ecgConver(datum));
            }
        }
    }

    /**
     * 单通道ECG电图数据转换
     */
    private float ecgConver(float data) {
        // Converts a raw sample to a screen Y, where 100 units equal 1 mm above the baseline.
        // Positive values go up because screen Y grows downward; at 7 px/mm, a sample of 1000
        // lands 70 px above defaultHeight. It uses the baseline and density in force when the
        // sample is added, so layout and setScreenDPI must come first.
        return (float) (defaultHeight - data * getPPMM() / 100 );
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(mBackgroundColor);
        mPaint.setStrokeWidth(3f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);

        // 设置大网格颜色
        mGridColor = ResourcesUtils.getColor(R.color.grid_color);
        // 设置小网格颜色
        mSGridColor = ResourcesUtils.getColor(R.color.sgrid_color);
        // 设置线条颜色
        mLineColor = ResourcesUtils.getColor(R.color.black);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 获取画布并绘制背景和网格
        Canvas canvas = holder.lockCanvas();
        canvas.drawColor(mBackgroundColor);
        drawXY(canvas);
        // 解锁
        holder.unlockCanvasAndPost(canvas);
    }

    /**
     * 获得当前屏幕的信息
     */
    public void setScreenDPI(double size , double screenWidth , double screenHeight) {
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
        mScreenDisplaySize = size;
        // Small squares become 1 mm and large ones 5 mm in pixels, replacing the defaults.
        mSGridWidth= (float) getPPMM();
        mGridWidth = 5 * mSGridWidth;
    }

    /**
     *当前屏幕每英寸多少个像素
     */
    private double setDPI() {
        return Math.sqrt((mScreenWidth * mScreenWidth) + (mScreenHeight * mScreenHeight)) / mScreenDisplaySize;
    }

    /**
     * 当前屏幕每英寸多少个像素
     */
    private double getPPI() {
        // Diagonal in pixels divided by the diagonal in inches. For example, 1920 × 1080 on a
        // 5.5-inch screen gives about 2203 / 5.5 ≈ 400.5 px per inch, or ≈ 15.8 px per mm.
        return Math.sqrt((mScreenWidth * mScreenWidth) + (mScreenHeight * mScreenHeight)) / mScreenDisplaySize;
    }

    /**
     * 当前屏幕每毫米多少个像素
     */
    private double getPPMM() {
        return getPPI() / 25.4f;
    }
    /**
     * 设置运动速度与振幅
     */
    public void setSpeedAndGain(double speed , double gain) {
         mSpeed = speed;
         mGain  = gain;
    }

    //设置此值后之再设置ECG线屏幕当前宽高信息对ECG波形进行绘制
    public void setSample(double sample) {
        // Stores the sample period in seconds, so 250 Hz becomes 0.004.
        mSample  = 1f/sample;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        isRunning = true;

        // Pixels per sample = px/mm × mm/s × seconds per sample. At 7 px/mm, 25 mm/s and 250 Hz
        // this is 0.7 px, so a 700 px wide view holds 1000 samples. Speed and sample rate are read
        // only here, so they must be set before layout.
        lockWidth = (float) (getPPMM() * mSpeed * mSample ) ;
        drawDotSize = (int)( mWidth / lockWidth );
        // Baseline at mid-height; ecgConver reads it, so it has to be set before any sample is
        // converted.
        startY0 = this.mHeight / 2;
        defaultHeight = startY0;
        init();
        // Queues one sample on the baseline, so the drawing loop has something to draw before real
        // data arrives.
        addEcgData0(new float[]{0});
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
       stopThread();
        if (mCanvas == null) return;
        mCanvas.save();
        mCanvas.restore();
    }
    /**
     * 开启线程
     */
    public void startThread() {
        isRunning = true;
        new Thread(drawRunnable).start();
    }


    /**
     * 停止线程
     */
    public void stopThread() {
        isRunning = false;
    }

    Runnable drawRunnable = new Runnable() {
        @Override
        public void run() {
            // Loops without sleeping. startDrawWave keeps the last screen of points, so the queue
            // stays non-empty and the same data is redrawn until new samples arrive.
            while (isRunning ) {
                boolean hasData;
                synchronized (ecg0Datas) {
                    hasData = ecg0Datas.size() > 0;
                }
                if (hasData && !isDraw) {
                    startDrawWave();
                }
            }
        }
    };

    /**
     * 真正开始画图
     */
    private void startDrawWave() {
        isDraw = true;
        startX = 0;
        startY0 = this.mHeight / 2;
        //每次从最中间开始画
        defaultHeight = startY0;
        int dotSize = drawDotSize;
        if (drawData.length < dotSize * 4) {
            drawData = new float[dotSize * 4];
        }
        synchronized (ecg0Datas) {
        // Index of the first point to plot, chosen so the newest sample ends at the right edge. It
        // is negative when less than a screen is queued: 300 queued with 1000 per screen gives
        // -700, so the first 700 segments stay on the baseline and the data appears at the right.
        int removePosition = ecg0Datas.size() - dotSize;
        //每次画一个屏幕的点
        for (int i = 0; i < dotSize; i++) {
            float x0 = startX + lockWidth;//当前点的X坐标
            int index = removePosition + i;
            float y0 ;
            if (index>=0 && index<ecg0Datas.size()
                    && ecg0Datas.get(index) != null){
                y0 = ecg0Datas.get(index);
            }else {
                y0 = defaultHeight;
            }
            // Each segment joins the previous point to the current one, starting from (0,
            // baseline).
            drawData[i * 4] = startX;
            drawData[i * 4 + 1] = startY0;
            drawData[i * 4 + 2] = x0;
            drawData[i * 4 + 3] = y0;
            LogUtils.i("ECG画图----Y轴数据点："+startY0);
            startX = x0;
            startY0 = y0;
        }
        // Drops everything older than the plotted screen, leaving at most dotSize points; nothing
        // is removed when removePosition is negative.
        for (int i = 0; i < removePosition; i++) {
            ecg0Datas.remove(0);
        }
        }

        mCanvas =surfaceHolder.lockCanvas();
        // lockCanvas returns null when the surface is unavailable; the frame is skipped and isDraw
        // cleared so the loop can try again.
        if (mCanvas == null) {
            isDraw = false;
            return;
        }
        //清屏（画网格）
        mCanvas.drawColor(mBackgroundColor);
        LogUtils.i("ECG画图---------开始");
        drawXY(mCanvas);
        mPaint.setColor(mLineColor);
        mPaint.setStrokeWidth(2f);
        //画一个屏幕的数据
        mCanvas.drawLines(drawData, 0, dotSize * 4, mPaint);
        LogUtils.i("ECG画图---------结束");
        try {
            //将画布内容显式报出，注意，这里必须判断是否为空，不然在Surface中断后系统会报错
            if (surfaceHolder != null) {
                surfaceHolder.unlockCanvasAndPost(mCanvas);
                LogUtils.i("ECG画图---------刷新界面");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        isDraw = false;
    }

    /**
     * 绘制网格
     */
    private void drawXY(Canvas mCanvas) {
        mCanvas.save();
        //绘制小网格的行数和列数
        int mSWRow = (int) (( mWidth / mSGridWidth ) + 1);
        int mSHRow = (int) (( mHeight / mSGridWidth ) + 1);

        mPaint.setColor(mSGridColor);
        mPaint.setStrokeWidth(1);
        for (int i = 1; i < mSWRow; i++) {
            mCanvas.drawLine((mSGridWidth * i), -1 * mSGridWidth, (mSGridWidth * i), mHeight, mPaint);
        }
        for (int i = 1; i < mSHRow; i++) {
            mCanvas.drawLine(-1 * mSGridWidth, (mSGridWidth * i), mWidth, (mSGridWidth * i), mPaint);
        }

        //绘制大网格
        int WRow = (int) (( mWidth / mGridWidth ) + 1);
        // Large squares repeat the scheme every 5 mm with a thicker stroke, drawn after the small
        // grid so they lie on top.
        int HRow = (int) (( mHeight / mGridWidth ) + 1);
        // 画笔颜色
        mPaint.setColor(mGridColor);
        mPaint.setStrokeWidth(2);
        for (int i = 1; i < WRow; i++) {
            mCanvas.drawLine((mGridWidth * i), -1 * mGridWidth, (mGridWidth * i), mHeight, mPaint);
        }
        for (int i = 1; i < HRow; i++) {
            mCanvas.drawLine(-1 * mGridWidth, (mGridWidth * i), mWidth, (mGridWidth * i), mPaint);
        }

        mCanvas.restore();
    }

    /**
     * 从起始点拔点，保证都能走到这个基线上
     * 目的是队列里减少这么多数据
     * <p>
     * 此方法可以动态调节减少随机的点的个数，当数据不够它也能根据实际情况来，数据巨多，和本身要画的点一样多，这样画一屏就消化完
     * 但是已经计算的值不会丢失被利用
     */
    private int removeSize(int size) {
        // Picks how many queued points to drop from the queue length: at least four screens gives
        // 108, two gives 90 and one gives 72. Otherwise the result is capped at deleteSize (45),
        // and sizes of 45 or less come back unchanged.
        if (size >= drawDotSize * 4) {
            size = 108;
        } else if (size >= drawDotSize * 2) {
            size = 90;
        } else if (size >= drawDotSize) {
            size = 72;
        } else if (size > deleteSize) {
            size = deleteSize;
        }
        return size;
    }

    /**
     * 停止画图并移除SurfaceHolder回调
     */
    public void removeHolderCallback(){
        // Stops the loop and detaches this view from surface callbacks, so later surface events no
        // longer reach it.
        if (surfaceHolder!=null) {
            isRunning = false;
            surfaceHolder.removeCallback(this);
        }
    }
}
