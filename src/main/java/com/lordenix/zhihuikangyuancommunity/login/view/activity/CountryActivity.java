/*
 * Builds the country picker from the bundled country.json asset, shown as a vertical list. A tap
 * stores that row's phone code as an integer through SharPreferenceUtils.setCountryRegion and
 * closes the screen. The list is read once in initView before the adapter is attached, so the
 * click listener reads rows from the same data the adapter shows. There is no presenter, and the
 * back bar only finishes the activity.
 */
package com.lordenix.zhihuikangyuancommunity.login.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.CountryAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.CountryDetailDataBean;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the country of the phone number: lists the countries of assets/country.json and stores
 * the tapped one's dial code as the country region, which LoginActivity shows and sends when it
 * resumes.
 */
public class CountryActivity extends BaseMVPCompatActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created in initView. The item click listener reads the tapped row from it by position.
     */
    private CountryAdapter countryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country;
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns null because this screen makes no requests and has no presenter.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.country_region));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        // readCountries never returns null, so the adapter always gets a list. That list is empty
        // when the asset is missing or cannot be read.
        countryAdapter = new CountryAdapter(readCountries());
        recyclerview.setAdapter(countryAdapter);
        countryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getPhone_code is a string, so Integer.parseInt throws NumberFormatException on
                // text that is not a plain integer. The activity finishes right after saving, so
                // the screen below sees the new value when it resumes.
                SharPreferenceUtils.setCountryRegion(getApplicationContext(), Integer.parseInt(countryAdapter.getItem(position).getPhone_code()));
                finish();
            }
        });
    }

    private List<CountryDetailDataBean> readCountries() {
        // try-with-resources closes the reader and the asset stream on every path. The file is
        // decoded as UTF-8.
        try (Reader reader = new InputStreamReader(getAssets().open("country.json"), "UTF-8")) {
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // CountryDetailDataBean objects rather than maps. Gson returns null for an empty
            // document, which the next line turns into an empty list.
            List<CountryDetailDataBean> list = new Gson().fromJson(reader, new TypeToken<List<CountryDetailDataBean>>() {
            }.getType());
            return list != null ? list : new ArrayList<CountryDetailDataBean>();
        } catch (IOException e) {
            // An I/O failure gives an empty list instead of an exception, so the screen still
            // opens, just with no rows.
            return new ArrayList<>();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }
}
