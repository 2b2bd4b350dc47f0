/*
 * Robolectric tests of the overview page. Before launch, battery, storage and memory are set
 * through a sticky broadcast, ShadowStatFs and ActivityManager's shadow. The test then reads the
 * overview's views and advances the main looper to see the three-second refresh. The second test
 * swaps in ShadowDeviceInfoUtils to control the temperatures the temperature card averages.
 */
package com.tordemex.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OverviewFragmentTest {

    /**
     * Binary gigabyte of 1024³ bytes, matching the GB figures the page prints.
     */
    private static final long GB = 1024L * 1024 * 1024;

    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    /**
     * Replaces the sticky battery intent with the given level, status and plug source.
     */
    private void battery(int level, int status, int plugged) {
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private int color(int id) {
        return context.getResources().getColor(id);
    }

    @Test
    public void showsDeviceFiguresAndRefreshesEveryThreeSeconds() {
        battery(15, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        // The arguments are block count, free blocks and available blocks. 128 GB total with 32 GB
        // available gives 96 GB used and 75%, so used is computed as total minus available, not
        // from free blocks.
        ShadowStatFs.registerStats(Environment.getDataDirectory(),
                (int) (128 * GB / ShadowStatFs.BLOCK_SIZE), 0, (int) (32 * GB / ShadowStatFs.BLOCK_SIZE));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8 * GB;
        // 8 GB total and 2 GB available give 6 GB used, which is also 75%.
        memory.availMem = 2 * GB;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        activity = AppDriver.launch();

        assertEquals("Robolectric " + android.os.Build.MODEL, view(R.id.tv_device_name).getText().toString());
        assertTrue(view(R.id.tv_device_spec).getText().toString().endsWith(" · 8.0 GB"));
        assertEquals("15", view(R.id.tv_battery_level).getText().toString());
        // At level 15 the text takes a fixed colour instead of text_primary; at level 21 below it
        // is back to text_primary.
        assertEquals(0xFFFF0000, view(R.id.tv_battery_level).getCurrentTextColor());
        // 容量来自 framework 的 power_profile（Robolectric 里是 1000 mAh）
        assertEquals("充电中（USB） · 1000 mAh", view(R.id.tv_battery_status).getText().toString());
        assertEquals("96.0 GB", view(R.id.tv_storage_used).getText().toString());
        assertEquals("/ 128.0 GB", view(R.id.tv_storage_total).getText().toString());
        assertEquals("75% 已用", view(R.id.tv_storage_percent).getText().toString());
        assertEquals(75, ((ProgressBar) activity.findViewById(R.id.progress_storage)).getProgress());
        assertEquals("6.0 GB", view(R.id.tv_ram_used).getText().toString());
        assertEquals("/ 8.0 GB", view(R.id.tv_ram_total).getText().toString());
        assertEquals("75% 已用", view(R.id.tv_ram_percent).getText().toString());
        // 这些机器没有温度读数
        assertEquals("--", view(R.id.tv_cpu_temp).getText().toString());
        assertEquals("点击查看详情", view(R.id.tv_cpu_status).getText().toString());
        assertEquals("Android 15 · API 35", view(R.id.tv_system_info).getText().toString());

        battery(21, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        // Three seconds of looper time trigger one refresh, which picks up the new broadcast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("21", view(R.id.tv_battery_level).getText().toString());
        assertEquals(color(R.color.text_primary), view(R.id.tv_battery_level).getCurrentTextColor());
        assertEquals("正常放电 · 1000 mAh", view(R.id.tv_battery_status).getText().toString());
    }

    @Test
    @Config(shadows = ShadowDeviceInfoUtils.class)
    public void temperatureCardShowsTheAverageAndOpensTheDetail() {
        // The card averages the map values: (70 + 60.2) / 2 = 65.1, printed with one decimal.
        ShadowDeviceInfoUtils.temperatures = Map.of("CPU", 70f, "电池", 60.2f);
        activity = AppDriver.launch();
        assertEquals("65.1", view(R.id.tv_cpu_temp).getText().toString());
        // 65.1 gets the same fixed colour as the low battery level and the status 温度偏高. The 60.0
        // below is shown in text_primary as 正常, so the cut-off lies between those two readings.
        assertEquals(0xFFFF0000, view(R.id.tv_cpu_temp).getCurrentTextColor());
        assertEquals("温度偏高", view(R.id.tv_cpu_status).getText().toString());

        ShadowDeviceInfoUtils.temperatures = Map.of("CPU", 60f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("60.0", view(R.id.tv_cpu_temp).getText().toString());
        assertEquals(color(R.color.text_primary), view(R.id.tv_cpu_temp).getCurrentTextColor());
        assertEquals("正常", view(R.id.tv_cpu_status).getText().toString());

        // Clicking the temperature card starts TemperatureDetailActivity.
        activity.findViewById(R.id.ll_temperature).performClick();
        assertEquals(TemperatureDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
