/*
 * Test helpers that start MainActivity through the manifest's launcher intent and move between its
 * pager tabs. They hand tests the list fragment, its RecyclerView and its InfoAdapter.
 */
package com.tordemex.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tordemex.deviceinfo.adapter.InfoAdapter;
import com.tordemex.deviceinfo.fragment.BaseInfoFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * 测试用：像用户一样从启动器打开主界面并切换标签页
 */
final class AppDriver {

    private AppDriver() {
    }

    /** 从清单的启动器 Intent 启动主界面 */
    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails the test if the launcher entry points at any other activity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // visible() attaches the window so views get measured and laid out, which is needed before
        // tests read RecyclerView children.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().visible().get();
    }

    static FragmentPagerAdapter pages(MainActivity activity) {
        ViewPager viewPager = activity.findViewById(R.id.view_pager);
        return (FragmentPagerAdapter) viewPager.getAdapter();
    }

    /** 切换到第 position 个标签页 */
    static void showTab(MainActivity activity, int position) {
        ViewPager viewPager = activity.findViewById(R.id.view_pager);
        viewPager.setCurrentItem(position, false);
        // Idling the main looper runs the queued fragment transactions, so the target page's view
        // exists before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 切换到列表页并返回它 */
    static BaseInfoFragment showList(MainActivity activity, int position) {
        showTab(activity, position);
        // The cast fails for position 0, which is the overview page.
        return (BaseInfoFragment) pages(activity).getItem(position);
    }

    static RecyclerView list(BaseInfoFragment fragment) {
        // Needs the fragment's view, which is null for a page whose view the pager has destroyed.
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    static InfoAdapter rows(BaseInfoFragment fragment) {
        return (InfoAdapter) list(fragment).getAdapter();
    }
}
