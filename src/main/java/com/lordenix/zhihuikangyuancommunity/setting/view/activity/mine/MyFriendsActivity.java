/*
 * Shows the logged-in user's bound friends in a paged, pull-to-refresh list, and lets the user add
 * a friend by scanning a code. initView wires up the refresh layout, the adapter and the row click
 * handler, then calls onRefresh, which asks the presenter for page 1 with 15 rows; onLoadMore asks
 * for the next page. The presenter answers through getbindUsersSuccess or showNetworkError, and
 * both read the shared isRefresh and pageIndex fields to decide whether to replace or append rows
 * and which refresh animation to stop. The add button asks for permissions and then opens the
 * scanner; a scanned user id goes to bindUser, and bindUserSuccess reloads the list.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.zxing.client.android.CaptureActivity;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.MyFriendsListAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.FriendsData;
import com.lordenix.zhihuikangyuancommunity.bean.ShareUserBean;
import com.lordenix.zhihuikangyuancommunity.setting.contract.MyFriendsContract;
import com.lordenix.zhihuikangyuancommunity.setting.presenter.MyFriendsPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.lordenix.zhihuikangyuancommunity.widgets.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友
 */
public class MyFriendsActivity extends BaseMVPCompatActivity<MyFriendsContract.MyFriendsPresenter> implements OnRefreshListener,
        OnLoadMoreListener,MyFriendsContract.IMyFriendsView{
    /**
     * ButterKnife.bind in initView(Bundle) fills these view fields, so they are null until that
     * call.
     */
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.title_right)
    LinearLayout titleRight;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.my_friends_layout)
    LinearLayout myFriendsLayout;
    /**
     * dataBeanList is reassigned to the response's list on every successful call, so after a
     * load-more it holds only the last page received; the adapter's getData() holds every row
     * shown.
     */
    private MyFriendsListAdapter myFriendsListAdapter;
    private List<FriendsData.DataBean> dataBeanList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_friends;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must run before initView(), which dereferences the bound views.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        initView();
    }

    protected void initView() {
        back.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        imageRight.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.add));
        topTitle.setText(getApplicationContext().getResources().getString(R.string.friend_info));
        // Load-more stays off until a refresh returns a non-empty page, so an empty screen cannot
        // trigger onLoadMore.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        dataBeanList=new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.color.list_divider_light);
        recyclerview.addItemDecoration(divider);
        myFriendsListAdapter=new MyFriendsListAdapter(dataBeanList);
        recyclerview.setAdapter(myFriendsListAdapter);
        myFriendsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle b=new Bundle();
                // For type 1 the friend's name and uid come from username and uid, and for any
                // other type from bind_username and bind_uid; consult_user_id is read the same way
                // in both cases. Because of the ""+ concatenation, a null field is passed on as
                // the text "null".
                if (myFriendsListAdapter.getData().get(position).getType()==1){
                    b.putString("consult_user_name",""+myFriendsListAdapter.getData().get(position).getUsername());
                    b.putString("consult_user_id",""+myFriendsListAdapter.getData().get(position).getConsult_user_id());
                    b.putString("bind_uid",""+myFriendsListAdapter.getData().get(position).getUid());
                }else {
                    b.putString("consult_user_name",""+myFriendsListAdapter.getData().get(position).getBind_username());
                    b.putString("consult_user_id",""+myFriendsListAdapter.getData().get(position).getConsult_user_id());
                    b.putString("bind_uid",""+myFriendsListAdapter.getData().get(position).getBind_uid());
                }
                startNewActivity(FriendsMessageActivity.class,b);
            }
        });
        // Loads the first page at once; null is acceptable because onRefresh never reads its
        // argument.
        onRefresh(null);

    }

    @Override
    public BasePresenter initPresenter() {
        return MyFriendsPresenter.newInstance();
    }

    /**
     * Tapping the no_data text retries the first page.
     */
    @OnClick({R.id.back, R.id.title_right,R.id.no_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right:
                checkBlePermissions();
                break;
            case R.id.no_data:
                onRefresh(null);
                break;
        }
    }

    /**
     * requestEachCombined emits one combined result for all three permissions: granted only if all
     * are granted, and shouldShowRequestPermissionRationale if a denied one can still be asked for
     * again, in which case the request simply repeats. Otherwise the app-details settings page
     * opens under request code 1.
     */
    private void checkBlePermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEachCombined(Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            Intent intent = new Intent(getApplicationContext(), CaptureActivity.class);
                            // Request code 10001 routes the scanner's result to the matching case
                            // in onActivityResult.
                            startActivityForResult(intent, 10001);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            checkBlePermissions();
                        } else {
                            showToast(ResourcesUtils.getString(R.string.allow_all_permissions));
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 1);

                        }
                    }
                });
    }

    /**
     * Returns null instead of throwing on malformed JSON, so the caller's null check skips
     * binding; Gson also returns null for a null or empty string.
     */
    private ShareUserBean parseShareUserBean(Gson gson, String result) {
        try {
            return gson.fromJson(result, ShareUserBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the return from the settings page and 10001 the return from the scanner; any
        // other code is ignored.
        switch (requestCode) {
            case 1:
                // On return from the settings page, the permissions are checked again once all
                // three have been granted there.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    checkBlePermissions();
                }
                break;
            case 10001:
                // A cancelled scan or a missing result intent does nothing.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String result = data.getStringExtra(CaptureActivity.KEY_DATA);
                        Gson gson = new Gson();
                        ShareUserBean shareUserBean=parseShareUserBean(gson, result);
                        // A payload without a non-empty userId is dropped without any message.
                        if (shareUserBean!=null&&shareUserBean.getUserId()!=null&&shareUserBean.getUserId().length()>0){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The wait dialog opened here is closed by bindUserSuccess or
                                    // by showNetworkError.
                                    showWaitDialog("");
                                    // Binds the logged-in user's id to the scanned user's id.
                                    mPresenter.bindUser(SharPreferenceUtils.getLoginUserId(getApplicationContext()),shareUserBean.getUserId());
                                }
                            });
                        }

                    }
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 and marks the response as a replacement; the page size is fixed at 15
        // and is sent as text, as is the page number.
        pageIndex=1;
        isRefresh=true;
        mPresenter.getbindUsers(SharPreferenceUtils.getLoginUserId(getApplicationContext()),pageIndex+"","15");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; if it fails, showNetworkError steps it back so
        // the next attempt asks for the same page. For example, a failed request for page 2
        // returns pageIndex to 1, and the next load-more asks for 2 again.
        pageIndex++;
        isRefresh=false;
        mPresenter.getbindUsers(SharPreferenceUtils.getLoginUserId(getApplicationContext()),pageIndex+"","15");
    }

    /**
     * Shared between the request methods and the presenter callbacks; isRefresh chooses between
     * replacing and appending rows, and only one pending request is tracked at a time.
     */
    private boolean isRefresh = true;
    private int pageIndex = 1;

    @Override
    public void getbindUsersSuccess(FriendsData friendsData) {
        // The refresh branch replaces the rows, and the else branch appends a page.
        if (isRefresh) {
            if (friendsData!=null&&friendsData.getData()!=null&&friendsData.getData().size()>0){
                if (dataBeanList!=null&&dataBeanList.size()>0){
                    dataBeanList.clear();
                }
                // The response's list becomes the adapter's data, and load-more is turned on
                // because more pages may follow a non-empty one.
                dataBeanList=friendsData.getData();
                if (dataBeanList!=null&&dataBeanList.size()>0){
                    refreshLayout.setEnableLoadMore(true);
                    myFriendsListAdapter.setNewData(dataBeanList);
                }else {
                    refreshLayout.setEnableLoadMore(false);
                    dataBeanList.clear();
                    myFriendsListAdapter.setNewData(dataBeanList);
                }
                refreshLayout.finishRefresh();
            }else {
                refreshLayout.finishRefresh();
                if (dataBeanList==null){
                    dataBeanList=new ArrayList<>();
                }
                dataBeanList.clear();
                myFriendsListAdapter.setNewData(dataBeanList);
            }
            // Cleared so that later responses take the append path until onRefresh sets it again.
            isRefresh = false;
        } else {
            if (friendsData!=null){
                dataBeanList=friendsData.getData();
                if (dataBeanList!=null&&dataBeanList.size()>0){
                    // A non-empty page is appended, and an empty or null page turns load-more off.
                    // With 30 friends, for example, pages 1 and 2 fill the list and the empty page
                    // 3 stops further loading.
                    myFriendsListAdapter.addData(dataBeanList);
                }else {
                    refreshLayout.setEnableLoadMore(false);
                }
                refreshLayout.finishLoadMore();
            }else {
                refreshLayout.finishLoadMore();
            }
        }
        // Visibility depends on every row in the adapter, not on the last page; with no rows the
        // no_data text shows and acts as a retry button.
        if (myFriendsListAdapter.getData()!=null&&myFriendsListAdapter.getData().size()>0){
            myFriendsLayout.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }else {
            myFriendsLayout.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindUserSuccess() {
        hideWaitDialog();
        ToastUtils.showToast(ResourcesUtils.getString(R.string.add_success));
        // Reloads from page 1 so the newly bound friend appears.
        onRefresh(null);
    }

    @Override
    public void showNetworkError(String msg) {
        hideWaitDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
        // Only a pending load-more rolls the page back, because a refresh always restarts at page
        // 1.
        if (refreshLayout.getState()==RefreshState.Loading){
            pageIndex--;
        }
        // Stops whichever animation matches the kind of request that failed.
        if (isRefresh){
            refreshLayout.finishRefresh();
        }else {
            refreshLayout.finishLoadMore();
        }
    }
}
