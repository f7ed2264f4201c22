/*
 * Shows a horizontal carousel of record types above a pager of per-type data pages that the user
 * cannot swipe. Both are built from the device choice stored in shared preferences. initUI
 * registers with EventBus and calls initShowDefaultData, which rebuilds the carousel list and its
 * adapter, then the pages, then moves both to lastScrollPosition. A carousel scroll end or an item
 * tap calls showData, which marks one entry as checked, refreshes the adapter and moves the pager
 * to the same index. A sticky ChoiceDeviceBean event repeats the whole rebuild, and onDestroyView
 * removes the EventBus registration.
 */
package com.lordenix.zhihuikangyuancommunity.main.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.RecordTypeAdapter;
import com.lordenix.zhihuikangyuancommunity.adapter.ViewPagerFragmentRecordAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.fragment.BaseMVPCompatFragment;
import com.lordenix.zhihuikangyuancommunity.bean.ChoiceDeviceBean;
import com.lordenix.zhihuikangyuancommunity.bean.RecordTypeInfo;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.BloodDataFragment;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.BloodOxygenFragment;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.EcgDataFragment;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.HeartRateDataFragment;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.SleepDataFragment;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.SportDataFragment;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.StepNumDataFragment;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.TemperatureFragment;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.view.NoScrollViewPagerRecord;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the carousel's scroll-state listener so that onScrollEnd can sync the selected entry
 * and the pager page.
 */
public class RecordDataFragment extends BaseMVPCompatFragment
        implements DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> {

    /**
     * The bound fields below are assigned by RecordDataFragment_ViewBinding and set back to null
     * when it is unbound.
     */
    @BindView(R.id.top_title)
    TextView topTitle;

    @BindView(R.id.page_container)
    RelativeLayout pageContainer;

    @BindView(R.id.clip_viewpager)
    DiscreteScrollView clipViewpager;

    @BindView(R.id.record_data_viewpager)
    NoScrollViewPagerRecord recordDataViewpager;

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    /**
     * Replaced on every showItemIcon call; showData calls notifyDataSetChanged on it.
     */
    private RecordTypeAdapter recordTypeAdapter;

    /**
     * Null until showItemIcon first runs; each entry's check flag marks the selected carousel
     * item.
     */
    private List<RecordTypeInfo> recordTypeInfoList = null;

    private ViewPagerFragmentRecordAdapter viewPagerFragmentAdapter;
    /**
     * Holds one page per carousel entry, in the same order, so index i in both refers to the same
     * record type.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Starts at 2, which is ECG in both the device 2 and device 3 lists; onScrollEnd updates it so
     * a rebuild returns to the last viewed index.
     */
    private int lastScrollPosition = 2;

    /**
     * Set to true by initUI and by the device-choice event, and cleared to false by initShowData.
     */
    private boolean isCreat = false;

    @Override
    protected void initHidData() {}

    /** 初始化视图 */
    @Override
    public void initUI() {
        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isCreat = true;
        rlRoot.setBackgroundColor(ResourcesUtils.getColor(R.color.white));
        // getActivity() must be non-null here, so this only works while the fragment is attached.
        topTitle.setText(getActivity().getResources().getString(R.string.fragment_data));

        // Builds the carousel and pages only after the bound views have been set up above.
        initShowDefaultData();
    }

    /** 按所选设备展示各项的图标 */
    private void showItemIcon() {

        // The old list is still held by the previous adapter; clearing it empties that adapter's
        // data before the new adapter replaces it.
        if (recordTypeInfoList != null && recordTypeInfoList.size() > 0) {
            recordTypeInfoList.clear();
            recordTypeInfoList = null;
        }
        // A new list and adapter are built from the stored device choice on each call. Entry order
        // must match the page order in initFragment, because carousel position i selects pager
        // page i. Device 2 gives eight entries, device 3 the first five of them, and device 1 only
        // ECG.
        recordTypeInfoList = new ArrayList<>();
        if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 1) {
            // Device 1 gets a single ECG entry, created as already checked.
            recordTypeInfoList.add(
                    new RecordTypeInfo(
                            ResourcesUtils.getString(R.string.ecg), true));
        } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
            recordTypeInfoList.add(
                    new RecordTypeInfo(
                            ResourcesUtils.getString(R.string.blood),
                            false));
            recordTypeInfoList.add(
                    new RecordTypeInfo(
                            ResourcesUtils.getString(R.string.heart_rate),
                            false));
            // ECG is the only entry created as checked, matching the default lastScrollPosition of
            // 2; showData later resets every flag.
            recordTypeInfoList.add(
                    new RecordTypeInfo(
                            ResourcesUtils.getString(R.string.ecg), true));
            recordTypeInfoList.add(
                    new RecordTypeInfo(
                            ResourcesUtils.getString(R.string.sleep), false));
            recordTypeInfoList.add(
                    new RecordTypeInfo(
                            ResourcesUtils.getString(R.string.step), false));
            recordTypeInfoList.add(
                    new RecordTypeInfo(
                            ResourcesUtils.getString(R.string.temperature),
                            false));
            recordTypeInfoList.add(
                    new RecordTypeInfo(
                            ResourcesUtils.getString(R.string.blood_oxygen),
                            false));
            // Sport is last at index 7, matching SportDataFragment at index 7 in initFragment.
            recordTypeInfoList.add(new RecordTypeInfo(ResourcesUtils.getString(R.string.sport), false));
        } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {

            // Device 3 uses the first five entries of the device 2 list, in the same order.
            recordTypeInfoList.add(
                    new RecordTypeInfo(
                            ResourcesUtils.getString(R.string.blood),
                            false));
            recordTypeInfoList.add(
                    new RecordTypeInfo(
                            ResourcesUtils.getString(R.string.heart_rate),
                            false));
            recordTypeInfoList.add(
                    new RecordTypeInfo(
                            ResourcesUtils.getString(R.string.ecg), true));
            recordTypeInfoList.add(
                    new RecordTypeInfo(
                            ResourcesUtils.getString(R.string.sleep), false));
            recordTypeInfoList.add(
                    new RecordTypeInfo(
                            ResourcesUtils.getString(R.string.step), false));
        }

        recordTypeAdapter = new RecordTypeAdapter(getActivity(), recordTypeInfoList);
        clipViewpager.setAdapter(recordTypeAdapter);
        // With a minimum scale of 1, items away from the center are drawn at full size.
        clipViewpager.setItemTransformer(
                new ScaleTransformer.Builder()
                        .setMinScale(1f)
                        .setMinScale(1f)
                        .setPivotX(Pivot.X.CENTER)
                        .setPivotY(Pivot.Y.BOTTOM)
                        .build());
        clipViewpager.addScrollStateChangeListener(this);
        // For devices 2 and 3, a tap jumps the carousel to the tapped item and selects it; for
        // device 1 a tap does nothing.
        recordTypeAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2
                                || SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
                            clipViewpager.scrollToPosition(i);
                            // Selects entry i and shows pager page i, so a tap updates the
                            // selection and the page together.
                            showData(i);
                        } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 1) {

                        }
                    }
                });
    }

    /**
     * Builds the pager pages in the same order as the showItemIcon entries. For any device value
     * other than 2 or 3, the list is left empty and the pager's adapter is not replaced.
     */
    private void initFragment() {
        if (mFragments != null && mFragments.size() > 0) {
            mFragments.clear();
        }
        if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
            mFragments.add(new BloodDataFragment());
            mFragments.add(new HeartRateDataFragment());
            mFragments.add(new EcgDataFragment());
            mFragments.add(new SleepDataFragment());
            mFragments.add(new StepNumDataFragment());
            mFragments.add(new TemperatureFragment());
            mFragments.add(new BloodOxygenFragment());
            mFragments.add(new SportDataFragment());

            // The child fragment manager is used because the pages are nested inside this
            // fragment.
            viewPagerFragmentAdapter = new ViewPagerFragmentRecordAdapter(getChildFragmentManager(), mFragments);
            recordDataViewpager.setAdapter(viewPagerFragmentAdapter);
        } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
            mFragments.add(new BloodDataFragment());
            mFragments.add(new HeartRateDataFragment());
            mFragments.add(new EcgDataFragment());
            mFragments.add(new SleepDataFragment());
            mFragments.add(new StepNumDataFragment());

            viewPagerFragmentAdapter = new ViewPagerFragmentRecordAdapter(getChildFragmentManager(), mFragments);
            recordDataViewpager.setAdapter(viewPagerFragmentAdapter);
        }
    }

    /** 初始化默认数据展示 */
    private void initShowDefaultData() {
        showItemIcon();
        initFragment();
        clipViewpager.scrollToPosition(lastScrollPosition);
        recordDataViewpager.setCurrentItem(lastScrollPosition);
        // Example: device 3 gives 5 entries, so 2 < 5 and showData(2) selects ECG; device 1 gives
        // 1 entry, so 2 < 1 fails and no entry is reselected.
        if (lastScrollPosition < recordTypeInfoList.size()) {
            showData(lastScrollPosition);
        }
    }

    @Override
    protected void initShowData() {

        if (isCreat == true) {
            isCreat = false;
        }
        if (isCreat == true) {
            isCreat = false;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used, because this fragment loads no data itself.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Because the event is sticky, registering in initUI on the main thread delivers any stored
     * event right away. MAIN mode keeps the view updates on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnchoiceDevice(ChoiceDeviceBean choiceDeviceBean) {
        // The event's fields are not read; the rebuild reads the device choice again from shared
        // preferences.
        isCreat = true;
        initShowData();
        initShowDefaultData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initUI, so events stop reaching views that have been
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onScrollStart(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {}

    @Override
    public void onScrollEnd(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
        // Saving the index lets a later rebuild return to the last viewed type.
        lastScrollPosition = adapterPosition;
        showData(adapterPosition);
    }

    @Override
    public void onScroll(
            float scrollPosition,
            int currentPosition,
            int newPosition,
            RecyclerView.ViewHolder currentHolder,
            RecyclerView.ViewHolder newCurrent) {}

    /**
     * Checks only the entry at adapterPosition and unchecks all others. Example: with 5 entries
     * and position 3, only entry 3 is checked and pager page 3 is shown.
     */
    private void showData(int adapterPosition) {
        // With a null or empty list, nothing changes and the pager stays on its current page.
        if (recordTypeInfoList != null && recordTypeInfoList.size() > 0) {
            for (int i = 0; i < recordTypeInfoList.size(); i++) {
                if (adapterPosition == i) {
                    recordTypeInfoList.get(i).setCheck(true);
                } else {
                    recordTypeInfoList.get(i).setCheck(false);
                }
            }
            // Redraws every item so the old and new check states both show.
            recordTypeAdapter.notifyDataSetChanged();
            recordDataViewpager.setCurrentItem(adapterPosition);
        }
    }
}
