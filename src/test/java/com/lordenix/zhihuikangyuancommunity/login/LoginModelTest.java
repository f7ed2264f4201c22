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

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import kyai.server.StubServer;

/** The first commit's LoginModel against the server stand-in: a one-time code, then login. */
@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {

    private static <T> T await(Observable<T> call) throws Exception {
        AtomicReference<T> reply = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        call.subscribe(reply::set, failure::set);
        AppTestSupport.waitFor(() -> reply.get() != null || failure.get() != null, 10000);
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        return reply.get();
    }

    private static String loggedCode(String account) {
        List<String> log = StubServer.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("code for " + account + ": ")) {
                return log.get(i).substring(("code for " + account + ": ").length());
            }
        }
        throw new AssertionError("no code logged for " + account);
    }

    @Test
    public void loginWithTheSentCodeGivesTheUserAndAWrongCodeIsRefused() throws Exception {
        AppTestSupport.server();
        LoginModel model = LoginModel.newInstance();
        String account = "13800000001";

        assertEquals(200, await(model.getLoginCode(account, "86")).code);
        String code = loggedCode(account);

        BaseBean<UserInfoBean> wrong = await(model.setLoginIn(account, code + "9", "11"));
        assertNotEquals(200, wrong.code);

        BaseBean<UserInfoBean> login = await(model.setLoginIn(account, code, "11"));
        assertEquals(200, login.code);
        assertNotNull(login.data.user_id);
        assertEquals("0", login.data.user_is_old);
    }
}
