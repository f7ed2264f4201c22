/*
 * Shows each specialty string from an array as one tag item.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;

import java.util.Arrays;

public class DoctorSepecialListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DoctorSepecialListAdapter(String[] data) {
        // Arrays.asList gives a fixed-size list backed by the array, so adding or removing items
        // through this adapter throws UnsupportedOperationException.
        super(R.layout.fragment_doctor_sepecial_item_data_pub, Arrays.asList(data));
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.doctor_describe, item);
    }
}
