/*
 * Robolectric tests of MainActivity's tabs and toolbar menu. JUnit makes a new instance for each
 * test, so the field initializer gives every test a freshly launched activity. The tests check tab
 * titles and page classes, that refresh reloads only the shown list page, and that auto-refresh
 * follows the shown page and stays unchecked on the overview.
 */
package com.tordemex.deviceinfo;

import static com.tordemex.deviceinfo.AppDriver.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tordemex.deviceinfo.fragment.BaseInfoFragment;
import com.tordemex.deviceinfo.fragment.DeviceInfoFragment;
import com.tordemex.deviceinfo.fragment.NetworkInfoFragment;
import com.tordemex.deviceinfo.fragment.OverviewFragment;
import com.tordemex.deviceinfo.fragment.SensorInfoFragment;
import com.tordemex.deviceinfo.fragment.SystemInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity activity = AppDriver.launch();

    @Test
    public void startsWithFiveTabsInOrder() {
        TabLayout tabLayout = activity.findViewById(R.id.tab_layout);
        String[] titles = {"概览", "设备", "系统", "网络", "传感器"};
        Class<?>[] pages = {OverviewFragment.class, DeviceInfoFragment.class, SystemInfoFragment.class,
                NetworkInfoFragment.class, SensorInfoFragment.class};
        assertEquals(titles.length, tabLayout.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabLayout.getTabAt(i).getText().toString());
            // getItem returns the activity's own fragment instances, so each page's class is
            // checked in tab order.
            assertEquals(pages[i], AppDriver.pages(activity).getItem(i).getClass());
        }
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void refreshReloadsOnlyTheShownListTab() {
        BaseInfoFragment device = AppDriver.showList(activity, 1);
        // The system tab is next to the shown device tab, so the pager keeps it alive; it must
        // still not be refreshed.
        BaseInfoFragment system = (BaseInfoFragment) AppDriver.pages(activity).getItem(2);
        rows(device).infoList = new ArrayList<>();
        rows(system).infoList = new ArrayList<>();

        shadowOf(activity).clickMenuItem(R.id.action_refresh);

        assertFalse(rows(device).infoList.isEmpty());
        assertTrue(rows(system).infoList.isEmpty());
    }

    @Test
    public void autoRefreshSwitchesTheShownListTab() {
        BaseInfoFragment network = AppDriver.showList(activity, 3);
        // A standalone MenuBuilder is inflated here so the checked state can be read back through
        // onPrepareOptionsMenu.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);

        shadowOf(activity).clickMenuItem(R.id.action_auto_refresh);
        assertTrue(network.isAutoRefreshEnabled());
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_auto_refresh).isChecked());
        rows(network).infoList = new ArrayList<>();
        // Three seconds of looper time let one auto-refresh run and refill the emptied list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(rows(network).infoList.isEmpty());

        shadowOf(activity).clickMenuItem(R.id.action_auto_refresh);
        assertFalse(network.isAutoRefreshEnabled());
        rows(network).infoList = new ArrayList<>();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Once auto-refresh is switched off, the same three seconds leave the list empty.
        assertTrue(rows(network).infoList.isEmpty());

        // 概览页不是列表页：菜单不勾选，也不改动列表页
        AppDriver.showTab(activity, 0);
        // On the overview the click is consumed with no effect, and the network page's flag stays
        // off.
        shadowOf(activity).clickMenuItem(R.id.action_auto_refresh);
        activity.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_auto_refresh).isChecked());
        assertFalse(network.isAutoRefreshEnabled());
    }
}
