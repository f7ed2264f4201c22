/*
 * Drives the notification listener service directly with notifications from six app packages and
 * checks what a simulated band receives. A band is put in range and connected first, so forwarding
 * has a live connection to send on. The four source switches are written to preferences before the
 * service is built, so each posted notification is judged against them. The band records every
 * message it receives as a string array of a type code, the title and the text, in arrival order.
 */
package com.lordenix.zhihuikangyuancommunity.service;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.YcSimulatedBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Phone notifications from switched-on sources reach the connected ring-hand band. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceJobsTest {

    /**
     * Builds a posted notification that carries only a title and a text extra. The package name is
     * used for both the package and the op package, with id 1, no tag and the current user.
     */
    private static StatusBarNotification posted(String pkg, String title, String text) {
        Notification notification = new Notification();
        notification.extras.putString(Notification.EXTRA_TITLE, title);
        notification.extras.putString(Notification.EXTRA_TEXT, text);
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, notification,
                Process.myUserHandle(), System.currentTimeMillis());
    }

    @Test
    public void n1ForwardsSwitchedOnSourcesOnly() {
        Application app = RuntimeEnvironment.getApplication();
        YcSimulatedBand.reset();
        YcSimulatedBand band = YcSimulatedBand.putInRange("RING-NOTICE", "C4:7C:8D:6A:00:02");
        YCBTClient.connectBle(band.mac, code -> { });
        // Blocks for up to 20 seconds until connectState reports 10, the same state the other band
        // tests wait for before sending anything.
        waitFor(() -> YCBTClient.connectState() == 10, 20000);
        SharPreferenceUtils.setPhoneNotification(app, true);
        SharPreferenceUtils.setSMSNotification(app, false);
        SharPreferenceUtils.setQQNotification(app, false);
        SharPreferenceUtils.setWeChatNotification(app, true);

        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // Six sources in order: the phone app with its switch on, SMS off, QQ off and WeChat on,
        // then a mail app and a game that none of the four switches name.
        service.onNotificationPosted(posted("com.android.incallui", "Mum", "Incoming call"));
        service.onNotificationPosted(posted("com.android.mms", "Bank", "Your code is 1234"));
        service.onNotificationPosted(posted("com.tencent.mobileqq", "Lee", "hi"));
        service.onNotificationPosted(posted("com.tencent.mm", "Ann", "lunch?"));
        service.onNotificationPosted(posted("com.google.android.gm", "Boss", "report"));
        service.onNotificationPosted(posted("com.example.game", "Game", "play now"));

        // Only the call, the WeChat message and the mail message get through, in posting order.
        // Each title arrives with a trailing NUL character, and each source has its own type code:
        // 0, 5 and 2 here.
        assertEquals(3, band.messages.size());
        assertArrayEquals(new String[]{"0", "Mum\0", "Incoming call"}, band.messages.get(0));
        assertArrayEquals(new String[]{"5", "Ann\0", "lunch?"}, band.messages.get(1));
        assertArrayEquals(new String[]{"2", "Boss\0", "report"}, band.messages.get(2));
    }
}
