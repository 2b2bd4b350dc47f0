package com.tordemex.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tordemex.deviceinfo.adapter.InfoAdapter;
import com.tordemex.deviceinfo.fragment.BaseInfoFragment;
import com.tordemex.deviceinfo.fragment.DeviceInfoFragment;
import com.tordemex.deviceinfo.fragment.NetworkInfoFragment;
import com.tordemex.deviceinfo.fragment.OverviewFragment;
import com.tordemex.deviceinfo.fragment.SensorInfoFragment;
import com.tordemex.deviceinfo.fragment.SystemInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ViewPager viewPager;
    private FragmentPagerAdapter adapter;

    @Before
    public void launchFromLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().visible().get();
        viewPager = activity.findViewById(R.id.view_pager);
        adapter = (FragmentPagerAdapter) viewPager.getAdapter();
    }

    private BaseInfoFragment showTab(int position) {
        viewPager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseInfoFragment) adapter.getItem(position);
    }

    private static InfoAdapter rows(BaseInfoFragment fragment) {
        RecyclerView recyclerView = fragment.getView().findViewById(R.id.recycler_view);
        return (InfoAdapter) recyclerView.getAdapter();
    }

    @Test
    public void startsWithFiveTabsInOrder() {
        TabLayout tabLayout = activity.findViewById(R.id.tab_layout);
        String[] titles = {"概览", "设备", "系统", "网络", "传感器"};
        Class<?>[] pages = {OverviewFragment.class, DeviceInfoFragment.class, SystemInfoFragment.class,
                NetworkInfoFragment.class, SensorInfoFragment.class};
        assertEquals(titles.length, tabLayout.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabLayout.getTabAt(i).getText().toString());
            assertEquals(pages[i], adapter.getItem(i).getClass());
        }
        assertEquals(0, viewPager.getCurrentItem());
    }

    @Test
    public void refreshReloadsOnlyTheShownListTab() {
        BaseInfoFragment device = showTab(1);
        BaseInfoFragment system = (BaseInfoFragment) adapter.getItem(2);
        rows(device).infoList = new ArrayList<>();
        rows(system).infoList = new ArrayList<>();

        shadowOf(activity).clickMenuItem(R.id.action_refresh);

        assertFalse(rows(device).infoList.isEmpty());
        assertTrue(rows(system).infoList.isEmpty());
    }

    @Test
    public void autoRefreshSwitchesTheShownListTab() {
        BaseInfoFragment network = showTab(3);
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);

        shadowOf(activity).clickMenuItem(R.id.action_auto_refresh);
        assertTrue(network.isAutoRefreshEnabled());
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_auto_refresh).isChecked());
        rows(network).infoList = new ArrayList<>();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(rows(network).infoList.isEmpty());

        shadowOf(activity).clickMenuItem(R.id.action_auto_refresh);
        assertFalse(network.isAutoRefreshEnabled());
        rows(network).infoList = new ArrayList<>();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(rows(network).infoList.isEmpty());

        // 回到概览页，菜单不再显示勾选
        viewPager.setCurrentItem(0, false);
        shadowOf(activity).clickMenuItem(R.id.action_auto_refresh);
        activity.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_auto_refresh).isChecked());
    }
}
