package com.lordenix.zhihuikangyuancommunity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.ChoiceDeviceActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.fragment.DetectionFragment;
import com.lordenix.zhihuikangyuancommunity.report.DataTab;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.HeartRateDataFragment;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.TemperatureFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Data tab follows a change of band type made on the Detection tab's device chooser. */
@RunWith(RobolectricTestRunner.class)
public class DeviceChangeJobTest {

    @After
    public void dropStickyChoice() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void switchingToTheZhbraceletRebuildsTheDataPages() throws Exception {
        DataTab.signIn(2);
        MainActivity main = DataTab.open();
        RecyclerView carousel = main.findViewById(R.id.clip_viewpager);
        ViewPager pages = main.findViewById(R.id.record_data_viewpager);
        assertEquals(8, carousel.getAdapter().getItemCount());
        DataTab.page(main, 5, TemperatureFragment.class);

        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DetectionFragment) {
                f.getView().findViewById(R.id.back).performClick();
            }
        }
        ChoiceDeviceActivity chooser = DataTab.next(main, ChoiceDeviceActivity.class);
        chooser.findViewById(R.id.device_zhbracelet).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        assertTrue(chooser.isFinishing());

        DataTab.waitFor(() -> carousel.getAdapter().getItemCount() == 5, 3000);
        assertEquals(5, pages.getAdapter().getCount());
        DataTab.page(main, 1, HeartRateDataFragment.class);
        for (Fragment f : DataTab.record(main).getChildFragmentManager().getFragments()) {
            assertTrue("no ring-hand-only page is left", !(f instanceof TemperatureFragment));
        }
    }
}
