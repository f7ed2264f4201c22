/*
 * handleAction turns an alias request into a JPush call, setting or deleting the alias under the
 * given sequence; setting one also posts a sticky BindUserBean. The single instance holds no state
 * of its own.
 */
package com.lordenix.zhihuikangyuancommunity.helper;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.lordenix.zhihuikangyuancommunity.bean.BindUserBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets or deletes the push alias the server addresses this user by. Each request carries a
 * sequence number, which callers bump in {@link #sequence} before calling handleAction.
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    public static int sequence = 1;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing for a null context or bean, or for a bean not marked as an alias action; JPush
     * receives the sequence argument, not the static field.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (context == null || tagAliasBean == null || !tagAliasBean.isAliasAction) {
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_SET:
                // The alias is sent even when it is the text "null"; only the bind below is
                // skipped then.
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                // A user's alias is also their account on the doctor platform: MainActivity binds it
                // there once it is up (sticky, as the alias is set just as MainActivity starts).
                if (!"null".equals(tagAliasBean.alias)) {
                    EventBus.getDefault().postSticky(new BindUserBean());
                }
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            // Other action codes are ignored.
            default:
                break;
        }
    }

    /**
     * Request for handleAction: action is ACTION_SET or ACTION_DELETE, alias is read only for set,
     * and isAliasAction must be true or the request is ignored.
     */
    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
