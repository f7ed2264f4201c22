/*
 * Declares the presenter, model and view roles for exchanging chat messages with a bound user. The
 * presenter's two abstract operations match model calls that return Observable<BaseBean>. Their
 * results reach the view as a ChatUserInfoBean, a plain success signal, or an error message.
 * BasePresenter is typed with this contract's model and view interfaces, so implementations are
 * tied to them.
 */
package com.lordenix.zhihuikangyuancommunity.setting.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.ChatUserInfoBean;

import io.reactivex.Observable;

public interface MessagesUserContract {
    abstract class MessagesUserPresenter extends BasePresenter<MessagesUserContract.IMessagesUserModel,
                                                                MessagesUserContract.IMessagesUserView>{
        public abstract void getChatRecord(String access,String userId,String friendId,String time);

        public abstract void pushChatForBindUser(String access, String userId, String bindId, String time, String content);
    }

    interface IMessagesUserModel extends IBaseModel {
        Observable<BaseBean> getChatRecord(String access,String userId, String friendId, String time);
        Observable<BaseBean> pushChatForBindUser(String access,String userId, String bindId, String time,String content);
    }

    interface IMessagesUserView extends IBaseActivity {
        /**
         * Receives the chat record already parsed into a ChatUserInfoBean rather than the raw
         * BaseBean.
         */
        void getChatRecordSuccess(ChatUserInfoBean bean);
        void pushChatForBindUserSuccess();
        void showNetworkError(String msg);
    }
}
