/*
 * Renders each record-type entry as an icon whose picture depends on the entry's name and on its
 * check flag. The base adapter inflates item_record_type_layout for each row and calls convert
 * with that row's RecordTypeInfo. convert compares the name against localized strings and puts the
 * matching selected or unselected drawable into image_record_type. Whoever owns the list toggles
 * isCheck on entries and asks the adapter to redraw before an icon changes.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.RecordTypeInfo;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

import java.util.List;

public class RecordTypeAdapter extends BaseQuickAdapter<RecordTypeInfo, BaseViewHolder> {


    /**
     * The list passed in becomes the adapter's data, and each element yields one row laid out from
     * item_record_type_layout.
     */
    public RecordTypeAdapter(Context context, List<RecordTypeInfo> list) {
        super(R.layout.item_record_type_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordTypeInfo item) {
        // A null entry leaves the row's views untouched, so a recycled row can keep the icon it
        // showed for an earlier entry.
        if (item != null) {
            // Names are compared with the string for the current locale. An item whose name
            // matches none of the eight strings gets no icon set by this method.
            if (ResourcesUtils.getString(R.string.blood).equals(item.getName())) {
                // isCheck chooses between the two pictures of one type: true gives the _selected
                // drawable and false the _unselected one. The same pattern repeats for each type
                // below.
                if (item.isCheck()) {
                    helper.setImageResource(R.id.image_record_type, R.drawable.blood_selected);
                } else {
                    helper.setImageResource(R.id.image_record_type, R.drawable.blood_unselected);
                }
            }
            // These are separate ifs, not else-if, so every comparison runs for each row. If two
            // of the localized strings were ever equal, the drawable of the later block would win
            // because it is set last.
            if (ResourcesUtils.getString(R.string.heart_rate).equals(item.getName())) {
                if (item.isCheck()) {
                    helper.setImageResource(R.id.image_record_type, R.drawable.heart_rate_selected);
                } else {
                    helper.setImageResource(R.id.image_record_type, R.drawable.heart_rate_unselected);
                }
            }
            if (ResourcesUtils.getString(R.string.ecg).equals(item.getName())) {
                if (item.isCheck()) {
                    helper.setImageResource(R.id.image_record_type, R.drawable.ecg_selected);
                } else {
                    helper.setImageResource(R.id.image_record_type, R.drawable.ecg_unselected);
                }
            }
            if (ResourcesUtils.getString(R.string.sleep).equals(item.getName())) {
                if (item.isCheck()) {
                    helper.setImageResource(R.id.image_record_type, R.drawable.sleep_selected);
                } else {
                    helper.setImageResource(R.id.image_record_type, R.drawable.sleep_unselected);
                }
            }
            if (ResourcesUtils.getString(R.string.step).equals(item.getName())) {
                if (item.isCheck()) {
                    helper.setImageResource(R.id.image_record_type, R.drawable.step_selected);
                } else {
                    helper.setImageResource(R.id.image_record_type, R.drawable.step_unselected);
                }
            }
            if (ResourcesUtils.getString(R.string.temperature).equals(item.getName())) {
                if (item.isCheck()) {
                    helper.setImageResource(R.id.image_record_type, R.drawable.temperature_selected);
                } else {
                    helper.setImageResource(R.id.image_record_type, R.drawable.temperature_unselected);
                }
            }
            if (ResourcesUtils.getString(R.string.blood_oxygen).equals(item.getName())) {
                if (item.isCheck()) {
                    helper.setImageResource(R.id.image_record_type, R.drawable.blood_oxygen_selected);
                } else {
                    helper.setImageResource(R.id.image_record_type, R.drawable.blood_oxygen_unselected);
                }
            }
            if (ResourcesUtils.getString(R.string.sport).equals(item.getName())) {
                // Same selection rule written as a conditional expression. The checked picture
                // here is sport_run, the drawable RunningHistoryAdapter also shows for running
                // type 1.
                helper.setImageResource(R.id.image_record_type, item.isCheck() ? R.drawable.sport_run : R.drawable.sport_unselected);
            }
        }
    }
}
