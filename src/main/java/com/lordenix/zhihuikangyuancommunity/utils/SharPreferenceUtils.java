/*
 * Stores and reads app settings through SpUtils as typed static getter and setter pairs. They
 * cover the login session, the user profile, the paired Bluetooth device and wearable options.
 * Each pair shares one literal key, and each getter passes a fallback that is returned while
 * nothing is stored under that key. isLogin derives login state from the stored token and user id.
 * setUser copies a UserInfoBean into separate keys, and loginOut uses isLogin, clearUserInfo,
 * JPush and TagAliasOperatorHelper to end a session. The locale is the one value held only in a
 * static field rather than in storage.
 */
package com.lordenix.zhihuikangyuancommunity.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.helper.TagAliasOperatorHelper;

import java.util.Locale;

/**
 * All members are static, so every caller in the process shares the same stored keys and the same
 * in-memory locale field; nothing is cached here, and each call goes straight to SpUtils.
 */
public class SharPreferenceUtils {
    /**
     * Kept only in memory, unlike every other value in this class: it starts as Locale.ENGLISH
     * each time the class is loaded and changes only through setSystemCurrentLocal, without any
     * SpUtils write.
     */
    private static Locale systemCurrentLocal = Locale.ENGLISH;

    public static Locale getSystemCurrentLocal() {
        return systemCurrentLocal;
    }

    public static void setSystemCurrentLocal(Locale systemCurrentLocal) {
        SharPreferenceUtils.systemCurrentLocal = systemCurrentLocal;
    }

    /**
     * 保存选择的语言
     *
     * @param context
     */
    public static void saveSelectLanguage(Context context, int language) {
        // Shares the key "language_select" with getSelectLanguage; renaming the key in one place
        // only would make the getter fall back to 0 from then on.
        SpUtils.putInt(context, "language_select", language);
    }

    /**
     * 获取选择的语言
     *
     * @param context
     * @return 默认 0
     */
    public static int getSelectLanguage(Context context) {
        // Returns 0 until saveSelectLanguage has stored a value, so 0 doubles as "never chosen"
        // and as whatever language code 0 means to callers.
        return SpUtils.getInt(context, "language_select", 0);
    }

    /**
     * 保存和医生的chatid
     *
     * @param context ;
     */
    public static void setChatDoctorId(Context context, String id) {
        SpUtils.putString(context, "chatDoctorId", id);
    }

    /**
     * 获取 和医生的chatid
     *
     * @param context
     * @return ;
     */
    public static String getChatDoctorId(Context context) {
        // The fallback is the text "0" rather than an empty string, so callers that test for
        // emptiness will not detect an unset id here.
        return SpUtils.getString(context, "chatDoctorId", "0");
    }



    /**
     * 保存已咨询默认医生的id
     *
     * @param context ;
     */
    public static void setConsultUserId(Context context, String id) {
        SpUtils.putString(context, "consult_user_id", id);
    }

    /**
     * 获取 已咨询默认医生的id
     *
     * @param context
     * @return ;
     */
    public static String getConsultUserId(Context context) {
        // Like getChatDoctorId, an unset value comes back as the string "0", not as null or "".
        return SpUtils.getString(context, "consult_user_id", "0");
    }




    /**
     * 保存健康报告订阅状态
     *
     * @param context ;
     */
    public static void setSubscribeHealthReport(Context context, int id) {
        SpUtils.putInt(context, "subscribeHealthReport", id);
    }

    /**
     * 获取健康报告订阅状态
     *
     * @param context
     * @return ;
     */
    public static int getSubscribeHealthReport(Context context) {
        // Read back the int that setUser copies from UserInfoBean.is_subscribe; 0 is returned
        // before any value is stored.
        return SpUtils.getInt(context, "subscribeHealthReport", 0);
    }




    /**
     * 判断用户是否登录
     *
     * @param context ;
     */
    public static boolean isLogin(Context context) {
        // The token and the user id are read from two separate keys that setUser writes one after
        // the other, and both must be present for the session to count.
        String token = getLoginAccessToken(context);
        String userId = getLoginUserId(context);
        // TextUtils.isEmpty treats null and "" alike, so a missing token or id on either side
        // makes this false; for example a stored id "42" with an empty token still reports not
        // logged in.
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId);
    }

    /**
     * 是否第一次打开APP
     * @param context
     * @param userId
     */
    public static void setFirstOpenApp(Context context,boolean userId) {
        // The parameter is named userId but holds the boolean flag written under "isFirstOpenApp".
        SpUtils.putBoolean(context, "isFirstOpenApp", userId);
    }
    /**
     * 获取是否第一次打开APP
     *
     * @param context
     * @return
     */
    public static boolean getFirstOpenApp(Context context) {
        // Defaults to true, so a fresh install reports a first open until setFirstOpenApp(context,
        // false) has been called.
        return SpUtils.getBoolean(context, "isFirstOpenApp", true);
    }



    /**
     * 保存登录的userId
     *
     * @param context ;
     */
    public static void setLoginUserId(Context context, String userId) {
        // Written by setUser and read by isLogin; storing an empty value here is enough to make
        // isLogin return false.
        SpUtils.putString(context, "user_id", userId);
    }

    /**
     * 获取登录的userId
     *
     * @param context
     * @return ;
     */
    public static String getLoginUserId(Context context) {
        // Falls back to "", which isLogin treats as logged out.
        return SpUtils.getString(context, "user_id", "");
    }


    /**
     * 保存登录的用户名
     *
     * @param context ;
     */
    public static void setLoginUserName(Context context, String userId) {
        // setUser does not call this setter, so the "user_name" key keeps its previous value
        // across setUser and clearUserInfo.
        SpUtils.putString(context, "user_name", userId);
    }

    /**
     * 获取登录的用户名
     *
     * @param context
     * @return ;
     */
    public static String getLoginUserName(Context context) {
        return SpUtils.getString(context, "user_name", "");
    }


    /**
     * 保存用户名
     *
     * @param context ;
     */
    public static void setLoginUserFullName(Context context, String userId) {
        // The stored key is "user_fullname", which setUser fills from UserInfoBean.user_fullname.
        SpUtils.putString(context, "user_fullname", userId);
    }

    /**
     * 获取用户名
     *
     * @param context
     * @return ;
     */
    public static String getLoginUserFullName(Context context) {
        return SpUtils.getString(context, "user_fullname", "");
    }

    /**
     * 保存用户头像url
     *
     * @param context ;
     */
    public static void setLoginUserImage(Context context, String userId) {
        SpUtils.putString(context, "user_image", userId);
    }

    /**
     * 获取用户头像url
     *
     * @param context
     * @return ;
     */
    public static String getLoginUserImage(Context context) {
        return SpUtils.getString(context, "user_image", "");
    }


    /**
     * 保存用户电话
     *
     * @param context ;
     */
    public static void setLoginUserPhone(Context context, String userId) {
        SpUtils.putString(context, "user_phone", userId);
    }

    /**
     * 获取用户电话
     *
     * @param context
     * @return ;
     */
    public static String getLoginUserPhone(Context context) {
        return SpUtils.getString(context, "user_phone", "");
    }


    /**
     * 保存用户性别
     *
     * @param context ;
     */
    public static void setLoginUserSex(Context context, String userId) {
        SpUtils.putString(context, "user_sex", userId);
    }

    /**
     * 获取用户性别
     *
     * @param context
     * @return ;
     */
    public static String getLoginUserSex(Context context) {
        return SpUtils.getString(context, "user_sex", "");
    }


    /**
     * 保存用户年龄
     *
     * @param context ;
     */
    public static void setLoginUserAge(Context context, String userId) {
        SpUtils.putString(context, "user_age", userId);
    }

    /**
     * 获取用户年龄
     *
     * @param context
     * @return ;
     */
    public static String getLoginUserAge(Context context) {
        return SpUtils.getString(context, "user_age", "");
    }


    /**
     * 保存用户目标步数
     *
     * @param context ;
     */
    public static void setLoginUserStepNum(Context context, int userWx) {
        // setUser writes 0 here when the bean's step text is empty, so a stored 0 and the getter's
        // fallback of 30 are different outcomes.
        SpUtils.putInt(context, "user_step_num", userWx);
    }

    /**
     * 获取用户目标步数
     *
     * @param context
     * @return ;
     */
    public static int getLoginStepNum(Context context) {
        // Returns 30 only when the key was never written; after setUser has run, the stored value,
        // possibly 0, wins.
        return SpUtils.getInt(context, "user_step_num", 30);
    }

    /**
     * 保存用户体重
     *
     * @param context ;
     */
    public static void setLoginUserWeight(Context context, int userId) {
        SpUtils.putInt(context, "user_weight", userId);
    }

    /**
     * 获取用户体重
     *
     * @param context
     * @return ;
     */
    public static int getLoginUserWeight(Context context) {
        // Fallback of 60 applies only before setUser or setLoginUserWeight has stored anything.
        return SpUtils.getInt(context, "user_weight", 60);
    }


    /**
     * 保存用户身高
     *
     * @param context ;
     */
    public static void setLoginUserHeight(Context context, int userId) {
        SpUtils.putInt(context, "user_height", userId);
    }

    /**
     * 获取用户身高
     *
     * @param context
     * @return ;
     */
    public static int getLoginUserHeight(Context context) {
        // Fallback of 170 applies only before setUser or setLoginUserHeight has stored anything.
        return SpUtils.getInt(context, "user_height", 170);
    }


    /**
     * 登录区域信息
     * @return
     */
    public static void setCountryRegion(Context context, int userId) {
        SpUtils.putInt(context, "countryRegion", userId);
    }

    /**
     * 获取区域信息
     *
     * @param context
     * @return ;
     */
    public static int getCountryRegion(Context context) {
         // Region code defaults to 86 when none has been saved with setCountryRegion.
         return SpUtils.getInt(context, "countryRegion", 86);
    }



    /**
     * 保存token
     * @param context
     * @param userId
     */
    public static void setLoginAccessTokenn(Context context,String userId) {
        // The setter name carries a doubled "n" while the getter is getLoginAccessToken; both use
        // the key "AccessToken", which isLogin depends on.
        SpUtils.putString(context, "AccessToken", userId);
    }
    /**
     * 获取token
     *
     * @param context
     * @return ;
     */
    public static String getLoginAccessToken(Context context) {
        // Returns "" when unset, which is one of the two conditions that make isLogin false.
        return SpUtils.getString(context, "AccessToken", "");
    }

    /**
     * 保存是否是老用户
     * @param context
     * @param userId
     */
    public static void setLoginUserIsOld(Context context,String userId) {
        SpUtils.putString(context, "user_is_old", userId);
    }
    /**
     * 获取是否是老用户
     *
     * @param context
     * @return ;
     */
    public static String getLoginUserIsOld(Context context) {
        // Kept as a string exactly as copied from UserInfoBean.user_is_old; no conversion is done
        // here.
        return SpUtils.getString(context, "user_is_old", "");
    }


    /**
     * 保存 设备类型选择
     *
     * @param context ;
     */
    public static void setChoiceDevice(Context context, int type) {
        SpUtils.putInt(context, "choice_device", type);
    }

    /**
     * 获取 设备类型
     *
     * @param context
     * @return ;
     */
    public static int getChoiceDevice(Context context) {
        // loginOut writes 0 here, which equals the fallback, so after logout a caller cannot tell
        // a reset from a never-set value.
        return SpUtils.getInt(context, "choice_device", 0);
    }

    /**
     * 保存设备mac
     *
     * @param context ;
     */
    public static void setBluetoothMac(Context context,String mac) {
        // cleanBluetoothInfo passes null here; what is then stored or read back depends on
        // SpUtils.
        SpUtils.putString(context, "blueToothMac", mac);
    }

    /**
     * 获取设备mac
     *
     * @param context ;
     *
     */
    public static String getBluetoothMac(Context context) {
        // Read by callers to find the paired device's MAC; "" is returned when nothing was saved.
        return   SpUtils.getString(context, "blueToothMac", "");
    }

    /**
     * 保存设备sn
     *
     * @param context ;
     */
    public static void setBluetoothSn(Context context,String sn) {
        SpUtils.putString(context, "blueToothSn", sn);
    }

    /**
     * 获取设备sn
     *
     * @param context ;
     */
    public static String getBluetoothSn(Context context) {
        return   SpUtils.getString(context, "blueToothSn", "");
    }

    /**
     * 保存设备名字
     *
     * @param context ;
     */
    public static void setBluetoothName(Context context,String name) {
        SpUtils.putString(context, "deviceBLEName", name);
    }

    /**
     * 获取设备名字
     *
     * @param context ;
     */
    public static String getBluetoothName(Context context) {
        return   SpUtils.getString(context, "deviceBLEName", "");
    }

    /**
     * 保存设备类型
     *
     * @param context ;
     */
    public static void setBluetoothType(Context context,int deviceType) {
        // cleanBluetoothInfo stores 0 here, so after a cleanup the getter returns 0 rather than
        // its fallback of 1.
        SpUtils.putInt(context, "deviceType", deviceType);
    }

    /**
     * 获取设备类型
     *
     * @param context ;
     */
    public static int getBluetoothType(Context context) {
        // The fallback of 1 is returned only when the key has never been written.
        return   SpUtils.getInt(context, "deviceType", 1);
    }

    /**
     * 获取心电屏亮暗状态
     * @param context
     * @param isLight true:light状态 false：dark状态
     * @return
     */
    public static boolean getScreenStatus(Context context,boolean isLight) {
        // The caller chooses the fallback; for example getScreenStatus(ctx, true) returns true
        // until a value is stored, and false after cleanBluetoothInfo has written false.
        return SpUtils.getBoolean(context, "screen_status", isLight);
    }

    /**
     * 保存心电屏亮暗状态
     * @param context
     * @param isRecord
     */
    public static void setScreenStatus(Context context,boolean isRecord) {
         SpUtils.putBoolean(context, "screen_status", isRecord);
    }


    /**
     * 获取便捷心电记录次数
     * @param context
     * @return
     */
    public static int getSnapEcgRecordTime(Context context,int time) {
        // The caller supplies the fallback count, so two call sites passing different defaults can
        // see different results before the first save.
        return SpUtils.getInt(context, "snap_ecg_record_time", time);
    }
    /**
     * 保存便捷心电记录次数
     * @param context
     * @param isRecord 记录次数
     */
    public static void setSnapEcgRecordTime(Context context,int isRecord) {
         SpUtils.putInt(context, "snap_ecg_record_time", isRecord);
    }


    /**
     * 初始化App 数据信息
     * @param context
     */
    public static void initializationAppData(Context context){
        // Writes a fixed batch of device-setting values. Once it has run, each matching getter
        // returns the value written here instead of its own fallback. The resource strings are
        // resolved at call time, so they follow the app's current resource configuration.
        SharPreferenceUtils.setDefaultLanguage(context, ResourcesUtils.getString(R.string.english));
        SharPreferenceUtils.setDefaultDistance(context, ResourcesUtils.getString(R.string.km));
        SharPreferenceUtils.setDefaultWeight(context, ResourcesUtils.getString(R.string.kg));
        SharPreferenceUtils.setDefaultTemp(context, ResourcesUtils.getString(R.string.temp_c));
        SharPreferenceUtils.setDefaultTime(context, ResourcesUtils.getString(R.string.time_24));
        SharPreferenceUtils.setWearPosition(context, ResourcesUtils.getString(R.string.left_hand));
        // Stored as the text "0" followed by the R.string.min string, the same expression
        // getHeartRataAuto uses as its fallback.
        SharPreferenceUtils.setHeartRataAuto(context, "0" + ResourcesUtils.getString(R.string.min));
        // Stores 150, whereas getHeartRataAlarm falls back to 100; after this method runs, 150 is
        // what callers read.
        SharPreferenceUtils.setHeartRataAlarm(context, 150);
        // setHeartRataAlarmLow is not called here, so its value stays unset and its getter keeps
        // returning 30.
        SharPreferenceUtils.setHeartRataAlarmSwitch(context, false);
        SharPreferenceUtils.setLeftTheWristToBright(context, true);
        SharPreferenceUtils.setBrightnessSetting(context, ResourcesUtils.getString(R.string.middle));
        // Stores "00:00" for both ends of do-not-disturb, whereas the getters fall back to "22:00"
        // and "07:00"; after initialization the getters return "00:00".
        SharPreferenceUtils.setStartDonotDisturbe(context, "00:00");
        SharPreferenceUtils.setEndDonotDisturbe(context, "00:00");
        SharPreferenceUtils.setDonotDisturbeSwitch(context,false);
        SharPreferenceUtils.setLongSitSwitch(context,false);
        // The long-sit interval and repeat values are stored as localized display strings, not as
        // numbers.
        SharPreferenceUtils.setLongSitIntervalTime(context, ResourcesUtils.getString(R.string.min_15));
        SharPreferenceUtils.setLongSitRepeatTime(context,ResourcesUtils.getString(R.string.every_data));
        // These four long-sit times go through setters whose end keys are "endDonotDisturbeOne"
        // and "endDonotDisturbeTwo", not the start/end do-not-disturb keys written above.
        SharPreferenceUtils.setStartLongSitOne(context, "00:00");
        SharPreferenceUtils.setEndLongSitOne(context, "00:00");
        SharPreferenceUtils.setStartLongSitTwo(context, "00:00");
        SharPreferenceUtils.setEndLongSitTwo(context, "00:00");
        // Writes the same literal that getSkinColor uses as its fallback, so the result reads the
        // same whether or not this line has run.
        SharPreferenceUtils.setSkinColor(context, "2131100028");
        // All four notification switches are written true, which matches their getters' fallbacks.
        SharPreferenceUtils.setPhoneNotification(context,true);
        SharPreferenceUtils.setSMSNotification(context,true);
        SharPreferenceUtils.setQQNotification(context,true);
        SharPreferenceUtils.setWeChatNotification(context,true);
    }

    /**
     * 保存上次体温
     *
     * @param context ;
     */
    public static void setLastTemperature(Context context, String temperature) {
        SpUtils.putString(context, "lastTemperature", temperature);
    }

    /**
     * 获取上次体温
     *
     * @param context
     * @return ;
     */
    public static String getLastTemperature(Context context) {
        return SpUtils.getString(context, "lastTemperature", "");
    }

    /**
     * 保存上次血氧
     *
     * @param context ;
     */
    public static void setLastBloodOxygen(Context context, String bloodOxygen) {
        SpUtils.putString(context, "lastBloodOxygen", bloodOxygen);
    }

    /**
     * 获取上次血氧
     *
     * @param context
     * @return ;
     */
    public static String getLastBloodOxygen(Context context) {
        return SpUtils.getString(context, "lastBloodOxygen", "");
    }
    /**
     * 获取离手心电记录次数
     * @param context
     * @return
     */
    public static int getRindHandRecordTime(Context context,int isRecord) {
        // The caller passes the fallback, as with the other ECG record-count getters.
        return SpUtils.getInt(context, "rind_hand_ecg_record_time", isRecord);
    }

    /**
     * 保存离手心电记录次数
     * @param context
     * @param isRecord
     */
    public static void setRindHandRecordTime(Context context,int isRecord) {
        SpUtils.putInt(context, "rind_hand_ecg_record_time", isRecord);
    }



    /**
     * 保存手机消息提醒开关
     * @param context
     * @param notification  true: 打开  false 关闭
     */
    public static void setPhoneNotification(Context context,boolean notification) {
        SpUtils.putBoolean(context, "phoneNotification", notification);
    }

    /**
     * 获取手机消息提醒开关
     * @param context
     * @return
     */
    public static boolean getPhoneNotification(Context context) {
        // Defaults to true, so notifications count as enabled until a false value is saved.
        return SpUtils.getBoolean(context, "phoneNotification", true);
    }

    /**
     * 保存短信消息提醒开关
     * @param context
     * @param notification  true: 打开  false 关闭
     */
    public static void setSMSNotification(Context context,boolean notification) {
        SpUtils.putBoolean(context, "smsNotification", notification);
    }

    /**
     * 获取短信消息提醒开关
     * @param context
     * @return
     */
    public static boolean getSMSNotification(Context context) {
      return SpUtils.getBoolean(context, "smsNotification", true);
    }

    /**
     * 保存QQ消息提醒开关
     * @param context
     * @param notification  true: 打开  false 关闭
     */
    public static void setQQNotification(Context context,boolean notification) {
        SpUtils.putBoolean(context, "qqNotification", notification);
    }

    /**
     * 获取QQ消息提醒开关
     * @param context
     * @return
     */
    public static boolean getQQNotification(Context context) {
        return SpUtils.getBoolean(context, "qqNotification", true);
    }

    /**
     * 保存微信消息提醒开关
     * @param context
     * @param notification  true: 打开  false 关闭
     */
    public static void setWeChatNotification(Context context,boolean notification) {
        SpUtils.putBoolean(context, "weChatNotification", notification);
    }

    /**
     * 获取微信消息提醒开关
     *
     * @param context
     * @return
     */
    public static boolean getWeChatNotification(Context context) {
        return SpUtils.getBoolean(context, "weChatNotification", true);
    }



    /**
     * 保存默认语言
     * @param context
     * @param language
     */
    public static void setDefaultLanguage(Context context, String language) {
        SpUtils.putString(context, "defaultLanguage", language);
    }

    /**
     * 获取默认语言
     * @param context
     * @return
     */
    public static String getDefaultLanguage(Context context) {
        // Java evaluates the fallback argument before the lookup, so the resource string is
        // fetched on every call even when a language is already stored.
        return SpUtils.getString(context, "defaultLanguage", ResourcesUtils.getString(R.string.english));
    }


    public static void setDefaultDistance(Context context, String distance) {
        SpUtils.putString(context, "distance", distance);
    }

    /**
     * Falls back to the R.string.british_system text. initializationAppData does not write this
     * key, so a fresh install reads that fallback.
     */
    public static String getDefaultUnitSystem(Context context) {
        return SpUtils.getString(context, "unitSystem", ResourcesUtils.getString(R.string.british_system));
    }

    public static void setDefaultUnitSystem(Context context, String unitSystem) {
        SpUtils.putString(context, "unitSystem", unitSystem);
    }

    public static String getDefaultDistance(Context context) {
        // Fallback is the R.string.km text, which initializationAppData also stores.
        return SpUtils.getString(context, "distance", ResourcesUtils.getString(R.string.km));
    }

    public static void setDefaultWeight(Context context, String weight) {
        SpUtils.putString(context, "weight", weight);
    }

    public static String getDefaultWeight(Context context) {
        return SpUtils.getString(context, "weight", ResourcesUtils.getString(R.string.kg));
    }

    public static void setDefaultTemp(Context context, String temp) {
        SpUtils.putString(context, "temp", temp);
    }

    public static String getDefaultTemp(Context context) {
        return SpUtils.getString(context, "temp", ResourcesUtils.getString(R.string.temp_c));
    }

    public static void setDefaultTime(Context context, String time) {
        SpUtils.putString(context, "time", time);
    }

    public static String getDefaultTime(Context context) {
        return SpUtils.getString(context, "time", ResourcesUtils.getString(R.string.time_24));
    }

    public static void setBrightnessSetting(Context context, String time) {
        SpUtils.putString(context, "brightnessSetting", time);
    }

    public static String getBrightnessSetting(Context context) {
        return SpUtils.getString(context, "brightnessSetting", ResourcesUtils.getString(R.string.middle));
    }

    public static void setStartDonotDisturbe(Context context, String value) {
        SpUtils.putString(context, "startDonotDisturbe", value);
    }

    public static String getStartDonotDisturbe(Context context) {
        // The "22:00" fallback is only seen if initializationAppData never ran, because it stores
        // "00:00" under this key.
        return SpUtils.getString(context, "startDonotDisturbe", "22:00");
    }

    public static void setEndDonotDisturbe(Context context, String value) {
        SpUtils.putString(context, "endDonotDisturbe", value);
    }

    public static String getEndDonotDisturbe(Context context) {
        // The "07:00" fallback is likewise replaced by "00:00" once initializationAppData has run.
        return SpUtils.getString(context, "endDonotDisturbe", "07:00");
    }

    public static void setDonotDisturbeSwitch(Context context, boolean value) {
        SpUtils.putBoolean(context, "donotDisturbeSwitch", value);
    }

    public static boolean getDonotDisturbeSwitch(Context context) {
        return SpUtils.getBoolean(context, "donotDisturbeSwitch", false);
    }
    public static void setSkinColor(Context context, String value) {
        SpUtils.putString(context, "skinColor", value);
    }

    public static String getSkinColor(Context context) {
        // Returns the stored string or the same literal that initializationAppData writes; callers
        // receive text and must convert it themselves.
        return SpUtils.getString(context, "skinColor", "2131100028");
    }

    public static void setLeftTheWristToBright(Context context, boolean value) {
        SpUtils.putBoolean(context, "leftTheWristToBright", value);
    }

    public static boolean getLeftTheWristToBright(Context context) {
        return SpUtils.getBoolean(context, "leftTheWristToBright", true);
    }

    public static void setWearPosition(Context context, String value) {
        SpUtils.putString(context, "wearPosition", value);
    }

    public static String getWearPosition(Context context) {
        // Fallback is the R.string.left_hand text, the same value initializationAppData stores.
        return SpUtils.getString(context, "wearPosition", ResourcesUtils.getString(R.string.left_hand));
    }


    public static void setLongSitSwitch(Context context, boolean value) {
        SpUtils.putBoolean(context, "longSitSwitch", value);
    }

    public static boolean getLongSitSwitch(Context context) {
        return SpUtils.getBoolean(context, "longSitSwitch", false);
    }

    public static void setLongSitIntervalTime(Context context, String value) {
        SpUtils.putString(context, "longSitIntervalTime", value);
    }

    public static String getLongSitIntervalTime(Context context) {
        return SpUtils.getString(context, "longSitIntervalTime", ResourcesUtils.getString(R.string.min_15));
    }

    public static void setLongSitRepeatTime(Context context, String value) {
        SpUtils.putString(context, "longSitRepeatTime", value);
    }

    public static String getLongSitRepeatTime(Context context) {
        return SpUtils.getString(context, "longSitRepeatTime", ResourcesUtils.getString(R.string.every_data));
    }

    public static void setStartLongSitOne(Context context, String value) {
        SpUtils.putString(context, "startLongSitOne", value);
    }

    public static String getStartLongSitOne(Context context) {
        return SpUtils.getString(context, "startLongSitOne", "00:00");
    }

    public static void setEndLongSitOne(Context context, String value) {
        // The key written is "endDonotDisturbeOne". getEndLongSitOne reads the same key, so the
        // pair stays consistent, and any change must be made in both places together.
        SpUtils.putString(context, "endDonotDisturbeOne", value);
    }

    public static String getEndLongSitOne(Context context) {
        // Reads "endDonotDisturbeOne" with "00:00" as the fallback.
        return SpUtils.getString(context, "endDonotDisturbeOne", "00:00");
    }

    public static void setStartLongSitTwo(Context context, String value) {
        SpUtils.putString(context, "startLongSitTwo", value);
    }

    public static String getStartLongSitTwo(Context context) {
        return SpUtils.getString(context, "startLongSitTwo", "00:00");
    }

    public static void setEndLongSitTwo(Context context, String value) {
        // Uses the key "endDonotDisturbeTwo", matched by getEndLongSitTwo.
        SpUtils.putString(context, "endDonotDisturbeTwo", value);
    }

    public static String getEndLongSitTwo(Context context) {
        return SpUtils.getString(context, "endDonotDisturbeTwo", "00:00");
    }

    public static void setHeartRataAlarm(Context context, int time) {
        SpUtils.putInt(context, "heartRataAlarm", time);
    }

    public static int getHeartRataAlarm(Context context) {
        // Falls back to 100 before any save; initializationAppData stores 150 instead.
        return SpUtils.getInt(context, "heartRataAlarm", 100);
    }

    public static void setHeartRataAlarmLow(Context context, int time) {
        SpUtils.putInt(context, "heartRataAlarmLow", time);
    }

    public static int getHeartRataAlarmLow(Context context) {
        // Returns 30 when unset; nothing in this class writes a default for this key.
        return SpUtils.getInt(context, "heartRataAlarmLow", 30);
    }


    public static void setHeartRataAlarmSwitch(Context context, boolean is) {
        // The key is spelled "heartRataAlarmSitch" and must stay identical in setter and getter,
        // or stored values would no longer be found.
        SpUtils.putBoolean(context, "heartRataAlarmSitch", is);
    }

    public static boolean getHeartRataAlarmSwitch(Context context) {
        return SpUtils.getBoolean(context, "heartRataAlarmSitch", false);
    }


    public static void setHeartRataAuto(Context context, String time) {
        SpUtils.putString(context, "heartRataAuto", time);
    }

    public static String getHeartRataAuto(Context context) {
        // The fallback is built the same way as the value initializationAppData stores: the text
        // "0" followed by the R.string.min string.
        return SpUtils.getString(context, "heartRataAuto", "0" + ResourcesUtils.getString(R.string.min));
    }

    public static void setTemperatureAuto(Context context, String time) {
        SpUtils.putString(context, "temperatureAuto", time);
    }

    public static String getTemperatureAuto(Context context) {
        // Uses the same "0" plus R.string.min fallback as getHeartRataAuto, but under its own key
        // "temperatureAuto", which initializationAppData does not write.
        return SpUtils.getString(context, "temperatureAuto", "0" + ResourcesUtils.getString(R.string.min));
    }


    /**
     * 获取智慧手环心电次数
     * @param context
     * @return
     */
    public static int getZhbraceletRecordTime(Context context,int isRecord) {
        // The caller-provided value is returned until setZhbraceletRecordTime has stored a count.
        return SpUtils.getInt(context, "zhbracelet_ecg_record_time", isRecord);
    }

    /**
     * 保存智慧手环心电次数
     * @param context
     * @param isRecord
     */
    public static void setZhbraceletRecordTime(Context context,int isRecord) {
        SpUtils.putInt(context, "zhbracelet_ecg_record_time", isRecord);
    }

    /**
     * 保存是否用户校准
     * @param context
     * @param blood
     */
    public static void setUserCalibration(Context context,boolean blood) {
        // The flag is stored independently of the two calibration pressures below, so callers must
        // write all three to keep them in step.
        SpUtils.putBoolean(context, "isUserCalibration", blood);
    }
    /**
     * 获取用户是否校准
     * @param context
     * @return
     */
    public static boolean getUserCalibration(Context context) {
        return  SpUtils.getBoolean(context, "isUserCalibration", false);
    }


    /**
     * 保存校准高压
     * @param context
     * @param blood
     */
    public static void setCalibrationHightBlood(Context context,int blood) {
        SpUtils.putInt(context, "calibrationHightBlood", blood);
    }

    /**
     * 获取校准高压
     * @param context
     * @return
     */
    public static int getCalibrationHightBlood(Context context) {
        // Returns 120 when no calibration high pressure has been stored.
        return  SpUtils.getInt(context, "calibrationHightBlood", 120);
    }

    /**
     * 保存校准低压
     * @param context
     * @param blood
     */
    public static void setCalibrationLowBlood(Context context,int blood) {
        SpUtils.putInt(context, "calibrationLowBlood", blood);
    }

    /**
     * 获取校准低压
     * @param context
     * @return
     */
    public static int getCalibrationLowBlood(Context context) {
        // Returns 70 when no calibration low pressure has been stored.
        return  SpUtils.getInt(context, "calibrationLowBlood", 70);
    }


    public static String getDefaultZhbraceletTime(Context context) {
        // Uses its own key "zhbraceletTime", separate from "time", so the two time formats can
        // differ.
        return SpUtils.getString(context, "zhbraceletTime", ResourcesUtils.getString(R.string.time_24));
    }

    public static void setDefaultZhbraceletTime(Context context, String time) {
        SpUtils.putString(context, "zhbraceletTime", time);
    }


    public static void setDefaultZhbraceletLanguage(Context context, String language) {
        // The key "defaultZhbraceleLanguage" drops the final "t" and is matched exactly by the
        // getter below.
        SpUtils.putString(context, "defaultZhbraceleLanguage", language);
    }

    /**
     * 获取智慧手环语言
     * @param context
     * @return
     */
    public static String getDefaultZhbraceletLanguage(Context context) {
        // Falls back to the R.string.english text, like getDefaultLanguage, but under a separate
        // key.
        return SpUtils.getString(context, "defaultZhbraceleLanguage", ResourcesUtils.getString(R.string.english));
    }

    /**
     * 保存智慧手环屏幕状态
     * @param context
     * @param isOpen
     */
    public static void setZhbraceletLeftTheWristToBright(Context context, boolean isOpen) {
        SpUtils.putBoolean(context, "leftTheWristToBrightZhbracele", isOpen);
    }

    /**
     * 获取智慧手环屏幕状态
     *
     * @param context
     * @return
     */
    public static boolean getZhbraceletLeftTheWristToBright(Context context) {
        // Defaults to true and is independent of the "leftTheWristToBright" key used by
        // initializationAppData.
        return SpUtils.getBoolean(context, "leftTheWristToBrightZhbracele", true);
    }

    /**
     * 抬腕亮屏
     * @param context
     * @param isZhuan
     */
    public static void setZhbraceletZhuanWan(Context context, boolean isZhuan) {
        SpUtils.putBoolean(context, "zhbraceleZhuanWan", isZhuan);
    }

    public static boolean getZhbraceletZhuanWan(Context context) {
        // Defaults to true when the key "zhbraceleZhuanWan" has never been written.
        return SpUtils.getBoolean(context, "zhbraceleZhuanWan", true);
    }


    /**
     * 勿扰模式
     * @param context
     * @param value
     */
    public static void setZhbraceletDonotDisturbeSwitch(Context context, boolean value) {
        SpUtils.putBoolean(context, "zhbraceletDonotDisturbeSwitch", value);
    }

    /**
     * 获取勿扰模式状态
     * @param context
     * @return
     */
    public static boolean getZhbraceletDonotDisturbeSwitch(Context context) {
        return SpUtils.getBoolean(context, "zhbraceletDonotDisturbeSwitch", false);
    }

    /**
     * 智慧手环心率翻点
     * @param context
     * @param value
     */
    public static void setZhbraceletPointHeart(Context context, boolean value) {
        SpUtils.putBoolean(context, "zhbracelePointHeart", value);
    }
    public static boolean getZhbraceletPointHeart(Context context) {
        return SpUtils.getBoolean(context, "zhbracelePointHeart", false);
    }

    /**
     * 保存智慧手环设备佩戴位置
     * @param context
     * @param time
     */
    public static void setZhbraceletWearPosition(Context context, String time) {
        SpUtils.putString(context, "wearZhbraceletPosition", time);
    }

    /**
     * 获取智慧手环佩戴位置
     * @param context
     * @return
     */
    public static String getZhbraceletWearPosition(Context context) {
        return SpUtils.getString(context, "wearZhbraceletPosition", ResourcesUtils.getString(R.string.left_hand));
    }

    /**
     * 绑定别名
     * @param context
     */
    public static void setAlias(Context context, String alias) {
        // Builds a fresh request bean on each call, so no alias state is kept in this class.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // The action code 2 is passed through to TagAliasOperatorHelper unchanged; its handling
        // lives in that helper.
        tagAliasBean.action = 2;
        // The shared static counter is increased before use, so each request is handed the new
        // value as its sequence number.
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = alias;
        tagAliasBean.isAliasAction = true;
        // The freshly increased sequence and the bean go to the helper singleton, which performs
        // the JPush alias operation.
        TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /**
     * Clears the device identity by writing null for name, MAC and SN, 0 for type and false for
     * screen status. The getters then return those stored values rather than their fallbacks.
     */
    public static void cleanBluetoothInfo(Context context) {
        setBluetoothName(context,null);
        setBluetoothMac(context,null);
        setBluetoothType(context,0);
        setScreenStatus(context,false);
        setBluetoothSn(context,null);
    }


    /**
     * 保存用户信息
     *
     * @param context
     * @param user
     */
    public static synchronized void setUser(Context context, UserInfoBean user) {
        // Each field goes to its own key in a separate call, so the method is synchronized on the
        // class to keep concurrent setUser and loginOut calls from interleaving their writes.
        setLoginUserId(context, user.user_id);
        setLoginUserFullName(context, user.user_fullname);
        setLoginUserImage(context, user.user_image);
        setLoginUserPhone(context, user.user_phone);
        setLoginUserSex(context, user.user_sex);
        setLoginUserAge(context, user.user_age);
        setLoginUserWeight(context,user.user_weight);
        setLoginUserHeight(context,user.user_height);
        // Storing the token here is what lets isLogin succeed, together with the user id written
        // above.
        setLoginAccessTokenn(context,user.AccessToken);
        setLoginUserIsOld(context,user.user_is_old);

        // An empty or null step target is stored as 0 instead of being parsed, which avoids a
        // parse error on missing text.
        if(TextUtils.isEmpty(user.user_target_step)){
            setLoginUserStepNum(context,0);
        }else{
        // A non-numeric target such as "10k" makes Integer.parseInt throw NumberFormatException;
        // the fields above are already written by then, but the step count and subscription state
        // are not.
        setLoginUserStepNum(context,Integer.parseInt(user.user_target_step));
        }
        // Written last, so it is skipped whenever the step parse above throws.
        setSubscribeHealthReport(context,user.is_subscribe);
    }




    /**
     * 清除用户登录信息
     *
     * @param context
     */
    public static void clearUserInfo(Context context) {
        // Overwrites every key that setUser writes with the fields of a newly constructed
        // UserInfoBean. The session ends only if those fields leave the token or user id empty.
        setUser(context, new UserInfoBean());
    }

    /**
     * 退出用户
     *
     * @param context
     * @return
     */
    public static synchronized boolean loginOut(Context context) {
        //判断用户是否处于登录状态
        if (isLogin(context)) {
           // Runs setUser, which is also synchronized on the class; the call nests safely because
           // Java monitors are reentrant.
           clearUserInfo(context);// 清除用户登录信息
            // Resets the device selection to 0, the same value getChoiceDevice returns when unset.
            setChoiceDevice(context,0);// 清除设备选中状态
             // Push is resumed if it was stopped, so the alias request below is issued with the
             // push service running.
             if(JPushInterface.isPushStopped(context)){
                 JPushInterface.resumePush(context);
             }
            // Rebinds the alias to the literal text "null", not to a Java null, through the same
            // sequenced request path as any other alias.
            setAlias(context, "null");// 清除极光推送绑定别名
            // Returns true only when a login existed and the cleanup steps above all completed.
            return true;

        } else {
            // When no login is found, nothing is cleared or sent and the caller receives false.
            return false;
        }
    }


}
