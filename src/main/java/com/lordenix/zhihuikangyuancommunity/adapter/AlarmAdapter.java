/*
 * Shows one alarm per row from a map holding alarmHour, alarmMin, alarmType and alarmRepeat.
 * alarmRepeat packs an on/off flag (bit 128) above seven day bits (64 for day 7 down to 1 for day
 * 1). convert decodes these for display, and the switch listener writes a new flag back into the
 * same map before handing it to the registered callback.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.utils.PublicUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

import java.util.HashMap;
import java.util.List;

public class AlarmAdapter extends BaseQuickAdapter<HashMap, BaseViewHolder> {
    /**
     * Must be set before any switch is toggled, because the switch listener calls it
     * unconditionally.
     */
    private SwitchonClickListener mSwitchonClickListener;

    public AlarmAdapter(List<HashMap> data) {
        super(R.layout.public_settting_item_alarm_layout, data);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final HashMap tData) {
        String alarmHour = "";
        String alarmMin = "";
        // Values under 10 get a leading zero, so hour 7 and minute 5 show as "07:05".
        if ((int) tData.get("alarmHour") < 10) {
            alarmHour = "0" + tData.get("alarmHour");
        } else {
            alarmHour = tData.get("alarmHour") + "";
        }

        if ((int) tData.get("alarmMin") < 10) {
            alarmMin = "0" + tData.get("alarmMin");
        } else {
            alarmMin = tData.get("alarmMin") + "";
        }
        viewHolder.setText(R.id.alarm_time, alarmHour + ":" + alarmMin);
        viewHolder.setText(R.id.alarm_type, PublicUtils.getAlarmType((int) tData.get("alarmType")));
        // Padding to seven digits and then prefixing one more "0" yields eight digits when the
        // flag bit is clear. A value of 128 or more already has eight digits, led by "1". Example:
        // 31 gives "11111", then "0011111", then "00011111".
        String alarmRepeat = Integer.toBinaryString(Integer.parseInt(tData.get("alarmRepeat") + ""));
        while (alarmRepeat.length() < 7) {//0前边补0
            alarmRepeat = "0" + alarmRepeat;
        }
        if (alarmRepeat != null && alarmRepeat.length() == 7) {
            alarmRepeat = 0 + alarmRepeat;
        }
        // The first of the eight digits is the on/off flag; the remaining seven are the days, most
        // significant first.
        boolean isOpentAlarm = alarmRepeat.substring(0, 1).equals("1") ? true : false;
        alarmRepeat = alarmRepeat.substring(1, alarmRepeat.length());
        String  week="";
        // Digit i maps to day 7-i, so 159 ("10011111") gives flag on and days "5,4,3,2,1".
        for (int i = 0; i < alarmRepeat.length(); i++) {
            if (alarmRepeat.substring(i,i+1).equals("1")){
                week = week+(7-i)+",";
            }
        }

        if (week!=null && week.length()>0){
            week =week.substring(0,week.length()-1);
        }

        // All seven days shows the every-day label and days 1 to 5 the workday label; any other
        // set is formatted by getWeekData.
        if (week.equals("7,6,5,4,3,2,1")) {
            viewHolder.setText(R.id.alarm_value, ResourcesUtils.getString(R.string.every_data));
        } else if (week.equals("5,4,3,2,1")) {
            viewHolder.setText(R.id.alarm_value, ResourcesUtils.getString(R.string.work_day));
        } else {
            viewHolder.setText(R.id.alarm_value, PublicUtils.getWeekData(week));
        }

        Switch alarmSwitch = viewHolder.getView(R.id.alarm_time_switch);
        // Detaching the listener before setChecked stops a recycled row from firing the previous
        // row's listener while its state is restored.
        alarmSwitch.setOnCheckedChangeListener(null);
        alarmSwitch.setChecked(isOpentAlarm);
        alarmSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Re-reads the map rather than the value captured at bind time, so repeated
                // toggles start from the latest stored value. Example: 31 switched on becomes
                // "1"+"0011111", stored as 159.
                String alarmRepeat = Integer.toBinaryString(Integer.parseInt(tData.get("alarmRepeat") + ""));
                while (alarmRepeat.length() < 7) {//0前边补0
                    alarmRepeat = "0" + alarmRepeat;
                }
                if (alarmRepeat != null && alarmRepeat.length() == 7) {
                    alarmRepeat = 0 + alarmRepeat;
                }
                String  otherAlarmRepeat= alarmRepeat.substring(1, alarmRepeat.length());
                if (isChecked){
                    otherAlarmRepeat = "1"+otherAlarmRepeat;
                }else {
                    otherAlarmRepeat = "0"+otherAlarmRepeat;
                }
                // Stores the flag digit plus the day digits as a number, in the same form it read.
                tData.put("alarmRepeat", Integer.parseInt(otherAlarmRepeat, 2));
                // Passes the layout position and the modified map, so the receiver sees the new
                // alarmRepeat value.
                mSwitchonClickListener.callBack(viewHolder.getLayoutPosition(), tData);
            }
        });
    }

    public void setSwitchonClickListener(SwitchonClickListener switchonClickListener) {
        mSwitchonClickListener = switchonClickListener;
    }

    /**
     * Receives a row's position and its updated alarm map after its switch changes.
     */
    public interface SwitchonClickListener {
        void callBack(int position, HashMap tData);
    }
}
