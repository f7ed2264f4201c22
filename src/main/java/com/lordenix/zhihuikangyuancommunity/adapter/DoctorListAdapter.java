/*
 * Shows doctors with name, hospital, description and avatar, plus a nested flow list of
 * specialties. Taps on the consultation button reach the host through the adapter's child-click
 * listener. The stored context is used for avatar loading.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.bean.DoctorListInfo;
import com.lordenix.zhihuikangyuancommunity.utils.GlideHelper;
import com.lordenix.zhihuikangyuancommunity.view.FlowLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DoctorListAdapter extends BaseQuickAdapter<DoctorListInfo.DataBean, BaseViewHolder> {

    private Context context;

    public DoctorListAdapter(Context context, List<DoctorListInfo.DataBean> data) {
        super(R.layout.fragment_doctor_item_data_pub, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorListInfo.DataBean item) {
        helper.setText(R.id.doctor_name, item.getUsername() + "");
        helper.setText(R.id.doctor_hospital, item.getHospital() + "");
        helper.setText(R.id.doctor_describe, item.getDescribe() + "");

        CircleImageView doctor_avatar = helper.getView(R.id.doctor_avatar);
        // The avatar field holds a path that is appended to the API host. An empty path clears the
        // image, so a recycled row does not keep the previous doctor's picture.
        if (!TextUtils.isEmpty(item.getAvatar()))
            GlideHelper.setNormalUserPic(context, UrlApi.getAPIHOST() + item.getAvatar(), doctor_avatar);
        else
            doctor_avatar.setImageDrawable(null);
        helper.addOnClickListener(R.id.consultation);

        RecyclerView recyclerView = helper.getView(R.id.doctor_special);
        String[] sepecials = null;

        // An empty specialty string hides the nested list entirely.
        if (TextUtils.isEmpty(item.getSpecial())) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // Splits only on the full-width comma "，", so "A，B" gives two entries, while text
            // using an ASCII comma stays a single entry.
            if (item.getSpecial().contains("，")) {
                sepecials = item.getSpecial().split("，");
            } else {
                sepecials = new String[]{item.getSpecial()};
            }

            // A new layout manager and nested adapter are created on every bind, replacing those
            // left by the row's previous item.
            recyclerView.setLayoutManager(new FlowLayoutManager());
            DoctorSepecialListAdapter adapter = new DoctorSepecialListAdapter(sepecials);
            recyclerView.setAdapter(adapter);
        }

        helper.addOnClickListener(R.id.consultation);
    }
}
