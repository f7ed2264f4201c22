/*
 * Static helpers used across the app's screens. They parse and format numbers leniently, manage
 * files and snapshot images, pick an ECG result color, convert weekday text, digit lists and
 * seven-character 0/1 masks between each other, map alarm labels to codes, and check the wearable
 * connection. Several methods compare input against localized string resources, so they only match
 * text built from those same resources. A view snapshot goes through createBitmap into
 * saveBitmapToLocal, which writes one PNG per logged-in user into the share directory. isConnect
 * reads the stored device choice and may show a toast.
 */
package com.lordenix.zhihuikangyuancommunity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.yucheng.ycbtsdk.YCBTClient;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

/**
 * @class PublicUtils
 * 公共工具类
 */
public class PublicUtils {


    /**
     * Integer 转换
     *
     * @param content
     * @return
     */
    public static int parseInt(String content) {
        // Returns 0 for the empty string and for anything Integer.parseInt rejects, including
        // null, decimals and values outside the int range. For example, "42" gives 42, while "4.2"
        // and "3000000000" both give 0 after a printed stack trace. A caller cannot tell a parsed
        // zero from a failure.
        int count = 0;
        if ("".equals(content)) {
            return 0;
        }

        try {
            count = Integer.parseInt(content);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * 得到两位小数
     *
     * @param value
     * @return
     */
    public static String getTwoDecimal(double value) {
        // The pattern forces at least one integer digit and exactly two fraction digits, so 0.5
        // gives "0.50" and 1234.5 gives "1234.50". The decimal separator follows the default
        // locale.
        DecimalFormat df = new DecimalFormat("##########0.00");
        return df.format(value);

    }

    public static String getOneDecimal(double value) {
        // Same scheme with one fraction digit: 7 gives "7.0" and 0.26 gives "0.3".
        DecimalFormat df = new DecimalFormat("##########0.0");
        return df.format(value);

    }

    /**
     * 得到三位小数
     *
     * @param value
     * @return
     */
    public static String getThreeDecimal(double value) {
        // Three fraction digits: 1.5 gives "1.500".
        DecimalFormat df = new DecimalFormat("##########0.000");
        return df.format(value);

    }

    /**
     * 删除文件
     *
     * @param file
     */
    public static void deleteFile(File file) {
        // Null and missing files are ignored, and the boolean result of delete() is dropped, so a
        // failed delete is silent.
        if (file != null && file.exists()) {
            file.delete();
        }

    }

    /**
     * 创建文件夹
     *
     * @param path
     */
    public static void createFileDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates missing parents; its result is not checked, so the directory may
            // still be absent afterwards.
            dir.mkdirs();
        }

    }

    /**
     * 将view 转化为bitmap
     *
     * @param view
     * @return
     */
    public static String createBitmap(Context context, View view) {
        // The view must already be laid out, because a zero width or height makes
        // Bitmap.createBitmap throw. The white fill is drawn before view.draw so transparent parts
        // of the view come out white in the saved PNG.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return saveBitmapToLocal(context, bitmap);
    }


    /**
     * Returns the target path even when opening or writing the file failed, so the result does not
     * show whether the image exists. The share directory string is prefixed as-is and must already
     * end with a path separator.
     */
    public static String saveBitmapToLocal(Context context, Bitmap bitmap) {
        // One file per logged-in user, so each call replaces that user's previous image. The
        // characters "-", " " and ":" are stripped from the file name.
        String fileName = SharPreferenceUtils.getLoginUserId(context) + ".png";
        fileName = KyAiApplication.getShareDir() + fileName.replace("-", "").replace(" ", "").replace(":", "");
        File file = new File(fileName);

        if (file.exists()) {
            //删除旧文件图片
            deleteFile(file);
        }

        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * 由网络图片路径生产bitmap
     *
     * @param url
     * @return
     */
    public static Bitmap getBitMBitmap(String url) {
        // Performs blocking network I/O on the calling thread. Returns null when the URL is
        // malformed (MalformedURLException is an IOException), when connecting or reading fails,
        // or when the bytes do not decode as an image.
        Bitmap map = null;
        try {
            URL imageUrl = new URL(url);
            URLConnection conn = imageUrl.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            try {
                map = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取心电结果展示颜色
     *
     * @param context
     * @param last_heart_result
     * @return
     */
    public static int getTrendClort(Context context, String last_heart_result) {
        // The checks run in this order, and the first resource text found anywhere in the result
        // wins. For example, a result mentioning both normal sinus rhythm and atrial premature
        // beats gets the normal sinus rhythm color. Empty or null input, and text matching none of
        // the entries, keep base_color. The variable holds a color resource id until the final
        // getColor call.
        int color = R.color.base_color;

        if (TextUtils.isEmpty(last_heart_result)) {
            color = R.color.base_color;
        } else if (last_heart_result.contains(context.getResources().getString(R.string.normal_sinus_rhythm))) {
            color = R.color.normal_sinus_rhythm;
        } else if (last_heart_result.contains(context.getResources().getString(R.string.auricular_fibrillation))) {
            color = R.color.auricular_fibrillation;
        } else if (last_heart_result.contains(context.getResources().getString(R.string.atrial_flutter))) {
            color = R.color.atrial_flutter;
        } else if (last_heart_result.contains(context.getResources().getString(R.string.complete_right_bundle_branch_block))) {
            color = R.color.complete_right_bundle_branch_block;
        } else if (last_heart_result.contains(context.getResources().getString(R.string.complete_left_bundle_branch_block))) {
            color = R.color.complete_left_bundle_branch_block;
        } else if (last_heart_result.contains(context.getResources().getString(R.string.atrial_premature_beats))) {
            color = R.color.atrial_premature_beats;
        } else if (last_heart_result.contains(context.getResources().getString(R.string.premature_ventricualr_contraction))) {
            color = R.color.premature_ventricualr_contraction;
        } else if (last_heart_result.contains(context.getResources().getString(R.string.sinus_bradycardia))) {
            color = R.color.sinus_bradycardia;
        } else if (last_heart_result.contains(context.getResources().getString(R.string.nodal_tachycardia))) {
            color = R.color.nodal_tachycardia;
        }

        return context.getResources().getColor(color);
    }

    /**
     * 得到星期数据二进制字符串（周日在前，周一在后）
     *
     * @param result
     * @return
     */
    public static String getWeekDataNum(String result) {
        // result must not be null. The output has seven characters, Sunday first and Monday last,
        // each '1' when that day's character appears anywhere in the text. For example, "周一,周三"
        // gives "0000101" and "周日" gives "1000000".
        if (result.contains("周")) {
            result = result.replace("周", "");
        }

        String data = "";
        // 周日
        if (result.contains("日")) {
            data += "1";
        } else {
            data += "0";
        }
        // 周六
        if (result.contains("六")) {
            data += "1";
        } else {
            data += "0";
        }
        // 周五
        if (result.contains("五")) {
            data += "1";
        } else {
            data += "0";
        }
        // 周四
        if (result.contains("四")) {
            data += "1";
        } else {
            data += "0";
        }
        // 周三
        if (result.contains("三")) {
            data += "1";
        } else {
            data += "0";
        }
        // 周二
        if (result.contains("二")) {
            data += "1";
        } else {
            data += "0";
        }
        // 周一
        if (result.contains("一")) {
            data += "1";
        } else {
            data += "0";
        }

        return data;
    }

    /**
     * 得到星期数据
     *
     * @param result
     * @return
     */
    public static String getWeekData(String result) {
        // Each digit 1 to 7 found anywhere in result maps to 一 to 日. The days always come out in
        // Monday-to-Sunday order whatever the input order, joined with commas after 周. For
        // example, "531" gives "周一,三,五" and "7" gives "周日". Null, empty, or text with no such
        // digit gives "周".
        if (result != null && result.length() > 0) {
            String week = "";
            // 周一
            if (result.contains("1")) {
                week += "一,";
            }
            // 周二
            if (result.contains("2")) {
                week += "二,";
            }
            // 周三
            if (result.contains("3")) {
                week += "三,";
            }
            // 周四
            if (result.contains("4")) {
                week += "四,";
            }
            // 周五
            if (result.contains("5")) {
                week += "五,";
            }
            // 周六
            if (result.contains("6")) {
                week += "六,";
            }
            // 周日
            if (result.contains("7")) {
                week += "日,";
            }

            String StartData = "周";
            // Removes the comma left after the last day.
            String EndData = week.length() > 0 ? week.substring(0, week.length() - 1) : "";

            return StartData + EndData;
        }
        return "周";
    }

    /**
     * 得到本地星期数据
     *
     * @param result
     * @return
     */
    public static String getWeekDataResult(String result) {
        if (TextUtils.isEmpty(result)) {
            // Empty or null input means every day is selected.
            return "1111111";
        }

        if (result.contains("周")) {
            result = result.replace("周", "");
        }

        // Monday's bit is appended first and every later day is prepended. The finished string
        // therefore reads Sunday first and Monday last, the same layout getWeekDataNum produces:
        // "一,五" gives "0010001".
        String data = "";
        // 周一
        if (result.contains("一")) {
            data += "1";
        } else {
            data += "0";
        }
        // 周二
        if (result.contains("二")) {
            data = "1" + data;
        } else {
            data = "0" + data;
        }
        // 周三
        if (result.contains("三")) {
            data = "1" + data;
        } else {
            data = "0" + data;
        }
        // 周四
        if (result.contains("四")) {
            data = "1" + data;
        } else {
            data = "0" + data;
        }
        // 周五
        if (result.contains("五")) {
            data = "1" + data;
        } else {
            data = "0" + data;
        }
        // 周六
        if (result.contains("六")) {
            data = "1" + data;
        } else {
            data = "0" + data;
        }
        // 周日
        if (result.contains("日")) {
            data = "1" + data;
        } else {
            data = "0" + data;
        }

        return data;
    }

    /**
     * type must not be null. Exact matches against the localized labels yield codes 0 to 7. Any
     * other text falls through to 0, the same code as the rise label. The int overload below
     * performs the reverse mapping.
     */
    public static int getAlarmType(String type) {
        int alarmType = 0;
        if (type.equals(ResourcesUtils.getString(R.string.rise))) {
            alarmType = 0;
        } else if (type.equals(ResourcesUtils.getString(R.string.sleeping))) {
            alarmType = 1;
        } else if (type.equals(ResourcesUtils.getString(R.string.take_exercise))) {
            alarmType = 2;
        } else if (type.equals(ResourcesUtils.getString(R.string.take_medicine))) {
            alarmType = 3;
        } else if (type.equals(ResourcesUtils.getString(R.string.appointment))) {
            alarmType = 4;
        } else if (type.equals(ResourcesUtils.getString(R.string.party))) {
            alarmType = 5;
        } else if (type.equals(ResourcesUtils.getString(R.string.meeting))) {
            alarmType = 6;
        } else if (type.equals(ResourcesUtils.getString(R.string.custom))) {
            alarmType = 7;
        }
        return alarmType;
    }

    public static String getAlarmType(int type) {
        String alarmType = "";
        // Codes outside 0 to 7 return the empty string.
        switch (type) {
            case 0:
                alarmType = ResourcesUtils.getString(R.string.rise);
                break;
            case 1:
                alarmType = ResourcesUtils.getString(R.string.sleeping);
                break;
            case 2:
                alarmType = ResourcesUtils.getString(R.string.take_exercise);
                break;
            case 3:
                alarmType = ResourcesUtils.getString(R.string.take_medicine);
                break;

            case 4:
                alarmType = ResourcesUtils.getString(R.string.appointment);
                break;
            case 5:
                alarmType = ResourcesUtils.getString(R.string.party);
                break;

            case 6:
                alarmType = ResourcesUtils.getString(R.string.meeting);
                break;
            case 7:
                alarmType = ResourcesUtils.getString(R.string.custom);
                break;

        }
        return alarmType;
    }

    /**
     * 是否连接
     *
     * @param context
     * @return
     */
    public static boolean isConnect(Context context) {
        // The stored device choice decides the check. A choice of 1 returns true without checking
        // anything. A choice of 2 requires YCBTClient.connectState() to equal 10 exactly. A choice
        // of 3 asks the ZhbraceletApplication service. For choices 2 and 3, a not-connected result
        // also shows the connect-device-first toast. Any other choice returns false without a
        // toast. The preference is read again for each branch tested.
        if (SharPreferenceUtils.getChoiceDevice(context) == 1) {
            return true;
        } else if (SharPreferenceUtils.getChoiceDevice(context) == 2) {
            if (YCBTClient.connectState() == 10) {
                return true;
            } else {
                ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                return false;
            }
        } else if (SharPreferenceUtils.getChoiceDevice(context) == 3) {
            if (ZhbraceletApplication.getZhBraceletService().getBleConnectState()) {
                return true;
            } else {
                ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
            }
        }

        return false;
    }
}
