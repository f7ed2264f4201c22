/*
 * Drives the consultation screens from the Health tab under Robolectric, against the server that
 * the app's own models call. Each test signs in its own account, opens the consultation from
 * MainActivity, and follows the started intents into the doctor detail popup and the
 * MessageActivity chat. push builds broadcasts shaped like the push service's delivery, so the
 * app's receiver handles them as doctor replies and opened notifications. Shared state lives in
 * SharPreferenceUtils (the login, the open chat's doctor id, the report subscription), and tests
 * check it with waitFor because the server answers asynchronously. Chat history is seeded through
 * MessagesUserModel before a chat activity is created, so the screen's first load already contains
 * it.
 */
package com.lordenix.zhihuikangyuancommunity.health;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.click;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.next;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.open;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.signIn;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.text;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.lordenix.zhihuikangyuancommunity.AppTestSupport;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.HealthConsulationActivity;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.MessageActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenix.zhihuikangyuancommunity.bean.ChatDoctorInfoBean;
import com.lordenix.zhihuikangyuancommunity.health.model.MessagesUserModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** From the Health tab: the consultation and its doctors, the doctor chat with its pushes and history, the exclusive report subscription. */
@RunWith(RobolectricTestRunner.class)
public class HealthConsultJobsTest {

    /**
     * Opens a fresh main screen each time and returns the consultation it starts, so a second call
     * reloads everything from the server; it needs a signed-in user known to the server, because
     * with an unknown session nothing is started.
     */
    static HealthConsulationActivity consultation() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.health_consultation_background));
        return next(main, HealthConsulationActivity.class);
    }

    /**
     * Waits, through HealthForumJobsTest.row, until the asynchronously loaded doctor list shows a
     * row whose name view contains the given name.
     */
    static View doctor(HealthConsulationActivity c, String name) throws Exception {
        return HealthForumJobsTest.row(c.findViewById(R.id.recyclerview), R.id.doctor_name, name);
    }

    /** A push as the push service delivers it to the app's receiver. */
    static void push(String action, long doctorId, String consultId, String doctorName, String alert) {
        // Setting the category and the package to the app's package keeps the broadcast inside the
        // app, where its push receiver reads EXTRA_ALERT as the message text and the JSON in
        // EXTRA_EXTRA for the doctor and consultation ids.
        Intent push = new Intent(action).addCategory(HealthSteps.app().getPackageName())
                .setPackage(HealthSteps.app().getPackageName())
                .putExtra(JPushInterface.EXTRA_ALERT, alert)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"key\":\"message\",\"txt\":{\"doctor_id\":" + doctorId
                        + ",\"consult_id\":\"" + consultId + "\",\"doctor_name\":\"" + doctorName
                        + "\",\"doctor_hospital\":\"People's Hospital\",\"create_time\":\"2024-05-06 10:00:00\"}}");
        // Sent through the application context, the same way a real delivery reaches the receiver,
        // so the open chat can pick up the message.
        HealthSteps.app().sendBroadcast(push);
    }

    @Test
    public void theGateOpensTheConsultationOnlyForAKnownUser() throws Exception {
        signIn("13800000091");
        HealthConsulationActivity c = consultation();
        assertNotNull(doctor(c, "Li Wei"));

        // A session the server does not know: no consultation, the user is logged out.
        SharPreferenceUtils.setLoginUserId(HealthSteps.app(), "1");
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.health_consultation_background));
        // The logout follows the server's answer, so the test waits for isLogin to turn false
        // before asserting that no screen was started.
        waitFor(() -> !SharPreferenceUtils.isLogin(HealthSteps.app()), 10000);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aDoctorsDetailOpensAndItsConsultationStartsTheChat() throws Exception {
        signIn("13800000092");
        HealthConsulationActivity c = consultation();
        click(doctor(c, "Wang Fang"));
        // The doctor detail is a popup window, not an activity, so it is read from the latest
        // popup on the application's shadow.
        PopupWindow pop = shadowOf(HealthSteps.app()).getLatestPopupWindow();
        View detail = pop.getContentView();
        assertEquals("University Hospital", text(detail, R.id.doctor_hospital));
        RecyclerView special = detail.findViewById(R.id.doctor_special);
        HealthSteps.item(special, v -> HealthSteps.shows(v, "Sleep apnea"));
        // The server data gives this doctor two specialities, and both must be listed.
        assertEquals(2, special.getAdapter().getItemCount());
        assertTrue(HealthSteps.shows(detail, "Sleep problems and their effect on the heart."));
        click(detail.findViewById(R.id.consultation));
        MessageActivity chat = next(c, MessageActivity.class);
        assertEquals("Wang Fang", text(chat, R.id.top_title));
        assertEquals("Sleep medicine", text(chat, R.id.doctor_department));
        // The server opened the consultation: its (empty) history loads, and the chat is the open one.
        assertEquals(String.valueOf(chat.getIntent().getLongExtra("doctor_id", 0)), SharPreferenceUtils.getChatDoctorId(HealthSteps.app()));
    }

    @Test
    public void theChatSendsKeepsHistoryShowsTheOpenDoctorsPushAndOpensAnothersFromItsNotification() throws Exception {
        // The user id is kept so that messages can be seeded for this user directly through the
        // model.
        String me = signIn("13800000093").user_id;
        HealthConsulationActivity c = consultation();
        click(doctor(c, "Li Wei").findViewById(R.id.consultation));
        // Only the intent is captured here; the activity is created later, so a message can be
        // stored on the server first.
        Intent opened = next(c);
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        // An earlier message of the consultation: as a person does, its history is let show before
        // typing (a reply after the send replaces the list).
        assertEquals(200, AppTestSupport.await(MessagesUserModel.newInstance()
                .pushChatForDoctor(me, opened.getStringExtra("consult_id"), "Since Monday.", "android")).code);
        // Creating the chat from the captured intent makes its first history load include the
        // message seeded on the server.
        MessageActivity chat = open(MessageActivity.class, opened);
        RecyclerView list = chat.findViewById(R.id.recyclerview);
        HealthSteps.item(list, v -> text(v, R.id.chat_user_send_content).equals("Since Monday."));
        ((EditText) chat.findViewById(R.id.edit_text)).setText("My heart races at night.");
        // The send appends the typed text to the list as a user-sent row.
        click(chat.findViewById(R.id.emotion_send));
        HealthSteps.item(list, v -> text(v, R.id.chat_user_send_content).equals("My heart races at night."));

        // The ids the chat was opened with are reused, so the following pushes address this exact
        // consultation.
        long doctorId = chat.getIntent().getLongExtra("doctor_id", 0);
        String consultId = chat.getIntent().getStringExtra("consult_id");
        // The doctor answers: the push for the open chat shows in it.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, doctorId, consultId, "Li Wei", "Please record an ECG when it happens.");
        View answer = HealthSteps.item(list, v -> text(v, R.id.chat_user_from_content).equals("Please record an ECG when it happens."));
        // user_from is the incoming bubble, and it must be visible for a doctor's reply.
        assertEquals(View.VISIBLE, answer.findViewById(R.id.user_from).getVisibility());
        // Another doctor's push does not show here; opening its notification opens that chat, while
        // opening the open doctor's starts nothing (the first screen started is the other chat).
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, doctorId + 1000, "77", "Zhang Min", "Hello from another doctor");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, doctorId, consultId, "Li Wei", "Please record an ECG when it happens.");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, doctorId + 1000, "77", "Zhang Min", "Hello from another doctor");
        // next returns the first activity started on the app; it must be the other doctor's chat,
        // which proves the open doctor's notification started nothing.
        Intent other = next(HealthSteps.app());
        assertEquals(MessageActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("77", other.getStringExtra("consult_id"));
        assertEquals(doctorId + 1000, other.getLongExtra("doctor_id", 0));
        // Three rows: the seeded message, the sent one and the open doctor's reply. The other
        // doctor's push added none.
        assertEquals(3, list.getAdapter().getItemCount());

        // Left and opened again, the chat loads what was sent from the server.
        chat.finish();
        // A new activity built from the same intent reloads from the server, so the sent message
        // must have been stored there.
        MessageActivity again = open(MessageActivity.class, chat.getIntent());
        HealthSteps.item(again.findViewById(R.id.recyclerview), v -> text(v, R.id.chat_user_send_content).equals("My heart races at night."));
    }

    @Test
    public void theExclusiveReportIsSubscribedAndCancelledAndTheServerKeepsIt() throws Exception {
        signIn("13800000094");
        HealthConsulationActivity c = consultation();
        // The subscription buttons are checked only once the view exists.
        waitFor(() -> c.findViewById(R.id.subscribe) != null, 10000);
        assertEquals(View.GONE, c.findViewById(R.id.cancels).getVisibility());
        click(c.findViewById(R.id.subscribe));
        // The preference changes only after the server confirms the subscription, so the test
        // waits for it before checking the cancel button.
        waitFor(() -> SharPreferenceUtils.getSubscribeHealthReport(HealthSteps.app()) == 1, 10000);
        assertEquals(View.VISIBLE, c.findViewById(R.id.cancels).getVisibility());

        // Logged in again, the user's stored subscription comes back from the server.
        SharPreferenceUtils.setSubscribeHealthReport(HealthSteps.app(), 0);
        // Signing in again reloads the user from the server, which writes the stored subscription
        // back over the 0 set just before.
        signIn("13800000094");
        assertEquals(1, SharPreferenceUtils.getSubscribeHealthReport(HealthSteps.app()));
        HealthConsulationActivity again = consultation();
        waitFor(() -> again.findViewById(R.id.cancels) != null, 10000);
        click(again.findViewById(R.id.cancels));
        waitFor(() -> SharPreferenceUtils.getSubscribeHealthReport(HealthSteps.app()) == 0, 10000);
        assertEquals(View.VISIBLE, again.findViewById(R.id.subscribe).getVisibility());
        // A further sign-in proves the cancellation was stored on the server, not only in the
        // local preference.
        signIn("13800000094");
        assertEquals(0, SharPreferenceUtils.getSubscribeHealthReport(HealthSteps.app()));
    }

    @Test
    public void pullingTheChatLoadsTheOlderMessagesOnceAndInOrder() throws Exception {
        String me = signIn("13800000095").user_id;
        HealthConsulationActivity c = consultation();
        click(doctor(c, "Zhang Min").findViewById(R.id.consultation));
        MessageActivity first = next(c, MessageActivity.class);
        String consultId = first.getIntent().getStringExtra("consult_id");
        first.finish();
        MessagesUserModel model = MessagesUserModel.newInstance();
        // Sixteen messages are one more than a page, so exactly one message is left for the pull.
        for (int i = 1; i <= 16; i++) {
            assertEquals(200, AppTestSupport.await(model.pushChatForDoctor(me, consultId, "reading " + i, "android")).code);
        }
        // A page holds the 15 newest; a pull brings the one before them, above them.
        MessageActivity chat = open(MessageActivity.class, first.getIntent());
        RecyclerView list = chat.findViewById(R.id.recyclerview);
        // The first load stops at a page of 15.
        waitFor(() -> list.getAdapter().getItemCount() == 15, 10000);
        ((SmartRefreshLayout) chat.findViewById(R.id.refreshLayout)).autoRefresh();
        // autoRefresh triggers the pull; the test waits for the count to pass the first page.
        waitFor(() -> list.getAdapter().getItemCount() > 15, 10000);
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // Exactly 16 shows that the pull added only the missing message and did not duplicate the
        // page already shown.
        assertEquals(16, shown.size());
        for (int i = 0; i < 16; i++) {
            // The order runs oldest first: index 0 holds "reading 1", the pulled message above the
            // page, and index 15 holds "reading 16".
            assertEquals("reading " + (i + 1), ((ChatDoctorInfoBean.DataBean) shown.get(i)).getContent());
        }
    }
}
