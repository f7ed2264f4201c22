/*
 * Shows setting groups, each as a title above a nested list of choices backed by a SettingAdapter.
 * On every bind, convert builds a fresh layout manager and inner adapter for the group. It also
 * installs a click listener that makes the tapped choice the only checked one in that group, then
 * redraws the outer list.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.SettingUnitPubBean;

import java.util.List;

public class UnitAdapter extends BaseQuickAdapter<SettingUnitPubBean, BaseViewHolder> {
    private Context context;
    /**
     * These two fields hold only the objects from the latest convert call. Each row's nested
     * RecyclerView keeps its own adapter.
     */
    private SettingAdapter settingAdapter;
    private RecyclerView setting_item_recyclerView;

    public UnitAdapter(Context context, List<SettingUnitPubBean> list) {
        super(R.layout.public_setting_item_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingUnitPubBean item) {
        helper.setText(R.id.setting_item_title, item.getTitle());
        setting_item_recyclerView = helper.getView(R.id.setting_item_recyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Auto-measure lets the nested list take the height of its content inside the outer row.
        manager.setAutoMeasureEnabled(true);
        setting_item_recyclerView.setLayoutManager(manager);
        settingAdapter = new SettingAdapter(item.getSettingPubBeanArrayList());
        setting_item_recyclerView.setAdapter(settingAdapter);

        settingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one entry of the tapped group ends up checked; tapping position 1 in a
                // group of three gives false, true, false. Other groups are untouched.
                for (int i = 0; i < item.getSettingPubBeanArrayList().size(); i++) {
                    if (position == i) {
                        item.getSettingPubBeanArrayList().get(i).setChecked(true);
                    } else {
                        item.getSettingPubBeanArrayList().get(i).setChecked(false);
                    }
                }
                // Refreshes the outer adapter, which rebinds every group and so builds new inner
                // adapters that show the updated check marks.
                notifyDataSetChanged();
            }
        });
    }

}
