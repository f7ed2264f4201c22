/*
 * Defines the MVP contract for the user's doctor chat screen, with a chat-record load and a
 * pushChatForDoctor request, each taking four strings that the presenter forwards to the model
 * method of the same name.
 */
package com.lordenix.zhihuikangyuancommunity.health.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.ChatDoctorInfoBean;

import io.reactivex.Observable;

public interface MessagesUserContract {
    interface IMessagesUserView extends IBaseActivity {
        void getChatRecordSuccess(ChatDoctorInfoBean chatDoctorInfoBean);
        void pushChatForDoctorSuccess();
        void showNetworkError(String errorMsg);
    }

    interface IMessagesUserModel extends IBaseModel{
        /**
         * Is the only call here typed BaseBean<ChatDoctorInfoBean>, matching the bean that
         * getChatRecordSuccess receives; pushChatForDoctor stays raw since its callback carries no
         * data.
         */
        Observable<BaseBean<ChatDoctorInfoBean>> getChatRecord(String put, String put1, String put2, String put3);
        Observable<BaseBean> pushChatForDoctor(String put, String put1, String put2, String put3);
    }

    abstract class MessagesUserPresenter extends BasePresenter<IMessagesUserModel, IMessagesUserView> {
        public abstract void getChatRecord(String put, String put1, String put2, String put3);

        public abstract void pushChatForDoctor(String put, String put1, String put2, String put3);
    }
}
