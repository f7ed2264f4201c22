package com.lordenix.zhihuikangyuancommunity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.lordenix.zhihuikangyuancommunity.AppTestSupport;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.login.model.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;



/** The first commit's LoginModel against the server stand-in: a one-time code, then login. */
@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {



    @Test
    public void loginWithTheSentCodeGivesTheUserAndAWrongCodeIsRefused() throws Exception {
        AppTestSupport.server();
        LoginModel model = LoginModel.newInstance();
        String account = "13800000001";

        assertEquals(200, AppTestSupport.await(model.getLoginCode(account, "86")).code);
        String code = AppTestSupport.code(account);

        BaseBean<UserInfoBean> wrong = AppTestSupport.await(model.setLoginIn(account, code + "9", "11"));
        assertNotEquals(200, wrong.code);

        BaseBean<UserInfoBean> login = AppTestSupport.await(model.setLoginIn(account, code, "11"));
        assertEquals(200, login.code);
        assertNotNull(login.data.user_id);
        assertEquals("0", login.data.user_is_old);
    }
}
