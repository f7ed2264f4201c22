/*
 * Drives the points shop from the Mine tab against the stub server and a simulated band. Each test
 * signs in a user with a stored band and opens the shop as a real activity; points are earned with
 * the daily sign-in and spent by exchanging products. Points belong to the band's SN, so every
 * test uses its own account and SN and starts from zero. The shown and texts helpers from
 * MineJobsTest read visible text, and the After hook resets the simulated band so that a band left
 * in range does not carry into the next test.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.click;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.next;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.open;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.signIn;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.tab;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.text;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.waitFor;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.await;
import static com.lordenix.zhihuikangyuancommunity.main.MineJobsTest.shown;
import static com.lordenix.zhihuikangyuancommunity.main.MineJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.integralshop.model.IntegralModel;
import com.lordenix.zhihuikangyuancommunity.integralshop.model.ProductModel;
import com.lordenix.zhihuikangyuancommunity.integralshop.view.activity.ExchangeRecordsActivity;
import com.lordenix.zhihuikangyuancommunity.integralshop.view.activity.GainPointsActivity;
import com.lordenix.zhihuikangyuancommunity.integralshop.view.activity.IntergralListActivity;
import com.lordenix.zhihuikangyuancommunity.integralshop.view.activity.IntergralShopActivity;
import com.lordenix.zhihuikangyuancommunity.integralshop.view.activity.ProductDetailActivity;
import com.lordenix.zhihuikangyuancommunity.integralshop.view.activity.ProductResultActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.DetectionActivity;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.YcSimulatedBand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The points shop, reached from its row on the Mine tab: points and catalogue, exchange, history, daily check-in, exchange records; points are keyed by the band's SN. */
@RunWith(RobolectricTestRunner.class)
public class PointsShopJobsTest {

    @After
    public void noBand() {
        // This runs after every test, including failed ones, so the next test starts with no band
        // in range.
        YcSimulatedBand.reset();
    }

    /**
     * A user whose ring-hand band (choice 2) was bound before, stored as the Detection tab stores it;
     * with inRange the band is near and the Detection tab reconnects to it on the app's start.
     */
    static MainActivity mineTabWithBand(String account, String band, boolean inRange) throws Exception {
        signIn(account);
        Context app = RuntimeEnvironment.getApplication();
        // The MAC ends in the account's last two digits; for example "13900001101" gives
        // "C1:00:00:00:00:01", so each test's band has its own address.
        String mac = "C1:00:00:00:00:" + account.substring(account.length() - 2);
        SharPreferenceUtils.setChoiceDevice(app, 2);
        SharPreferenceUtils.setBluetoothSn(app, band);
        SharPreferenceUtils.setBluetoothName(app, band);
        SharPreferenceUtils.setBluetoothMac(app, mac);
        // The GPS provider is switched on in the shadow location service before MainActivity
        // opens, so the Detection tab starts with location available.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        if (inRange) {
            YcSimulatedBand.putInRange(band, mac);
        }
        MainActivity main = open(MainActivity.class);
        if (inRange) {
            // The test waits up to 20 seconds for state 10, the value it expects once the band in
            // range has reconnected.
            waitFor(() -> YCBTClient.connectState() == 10, 20000);
        }
        // Out of range the state must still be 0, so the test starts with no connection.
        assertEquals(inRange ? 10 : 0, YCBTClient.connectState());
        // Tab 3 is the Mine tab, which holds the shop's row; the same MainActivity is returned.
        return tab(main, 3);
    }

    /**
     * The controller is kept so that tests can pause and resume the shop, which makes it fetch the
     * points again after model calls made elsewhere.
     */
    private ActivityController<IntergralShopActivity> shopScreen;

    /** Opens the shop from its row on the Mine tab. */
    IntergralShopActivity shop(MainActivity main) throws Exception {
        click(main, R.id.integral_shop);
        // The click only records an Intent. Building the activity from that Intent with setup()
        // runs its full create, start and resume under this controller.
        shopScreen = Robolectric.buildActivity(IntergralShopActivity.class, next(main)).setup();
        IntergralShopActivity shop = shopScreen.get();
        // The shop is returned only after the catalogue titles have appeared.
        waitFor(() -> shown(shop, R.id.product_title).size() > 0, 10000);
        return shop;
    }

    /** Earns the sign-in points and exchanges a product through the app's own models. */
    static void signAndExchange(String sn, String product) throws Exception {
        // One sign-in earns 10 points and the "Band sticker" costs 10, so signing in and
        // exchanging it leaves 0, as i3 expects.
        await(IntegralModel.newInstance().signed(sn));
        await(ProductModel.newInstance().productExchange(sn, product));
    }

    /** Taps the product in the catalogue and returns the detail screen it starts. */
    static Intent tapProduct(IntergralShopActivity shop, String name) {
        // Only rows already laid out are searched, and the list is not scrolled; a missing product
        // ends in the AssertionError below.
        RecyclerView list = shop.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), R.id.product_title).contains(name)) {
                click(list.getChildAt(i));
                return next(shop);
            }
        }
        throw new AssertionError("no product " + name);
    }

    @Test
    public void i1TheShopShowsMyPointsAndTheCatalogue() throws Exception {
        MainActivity main = mineTabWithBand("13900001101", "KY-I1", true);
        // A single sign-in before the shop opens shows as 10 points.
        await(IntegralModel.newInstance().signed("KY-I1"));
        IntergralShopActivity shop = shop(main);
        assertEquals("My points: 10", text(shop, R.id.my_points_txt));
        assertTrue(shown(shop, R.id.product_title).containsAll(java.util.Arrays.asList("Sports water bottle", "Band sticker")));
        assertTrue(shown(shop, R.id.product_point).contains("300 points"));
    }

    @Test
    public void i2ExchangingTakesThePointsGivesACodeAndIsRefusedWhenTooFew() throws Exception {
        MainActivity main = mineTabWithBand("13900001201", "KY-I2", true);
        await(IntegralModel.newInstance().signed("KY-I2"));
        IntergralShopActivity shop = shop(main);
        // tapProduct returns the Intent the tap started, and open launches the detail screen from
        // it.
        ProductDetailActivity detail = open(ProductDetailActivity.class, tapProduct(shop, "Band sticker"));
        waitFor(() -> "Band sticker".equals(text(detail, R.id.product_name)), 10000);
        assertEquals("10 points", text(detail, R.id.product_exchange_fen));

        click(detail, R.id.product_exchange_bt);
        ProductResultActivity success = next(detail, ProductResultActivity.class);
        String code = text(success, R.id.product_result_code);
        // The code must be three groups of four uppercase hex digits; the code itself is the
        // failure message, so a bad value is visible.
        assertTrue(code, code.matches("[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{4}"));
        // A long press on the code copies it, which the clipboard check below confirms.
        success.findViewById(R.id.product_result_code).performLongClick();
        ClipboardManager clip = (ClipboardManager) success.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The second exchange on the same detail screen finds the 10 points already spent, so the
        // server refuses it with "0 of 10".
        click(detail, R.id.product_exchange_bt);
        ProductResultActivity refused = next(detail, ProductResultActivity.class);
        assertEquals(View.VISIBLE, refused.findViewById(R.id.product_fail_layout).getVisibility());
        assertEquals("Sorry, not enough points: 0 of 10", text(refused, R.id.product_result_fail));
        // The refusal screen offers a link to earn points, and that link opens GainPointsActivity.
        assertTrue(refused.findViewById(R.id.product_result_gain).isShown());
        click(refused, R.id.product_result_gain);
        next(refused, GainPointsActivity.class);
    }

    @Test
    public void i3PointsHistoryShowsEarnedAndSpent() throws Exception {
        MainActivity main = mineTabWithBand("13900001301", "KY-I3", true);
        IntergralShopActivity shop = shop(main);
        // The product_id comes from the detail Intent's extra; the exchange itself goes through
        // the models, not the screens.
        signAndExchange("KY-I3", tapProduct(shop, "Band sticker").getStringExtra("product_id"));
        // Pausing and resuming the shop makes it fetch the points again: 10 earned minus 10 spent
        // leaves 0.
        shopScreen.pause().resume();
        waitFor(() -> "My points: 0".equals(text(shop, R.id.my_points_txt)), 10000);

        click(shop, R.id.integral_details_result);
        IntergralListActivity history = next(shop, IntergralListActivity.class);
        assertEquals("My points: 0", text(history, R.id.my_points_result));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) history.findViewById(R.id.intergral_slide_tablayout)).getChildAt(0);
        // The first tab's title colour is checked to differ from white while the earned list is
        // open.
        assertNotEquals(Color.WHITE, ((TextView) tabs.getChildAt(0).findViewById(com.flyco.tablayout.R.id.tv_tab_title)).getCurrentTextColor());
        // Fragment 0 holds the earned list and fragment 1 the spent list.
        View earned = history.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> shown(earned, R.id.integral_type_name).contains("Daily sign-in"), 10000);
        assertTrue(shown(earned, R.id.integral_value).contains("+10"));
        click(tabs.getChildAt(1));
        View spent = history.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor(() -> shown(spent, R.id.integral_type_name).contains("Exchange: Band sticker"), 10000);
        // The spent list must not mix in earnings, so the sign-in entry stays only under earned.
        assertFalse(shown(spent, R.id.integral_type_name).contains("Daily sign-in"));
    }

    @Test
    public void i4CheckInNeedsTheConnectedBandAndCountsOncePerDay() throws Exception {
        MainActivity main = mineTabWithBand("13900001401", "KY-I4", false);
        IntergralShopActivity shop = shop(main);
        click(shop, R.id.gain_my_points_txt);
        // With no connected band the shop refuses with a toast and starts no screen.
        assertEquals("Please connect a device first", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(shop).getNextStartedActivity());

        // The band comes in range; back on the Detection tab the app finds the stored band and connects.
        YcSimulatedBand.putInRange("KY-I4", SharPreferenceUtils.getBluetoothMac(main));
        // Showing tab 0 again triggers the reconnect to the stored band.
        tab(main, 0);
        waitFor(() -> YCBTClient.connectState() == 10, 20000);
        tab(main, 3);
        click(shop, R.id.gain_my_points_txt);
        GainPointsActivity tasks = next(shop, GainPointsActivity.class);
        // The daily check title ends in "(0/1)" before the sign-in and "(1/1)" after it, and the
        // button is then disabled, so the points count once per day.
        waitFor(() -> text(tasks, R.id.daily_check_title).endsWith("(0/1)"), 10000);
        click(tasks, R.id.signed);
        waitFor(() -> text(tasks, R.id.daily_check_title).endsWith("(1/1)"), 10000);
        assertFalse(tasks.findViewById(R.id.signed).isEnabled());
        // After the resume the shop shows the 10 points from the check-in.
        shopScreen.pause().resume();
        waitFor(() -> "My points: 10".equals(text(shop, R.id.my_points_txt)), 10000);

        click(tasks, R.id.testing);
        // The testing task leads to DetectionActivity; only the class of the started Intent is
        // checked.
        assertEquals(DetectionActivity.class.getName(), next(tasks).getComponent().getClassName());
    }

    @Test
    public void i5ExchangeRecordsListTheExchanges() throws Exception {
        MainActivity main = mineTabWithBand("13900001501", "KY-I5", true);
        IntergralShopActivity shop = shop(main);
        signAndExchange("KY-I5", tapProduct(shop, "Band sticker").getStringExtra("product_id"));
        click(shop, R.id.exchange_records_result);
        ExchangeRecordsActivity records = next(shop, ExchangeRecordsActivity.class);
        waitFor(() -> shown(records, R.id.product_title).contains("Band sticker"), 10000);
        // Exactly one record appears, because this test's SN has made a single exchange.
        assertEquals(1, shown(records, R.id.product_title).size());
    }
}
