/*
 * Runs a text chat between the logged-in user and one doctor, whose id, names and consult id
 * arrive as intent extras. While the screen is open, the doctor's id is stored in shared
 * preferences, and onDestroy resets it to "0". The first history page is shown newest-last. Each
 * pull-down asks the presenter for an older page and prepends it. Messages arriving on EventBus
 * from the same doctor are appended. Sending goes through the presenter, and only its success
 * callback adds the sent text to the list locally.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.DoctorChatMessageAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.ChatDoctorInfoBean;
import com.lordenix.zhihuikangyuancommunity.bean.NewMessageBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.MessagesUserContract;
import com.lordenix.zhihuikangyuancommunity.health.presenter.MessagesUserPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives presenter results through the IMessagesUserView callbacks and acts as its own
 * pull-to-refresh listener.
 */
public class MessageActivity extends BaseMVPCompatActivity<MessagesUserContract.MessagesUserPresenter> implements MessagesUserContract.IMessagesUserView, OnRefreshListener {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.emotion_send)
    Button emotionSend;
    @BindView(R.id.chat_user_head)
    CircleImageView chatUserHead;
    @BindView(R.id.chat_doctorhospital)
    TextView chatDoctorhospital;
    @BindView(R.id.doctor_department)
    TextView doctorDepartment;
    @BindView(R.id.doctor_post)
    TextView doctorPost;
    /**
     * The first request sends page 1. Each pull-down increments it before asking, so the first
     * pull sends 2.
     */
    private int page = 1;
    /**
     * Set by onRefresh and never reset. From the first pull-down on, every history result takes
     * the prepend path in getChatRecordSuccess.
     */
    private boolean isRefresh = false;
    /**
     * Defaults to 0 when the extra is missing. It is matched against the uid of incoming EventBus
     * messages.
     */
    private long doctor_id;
    private String doctor_name;
    private String hospital;
    private String department;
    private String post;
    private String consult_id;
    private List<ChatDoctorInfoBean.DataBean> doctorChatMessageBeanList;
    private DoctorChatMessageAdapter doctorChatMessageAdapter;
    /**
     * Cursor sent with each history request. It starts at "0" and becomes the id of the last item
     * of the most recent non-empty page.
     */
    private String message_id = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * The intent extras are read before initView() because it displays them. The history request
     * is sent only after the list and adapter exist, since getChatRecordSuccess writes into them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        doctor_id = getIntent().getLongExtra("doctor_id", 0);
        doctor_name = getIntent().getStringExtra("doctor_name");
        hospital = getIntent().getStringExtra("hospital");
        department = getIntent().getStringExtra("department");
        post = getIntent().getStringExtra("post");
        consult_id = getIntent().getStringExtra("consult_id");
        SharPreferenceUtils.setChatDoctorId(getApplicationContext(), doctor_id + "");
        initView();
        initUserData();
    }

    /**
     * Unregisters from EventBus to match the registration in initView, and resets the stored chat
     * doctor id to "0".
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SharPreferenceUtils.setChatDoctorId(getApplicationContext(), "0");
    }

    /**
     * Consumes the back key and finishes at once. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread, so it may touch views. Only messages whose uid equals
     * doctor_id are shown. The message type string goes through Integer.parseInt, which throws on
     * non-numeric text. With 5 rows shown, the new row makes 6 and the list scrolls to position 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void havingNewMessage(NewMessageBean bean) {
        if (bean != null && bean.getUid() == doctor_id) {
            ChatDoctorInfoBean.DataBean dataBean = new ChatDoctorInfoBean.DataBean();
            dataBean.setMessage_type(Integer.parseInt(bean.getMessage_type()));
            dataBean.setUid(bean.getUid());
            dataBean.setContent(bean.getContent());
            dataBean.setUser_name(bean.getUser_name());
            dataBean.setCreate_time(bean.getCreate_time());
            dataBean.setStatus(bean.getStatus());
            dataBean.setDevice_sn(bean.getDevice_sn());
            doctorChatMessageBeanList.add(dataBean);
            doctorChatMessageAdapter.notifyDataSetChanged();
            recyclerview.scrollToPosition(doctorChatMessageAdapter.getItemCount() - 1);
        }
    }

    /**
     * Loads the first history page, using the stored login user id, consult_id, message_id "0" and
     * page "1".
     */
    private void initUserData() {
        mPresenter.getChatRecord(SharPreferenceUtils.getLoginUserId(getApplicationContext()) + "",
                consult_id,
                message_id,
                page + "");
    }

    /**
     * Registers for EventBus here; onDestroy unregisters.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        StatusBarUtils.setColor(MessageActivity.this, ResourcesUtils.getColor(R.color.white));

        if (TextUtils.isEmpty(doctor_name)) {
            topTitle.setText(ResourcesUtils.getString(R.string.anonymous));
        } else {
            topTitle.setText(doctor_name);
        }

        chatDoctorhospital.setText(hospital);
        doctorDepartment.setText(department);
        doctorPost.setText(post);
        back.setVisibility(View.VISIBLE);

        // The send button is enabled and colored only while the input has text. Its state before
        // any typing comes from the layout.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    emotionSend.setEnabled(true);
                    emotionSend.setBackgroundColor(ResourcesUtils.getColor(R.color.base_color));
                } else {
                    emotionSend.setEnabled(false);
                    emotionSend.setBackgroundColor(ResourcesUtils.getColor(R.color.button_bg_unable));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only pull-down is used, and it loads older history rather than newer items.
        refreshLayout.setEnableLoadMore(false);
        doctorChatMessageBeanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Stacking from the end keeps a short conversation near the input, with the newest row at
        // the bottom.
        linearLayoutManager.setStackFromEnd(true);
        recyclerview.setLayoutManager(linearLayoutManager);
        doctorChatMessageAdapter = new DoctorChatMessageAdapter(doctorChatMessageBeanList);
        recyclerview.setAdapter(doctorChatMessageAdapter);
        refreshLayout.setOnRefreshListener(this);
    }


    @Override
    public BasePresenter initPresenter() {
        return MessagesUserPresenter.newInstance();
    }

    /**
     * The message stays in the input until the send succeeds, because pushChatForDoctorSuccess
     * reads it back from editText to build the local row.
     */
    @OnClick({R.id.back, R.id.emotion_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.emotion_send:
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.say_something));
                    return;
                }
                mPresenter.pushChatForDoctor(SharPreferenceUtils.getLoginUserId(getApplicationContext()) + "",
                        consult_id,
                        editText.getText().toString(),
                        "android");
                break;
        }
    }

    /**
     * History results take one of two paths. After a pull-down, each item is inserted at index 0
     * in page order, so a page [A,B,C] ends up above the older rows as C,B,A. The first load
     * replaces the list with the response, reverses it, and hands it to the adapter. In both paths
     * message_id takes the last item's id from the page as received, here C's id. An empty page
     * disables further pull-down.
     */
    @Override
    public void getChatRecordSuccess(ChatDoctorInfoBean chatDoctorInfoBean) {
        if (isRefresh) {
            if (chatDoctorInfoBean != null) {
                if (chatDoctorInfoBean.getData() != null && chatDoctorInfoBean.getData().size() > 0) {
                    message_id = chatDoctorInfoBean.getData().get(chatDoctorInfoBean.getData().size() - 1).getId() + "";
                    List<ChatDoctorInfoBean.DataBean> list = chatDoctorInfoBean.getData();
                    for (int i = 0; i < list.size(); i++) {
                        doctorChatMessageAdapter.add(0, list.get(i));
                    }
                } else {
                    refreshLayout.setEnableRefresh(false);
                }
            }
            // The refresh indicator is finished whether the page was empty, full or null.
            refreshLayout.finishRefresh();
        } else {
            if (doctorChatMessageBeanList != null && doctorChatMessageBeanList.size() > 0) {
                doctorChatMessageBeanList.clear();
            }
            // The field is replaced by the response list. Later appends reach the screen only if
            // this is the list the adapter shows after setNewData.
            doctorChatMessageBeanList = new ArrayList<>();
            if (chatDoctorInfoBean != null) {

                if (chatDoctorInfoBean.getData() != null) {
                    doctorChatMessageBeanList = chatDoctorInfoBean.getData();
                }
                if (doctorChatMessageBeanList != null && doctorChatMessageBeanList.size() > 0) {
                    message_id = doctorChatMessageBeanList.get(doctorChatMessageBeanList.size() - 1).getId() + "";
                    Collections.reverse(doctorChatMessageBeanList);
                } else {
                    refreshLayout.setEnableRefresh(false);
                }
                doctorChatMessageAdapter.setNewData(doctorChatMessageBeanList);
            }
        }

    }

    /**
     * Builds the user's own row locally instead of reloading. Message type 1 and content type 1
     * mark it, and uid comes from Long.parseLong of the stored login id, which throws if that
     * value is not numeric. The input is cleared only after its text has been copied.
     */
    @Override
    public void pushChatForDoctorSuccess() {
        ChatDoctorInfoBean.DataBean dataBean = new ChatDoctorInfoBean.DataBean();
        dataBean.setMessage_type(1);
        dataBean.setUid(Long.parseLong(SharPreferenceUtils.getLoginUserId(getApplicationContext())));
        dataBean.setDoctor_id(doctor_id);
        dataBean.setContent(editText.getText().toString());
        dataBean.setContent_type(1);
        doctorChatMessageBeanList.add(dataBean);
        doctorChatMessageAdapter.notifyDataSetChanged();
        editText.setText("");
        recyclerview.scrollToPosition(doctorChatMessageAdapter.getItemCount() - 1);
    }

    /**
     * Stops the refresh indicator only once a pull-down has happened, then shows the error text.
     */
    @Override
    public void showNetworkError(String msg) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        ToastUtils.showToast(msg);
    }

    /**
     * isRefresh is set before the request so that the callback takes the prepend path. The current
     * message_id is sent along with the new page number.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page++;
        isRefresh = true;
        mPresenter.getChatRecord(SharPreferenceUtils.getLoginUserId(getApplicationContext()) + "",
                consult_id,
                message_id,
                page + "");
    }
}
