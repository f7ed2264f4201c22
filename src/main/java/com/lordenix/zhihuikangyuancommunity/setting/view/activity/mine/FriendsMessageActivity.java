/*
 * Shows the chat with one consulting user and lets the logged-in user send text to them. initView
 * reads the user id, name and bind id from the intent and stores the open chat's id in
 * SharPreferenceUtils. It then builds the list, after which the presenter is asked for the first
 * page of history; pull-to-refresh fetches older pages keyed by message_id. Messages for this user
 * that arrive over EventBus, and messages just sent, are appended at the bottom. onDestroy writes
 * "0" back to the preference and drops the EventBus subscription.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine;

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
import com.lordenix.zhihuikangyuancommunity.adapter.UserChatMessageAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.ChatUserInfoBean;
import com.lordenix.zhihuikangyuancommunity.bean.NewUserItemMessageBean;
import com.lordenix.zhihuikangyuancommunity.setting.contract.MessagesUserContract;
import com.lordenix.zhihuikangyuancommunity.setting.presenter.MessagesUserPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendsMessageActivity extends BaseMVPCompatActivity<MessagesUserContract.MessagesUserPresenter> implements MessagesUserContract.IMessagesUserView, OnRefreshListener {

    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.emotion_send)
    Button emotionSend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Identifies the other party: replaced by the intent extra, sent with every request and
     * compared against incoming EventBus messages.
     */
    private String consult_user_id = "0";
    private List<ChatUserInfoBean.DataBean> userChatMessageBeanList;
    private UserChatMessageAdapter userChatMessageAdapter;
    /**
     * page counts the pages requested. message_id carries the id taken from the latest page and is
     * sent as the cursor of the next refresh. isRefresh makes getChatRecordSuccess choose the
     * prepend path over the initial replace.
     */
    private int page = 1;
    private boolean isRefresh = false;
    private String message_id = "0";
    private String bind_uid;
    private String user_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends_message;
    }

    @Override
    public BasePresenter initPresenter() {
        return MessagesUserPresenter.newInstance();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        consult_user_id = getIntent().getStringExtra("consult_user_id");
        user_name = getIntent().getStringExtra("consult_user_name");
        bind_uid = getIntent().getStringExtra("bind_uid");
        // The open chat's id is stored while this screen exists; onDestroy writes "0" back.
        SharPreferenceUtils.setConsultUserId(getApplicationContext(),consult_user_id+"");
        // Must run before initUserData: it registers with EventBus and creates the list and
        // adapter that the result callbacks write into.
        initView();
        initUserData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        SharPreferenceUtils.setConsultUserId(getApplicationContext(), "0");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key just finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void havingNewMessage(NewUserItemMessageBean messageItemBean) {
        if (messageItemBean != null) {
            if (messageItemBean.getConsult_user_id() == Long.parseLong(consult_user_id)) {
                ChatUserInfoBean.DataBean dataBean = new ChatUserInfoBean.DataBean();
                dataBean.setMessage_type(Integer.parseInt(messageItemBean.getMessage_type()));
                dataBean.setContent(messageItemBean.getContent());
                dataBean.setCreate_time(messageItemBean.getCreate_time());
                dataBean.setUser_type(1);
                userChatMessageBeanList.add(dataBean);
                userChatMessageAdapter.notifyDataSetChanged();
                recyclerview.scrollToPosition(userChatMessageAdapter.getItemCount() - 1);
            }
        }
    }

    private void initUserData() {
        // The first request goes out with message_id "0" and page 1.
        mPresenter.getChatRecord(SharPreferenceUtils.getLoginUserId(getApplicationContext()) + "",
                consult_user_id, message_id, page + "");
    }

    private void initView() {
        EventBus.getDefault().register(this);
        StatusBarUtils.setColor(FriendsMessageActivity.this, ResourcesUtils.getColor(R.color.white));
        if (TextUtils.isEmpty(user_name)) {
            topTitle.setText(ResourcesUtils.getString(R.string.anonymous));
        } else {
            topTitle.setText(user_name);
        }
        back.setVisibility(View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is enabled and coloured only while the input holds at least one
                // character.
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
        // Load-more is off, so pulling down to refresh is the only way to reach older history.
        refreshLayout.setEnableLoadMore(false);
        userChatMessageBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // stackFromEnd fills the list from the bottom, so a short chat sits at the bottom of the
        // view.
        layoutManager.setStackFromEnd(true);
        recyclerview.setLayoutManager(layoutManager);
        userChatMessageAdapter = new UserChatMessageAdapter(userChatMessageBeanList);
        recyclerview.setAdapter(userChatMessageAdapter);
        refreshLayout.setOnRefreshListener(this);
    }

    @OnClick({R.id.back, R.id.emotion_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.emotion_send:
                // Empty text shows a prompt and sends nothing. pushChatForBindUserSuccess reads
                // the input again, so it must stay unchanged until the server replies.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.say_something));
                    return;
                }
                mPresenter.pushChatForBindUser(SharPreferenceUtils.getLoginUserId(getApplicationContext()) + "", consult_user_id, editText.getText().toString(), "1", "1");
                break;
        }
    }

    @Override
    public void getChatRecordSuccess(ChatUserInfoBean chatUserInfoBean) {
        // Refresh path: each item of the older page is inserted at position 0 in turn, so the page
        // lands reversed above the existing messages. For example, a page [a, b, c] shows as c, b,
        // a, then the old list. message_id takes c's id for the next request, and an empty page
        // disables further pull-to-refresh.
        if (isRefresh) {
            if (null != chatUserInfoBean) {
                if (null != chatUserInfoBean.getData() && chatUserInfoBean.getData().size() > 0) {
                    message_id = chatUserInfoBean.getData().get(chatUserInfoBean.getData().size() - 1).getId() + "";
                    List<ChatUserInfoBean.DataBean> list = chatUserInfoBean.getData();
                    for (int i = 0; i < list.size(); i++) {
                        userChatMessageAdapter.add(0, list.get(i));
                    }
                } else {
                    refreshLayout.setEnableRefresh(false);
                }
            }
            refreshLayout.finishRefresh();
        } else {
            // First load: the received list replaces the local one and is reversed in place.
            // message_id is read from its last element before the reversal, which is the item that
            // ends up on top. A missing or empty page disables refresh, and a null response leaves
            // the list as it was.
            if (null != userChatMessageBeanList && userChatMessageBeanList.size() > 0) {
                userChatMessageBeanList.clear();
            }
            userChatMessageBeanList = new ArrayList<>();
            if (null != chatUserInfoBean) {
                if (null != chatUserInfoBean.getData()) {
                    userChatMessageBeanList = chatUserInfoBean.getData();
                }
                if (null != userChatMessageBeanList && userChatMessageBeanList.size() > 0) {
                    message_id = userChatMessageBeanList.get(userChatMessageBeanList.size() - 1).getId() + "";
                    Collections.reverse(userChatMessageBeanList);
                } else {
                    refreshLayout.setEnableRefresh(false);
                }
                userChatMessageAdapter.setNewData(userChatMessageBeanList);
            }
        }
    }

    @Override
    public void pushChatForBindUserSuccess() {
        // Echoes the sent message locally instead of reloading: it is built from the login id, the
        // intent's bind id and the current input, then added at the end. The input is cleared only
        // after its text has been copied.
        ChatUserInfoBean.DataBean dataBean = new ChatUserInfoBean.DataBean();
        dataBean.setUser_type(1);
        dataBean.setMessage_type(1L);
        dataBean.setUid(Long.parseLong(SharPreferenceUtils.getLoginUserId(getApplicationContext())));
        dataBean.setBind_uid(Long.parseLong(bind_uid));
        dataBean.setContent(editText.getText().toString());
        dataBean.setContent_type(1L);
        userChatMessageBeanList.add(dataBean);
        userChatMessageAdapter.notifyDataSetChanged();
        editText.setText("");
        recyclerview.scrollToPosition(userChatMessageAdapter.getItemCount() - 1);
    }

    @Override
    public void showNetworkError(String error) {
        // During a refresh the spinner is stopped so the list can be pulled again.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        ToastUtils.showToast(error);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both the next page number and the cursor from the previous result are sent, and
        // isRefresh sends the answer to the prepend path.
        page++;
        isRefresh = true;
        mPresenter.getChatRecord(SharPreferenceUtils.getLoginUserId(getApplicationContext()) + "",
                consult_user_id, message_id, page + "");
    }
}
