/*
 * Hosts five pages in a ViewPager under a TabLayout and sends the toolbar refresh and auto-refresh
 * items to whichever page is on screen. The pager adapter serves pages from the fixed fragments
 * list and records the shown page in currentFragment from setPrimaryItem. A page change
 * invalidates the menu, so onPrepareOptionsMenu re-reads that page's auto-refresh flag. Only pages
 * that are BaseInfoFragment react to the menu; the overview page is left to refresh itself.
 */
package com.tordemex.deviceinfo;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tordemex.deviceinfo.fragment.BaseInfoFragment;
import com.tordemex.deviceinfo.fragment.DeviceInfoFragment;
import com.tordemex.deviceinfo.fragment.NetworkInfoFragment;
import com.tordemex.deviceinfo.fragment.OverviewFragment;
import com.tordemex.deviceinfo.fragment.SensorInfoFragment;
import com.tordemex.deviceinfo.fragment.SystemInfoFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 主界面
 * 标签页：概览、设备、系统、网络、传感器；菜单提供刷新和自动刷新
 */
public class MainActivity extends AppCompatActivity {

    /**
     * List order is the tab order: getItem and getPageTitle index it by pager position, so
     * position 0 is the overview and positions 1 to 4 are list pages.
     */
    private final List<Fragment> fragments = Arrays.asList(new OverviewFragment(),
            new DeviceInfoFragment(), new SystemInfoFragment(), new NetworkInfoFragment(),
            new SensorInfoFragment());

    /** 当前显示的页面，由 ViewPager 设定 */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.view_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed;
        // neighbouring pages the pager keeps alive stop at the started state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                Fragment fragment = fragments.get(position);
                // Each list page supplies its own title resource; anything that is not a
                // BaseInfoFragment, here only the overview, gets the fixed overview title.
                return fragment instanceof BaseInfoFragment
                        ? getString(((BaseInfoFragment) fragment).getTitleResId()) : "概览";
            }

            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.setPrimaryItem(container, position, object);
                // setPrimaryItem runs whenever the pager settles on a page, so currentFragment
                // follows the visible page and stays null until the first call.
                currentFragment = (Fragment) object;
            }
        });
        // 换页后菜单重新显示当前页的自动刷新状态
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidateOptionsMenu();
            }
        });

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 当前显示的列表页，概览页时为 null
     */
    private BaseInfoFragment getCurrentInfoFragment() {
        return currentFragment instanceof BaseInfoFragment ? (BaseInfoFragment) currentFragment : null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        BaseInfoFragment fragment = getCurrentInfoFragment();
        // Unchecked whenever no list page is shown, so the overview never displays a checked
        // auto-refresh item.
        menu.findItem(R.id.action_auto_refresh).setChecked(fragment != null && fragment.isAutoRefreshEnabled());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        BaseInfoFragment fragment = getCurrentInfoFragment();
        if (item.getItemId() == R.id.action_refresh) {
            // 概览页自行刷新
            if (fragment != null) {
                fragment.refreshData();
            }
            // Returning true consumes the click even on the overview, where it has no effect.
            return true;
        } else if (item.getItemId() == R.id.action_auto_refresh) {
            if (fragment != null) {
                fragment.setAutoRefreshEnabled(!fragment.isAutoRefreshEnabled());
                // The check mark is read back from the fragment after toggling, so it mirrors the
                // fragment's state rather than the menu's previous state.
                item.setChecked(fragment.isAutoRefreshEnabled());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
