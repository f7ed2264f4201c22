/*
 * Lists doctors in pages of 15 with pull-to-refresh and load-more, shows one doctor's details in a
 * popup, and starts a consultation that opens a message screen. initUI calls onRefresh directly,
 * so the first page loads without a gesture. The request methods set pageIndex and isRefresh,
 * which getDoctorListSuccess reads to replace or append. A tapped row is recorded in selectDoctor,
 * which both the consultation request and its success callback read, so it must not change while
 * that request is pending.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.DoctorListAdapter;
import com.lordenix.zhihuikangyuancommunity.adapter.DoctorSepecialListAdapter;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.fragment.BaseMVPCompatFragment;
import com.lordenix.zhihuikangyuancommunity.bean.ConsultReportInfo;
import com.lordenix.zhihuikangyuancommunity.bean.DoctorListInfo;
import com.lordenix.zhihuikangyuancommunity.health.contract.DoctorListContract;
import com.lordenix.zhihuikangyuancommunity.health.presenter.DoctorListPresenter;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.MessageActivity;
import com.lordenix.zhihuikangyuancommunity.utils.GlideHelper;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SpaceItemDecorations;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.lordenix.zhihuikangyuancommunity.view.FlowLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ConsulationFreeFragment extends BaseMVPCompatFragment<DoctorListContract.DoctorListPresenter> implements DoctorListContract.IDoctorListView, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private DoctorListAdapter doctorListAdapter;

    /**
     * Holds the list from the last response. After a load-more this is only that page, not
     * everything the adapter shows.
     */
    private List<DoctorListInfo.DataBean> dataBeanList;
    /**
     * The page last requested, starting at 1. onLoadMore moves it forward, and a failed load-more
     * moves it back by one.
     */
    private int pageIndex = 1;
    /**
     * True while the pending list request is a refresh; it tells getDoctorListSuccess to replace
     * the data rather than append to it.
     */
    private boolean isRefresh = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free_consulation_layout;
    }

    @Override
    protected void initHidData() {

    }

    @Override
    protected void initShowData() {

    }

    @Override
    public void initUI() {
        // Load-more stays off until a refresh returns at least one doctor, so page 2 is never
        // requested for an empty list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        dataBeanList = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(llm);
        recyclerview.addItemDecoration(new SpaceItemDecorations(getActivity()));
        doctorListAdapter = new DoctorListAdapter(getActivity(), dataBeanList);
        recyclerview.setAdapter(doctorListAdapter);

        doctorListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is recorded before the popup opens because the popup's consultation
                // button uses selectDoctor to pick the doctor.
                selectDoctor = position;
                showDoctorDetailPop(position);
            }
        });

        doctorListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Set before the switch so that createConsultReport reads the row whose button was
                // tapped.
                selectDoctor = position;
                switch (view.getId()){
                    case R.id.consultation:
                        createConsultReport();
                        break;
                }
            }
        });

        // Passing null works because onRefresh does not use its argument.
        onRefresh(null);
    }

    private void createConsultReport(){
        showWaitDialog("");
        // The doctor id is turned into a string by concatenation. selectDoctor must be a valid
        // index into the adapter's current data, or get throws.
        mPresenter.createConsultReport(SharPreferenceUtils.getLoginUserId(getActivity()), "0",
                 ""+doctorListAdapter.getData().get(selectDoctor).getId());
    }

    /**
     * Created on first use in showDoctorDetailPop and then kept.
     */
    private PopupWindow doctorPopupWindow;

    private void showDoctorDetailPop(int position){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.public_doctor_view_layout, null);
        // The popup, its back-key handling and its child view lookups are set up only on the first
        // call. Later calls reuse them and only refill the data.
        if(doctorPopupWindow == null) {
            doctorPopupWindow = new PopupWindow(view,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            doctorPopupWindow.setTouchable(true);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            // The content view is made focusable so that it receives key events. A back key-down
            // dismisses the popup, and both branches return false, leaving the event unconsumed.
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        doctorPopupWindow.dismiss();
                        return false;
                    } else {
                        return false;
                    }
                }
            });
            initPopInitView(view);
            doctorPopupWindow.setBackgroundDrawable(null);
        }
        initPopInitData(position);
        // Shown centred over the activity's decor view, at full window size.
        doctorPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void initPopInitData(int position) {
        doctor_name.setText(doctorListAdapter.getItem(position).getUsername());
        doctor_hospital.setText(doctorListAdapter.getItem(position).getHospital());
        doctor_department.setText(doctorListAdapter.getItem(position).getDepartment());
        doctor_post.setText(doctorListAdapter.getItem(position).getPost());
        doctor_describe.setText(doctorListAdapter.getItem(position).getDescribe());

        // The avatar URL is the API host with the stored path appended, and an empty path skips
        // the image load.
        if(!TextUtils.isEmpty(doctorListAdapter.getItem(position).getAvatar())){
            GlideHelper.setNormalUserPic(getActivity(), UrlApi.getAPIHOST()+doctorListAdapter.getItem(position).getAvatar(), doctor_avatar);
        }

        if(TextUtils.isEmpty(doctorListAdapter.getItem(position).getSpecial())){
            doctor_special.setVisibility(View.GONE);
        }else {
            doctor_special.setVisibility(View.VISIBLE);
            String[] specialTmp;
            // Specialties are split on the full-width comma, so "A，B" gives two tags. A value
            // without that comma becomes a single tag.
            if(doctorListAdapter.getItem(position).getSpecial().contains("，")){
                specialTmp = doctorListAdapter.getItem(position).getSpecial().split("，");
            }else {
                specialTmp = new String[]{doctorListAdapter.getItem(position).getSpecial()};
            }
            // A new flow layout manager and adapter are set on every fill, replacing those of the
            // previously shown doctor.
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
            doctor_special.setLayoutManager(flowLayoutManager);
            DoctorSepecialListAdapter doctorSepecialListAdapter = new DoctorSepecialListAdapter(specialTmp);
            doctor_special.setAdapter(doctorSepecialListAdapter);
        }
    }

    private CircleImageView doctor_avatar;
    private TextView doctor_name, doctor_hospital, doctor_department, doctor_post, doctor_describe;
    private RecyclerView doctor_special;
    private Button consultation;
    /**
     * Adapter position of the doctor last tapped; it is 0 until a row is tapped.
     */
    private int selectDoctor;

    private void initPopInitView(View view) {
        doctor_avatar = view.findViewById(R.id.doctor_avatar);
        doctor_name = view.findViewById(R.id.doctor_name);
        doctor_hospital = view.findViewById(R.id.doctor_hospital);
        doctor_department = view.findViewById(R.id.doctor_department);
        doctor_post = view.findViewById(R.id.doctor_post);
        doctor_describe = view.findViewById(R.id.doctor_describe);
        doctor_special = view.findViewById(R.id.doctor_special);
        consultation = view.findViewById(R.id.consultation);
        // Starts the consultation for selectDoctor, which the row click set, and closes the popup
        // without waiting for the response.
        consultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createConsultReport();
                doctorPopupWindow.dismiss();
            }
        });

    }

    @Override
    public BasePresenter initPresenter() {
        return DoctorListPresenter.newInstance();
    }

    @Override
    public void getDoctorListSuccess(DoctorListInfo data) {
        // Refresh branch: a non-empty page replaces the shown data and enables load-more. An empty
        // page clears the list and turns load-more off, and a missing body also clears the list.
        // In every case the refresh indicator stops and isRefresh is reset.
        if (isRefresh) {
            if (data != null && data.getData() != null) {
                dataBeanList = data.getData();
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    refreshLayout.setEnableLoadMore(true);
                    doctorListAdapter.setNewData(dataBeanList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    dataBeanList.clear();
                    doctorListAdapter.setNewData(dataBeanList);
                }
                refreshLayout.finishRefresh();
            } else {
                dataBeanList.clear();
                doctorListAdapter.setNewData(dataBeanList);
                refreshLayout.finishRefresh();
            }
            isRefresh = false;
        } else {
            // Load-more branch: a non-empty page is appended, while an empty page turns load-more
            // off. For example, with 30 doctors, page 3 comes back empty and no further pages are
            // requested. A missing body changes nothing, but the load indicator still stops.
            if (data != null && data.getData() != null) {
                dataBeanList = data.getData();
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    doctorListAdapter.addData(dataBeanList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void createConsultReportSuccess(ConsultReportInfo data) {
        hideWaitDialog();
        // Navigation happens only when the response has a non-empty id. The doctor's details are
        // read from the adapter row at selectDoctor, so that row must still be the one tapped when
        // the request was made.
        if(data != null && !TextUtils.isEmpty(data.getId())) {
            Bundle bundle = new Bundle();
            bundle.putString("consult_id", ""+data.getId());  //问诊ID
            bundle.putLong("doctor_id", doctorListAdapter.getData().get(selectDoctor).getId());  //医生ID
            bundle.putString("hospital", ""+doctorListAdapter.getData().get(selectDoctor).getHospital());  //医院
            bundle.putString("doctor_name", ""+doctorListAdapter.getData().get(selectDoctor).getUsername());
            bundle.putString("department", ""+doctorListAdapter.getData().get(selectDoctor).getDepartment());
            bundle.putString("post", ""+doctorListAdapter.getData().get(selectDoctor).getPost());
            bundle.putString("consult_id", ""+data.getId());
            startNewActivity(MessageActivity.class, bundle);
        }
    }

    @Override
    public void showNetworkError(String msg) {
        if (!TextUtils.isEmpty(msg))
            ToastUtils.showToast(msg);
        // A failed load-more steps the page number back, so the next load-more asks for the same
        // page again. For example, a failure on page 3 leaves pageIndex at 2, and the retry
        // requests page 3.
        if (refreshLayout.getState() == RefreshState.Loading) {
            pageIndex -= 1;
        }
        // Both indicators are finished because the failure may belong to either kind of request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request is sent; showNetworkError undoes this if the request
        // fails.
        pageIndex +=1;
        isRefresh = false;
        mPresenter.getDoctorList(SharPreferenceUtils.getLoginUserId(getActivity()), ""+pageIndex, "15");
    }



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        isRefresh = true;
        // The page size is fixed at 15, the same as in onLoadMore.
        mPresenter.getDoctorList(SharPreferenceUtils.getLoginUserId(getActivity()), ""+pageIndex, "15");
    }
}
