/*
 * Unit tests for the static DeviceInfoUtils helpers under Robolectric. Device state comes from
 * shadows, sticky battery broadcasts and reflected Build fields, and each test checks the exact
 * strings the helpers return. battery() replaces the sticky ACTION_BATTERY_CHANGED intent, and
 * row() looks up an InfoItem value by its title.
 */
package com.tordemex.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.tordemex.deviceinfo.utils.DeviceInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call sends a new sticky broadcast that replaces the previous one, so only the latest
     * status, plug and health values are visible.
     */
    private void battery(int status, int plugged, int health) {
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, health));
    }

    private static String row(List<DeviceInfoUtils.InfoItem> items, String title) {
        for (DeviceInfoUtils.InfoItem item : items) {
            // Returns the value of the first item with that title, or null if no title matches.
            if (item.title.equals(title)) return item.value;
        }
        return null;
    }

    @Test
    public void otherPublicCallsAnswerFromTheDevice() {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        // A plug value of 0 means the intent names no power source.
        battery(BatteryManager.BATTERY_STATUS_FULL, 0, BatteryManager.BATTERY_HEALTH_GOOD);
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setModel("X1");

        assertEquals("Android", DeviceInfoUtils.getRomName());
        // With no extra features and the default display, the only expected tag is the 60Hz
        // refresh label.
        assertEquals(Arrays.asList("60Hz"), DeviceInfoUtils.getFeatureTags(context));
        assertEquals("Acme X1", DeviceInfoUtils.getCommercialName());
        assertEquals("健康", DeviceInfoUtils.getBatteryHealth(context));
        // 这些机器没有 thermal zone
        assertEquals(-1f, DeviceInfoUtils.getCpuTemperature(), 0f);
        assertEquals("Android 15 · 15 (Vanilla Ice Cream)", DeviceInfoUtils.getAndroidVersionName());
        assertEquals(1, DeviceInfoUtils.getSensorCount(context));
        assertTrue(DeviceInfoUtils.getAppCount(context) >= 1);
        // 128,000,000,000 bytes divided by 1024³ is about 119.21, which prints with one decimal as
        // 119.2 GB. Zero prints with no decimal.
        assertEquals("119.2 GB", DeviceInfoUtils.formatSizeGB(128_000_000_000L));
        assertEquals("0 GB", DeviceInfoUtils.formatSizeGB(0));
        List<DeviceInfoUtils.InfoItem> sensorInfo = DeviceInfoUtils.getSensorInfo(context);
        assertEquals("1", row(sensorInfo, "传感器总数"));
        // Row 0 is the total-count row, so the first sensor, the gyroscope added above, is row 1.
        assertEquals("陀螺仪", sensorInfo.get(1).title);
    }

    @Test
    public void fileSizesTakeTheLargestUnitUpToTerabytes() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 2048 × 1024⁵ bytes is 2,097,152 TB: TB is the largest unit, so the number keeps growing
        // instead of moving to a larger unit. The 1536 bytes below come out as 1.5 KB.
        memory.totalMem = 2048L * 1024 * 1024 * 1024 * 1024 * 1024;
        memory.availMem = 1536;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        List<DeviceInfoUtils.InfoItem> system = DeviceInfoUtils.getSystemInfo(context);
        assertEquals("2,097,152 TB", row(system, "总内存"));
        assertEquals("1.5 KB", row(system, "可用内存"));
        // No storage stats are registered in this test, and the helper reports that as 0 B.
        assertEquals("0 B", row(system, "内部存储总容量"));
    }

    @Test
    public void sensorTypeNamesAndUnits() {
        assertEquals("加速度传感器", DeviceInfoUtils.getSensorTypeName(Sensor.TYPE_ACCELEROMETER));
        assertEquals("m/s²", DeviceInfoUtils.getSensorUnit(Sensor.TYPE_ACCELEROMETER));
        assertEquals("rad/s", DeviceInfoUtils.getSensorUnit(Sensor.TYPE_GYROSCOPE_UNCALIBRATED));
        // Rotation vector and the unknown type 999 have no unit and map to an empty string. An
        // unknown type's name carries its number.
        assertEquals("", DeviceInfoUtils.getSensorUnit(Sensor.TYPE_ROTATION_VECTOR));
        assertEquals("传感器类型 999", DeviceInfoUtils.getSensorTypeName(999));
        assertEquals("", DeviceInfoUtils.getSensorUnit(999));
    }

    @Test
    public void batteryStatusAndHealthMapping() {
        // Before any battery broadcast, both helpers answer 未知.
        assertEquals("未知", DeviceInfoUtils.getBatteryStatus(context));
        assertEquals("未知", DeviceInfoUtils.getBatteryHealth(context));

        // Each pair is a status and a plug source. Charging on a dock gets the plain charging
        // label, and NOT_CHARGING on AC is shown as normal discharge.
        int[][] statuses = {
                {BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC},
                {BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB},
                {BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_WIRELESS},
                {BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_DOCK},
                {BatteryManager.BATTERY_STATUS_NOT_CHARGING, BatteryManager.BATTERY_PLUGGED_AC}};
        String[] statusNames = {"充电中（AC）", "充电中（USB）", "充电中（无线）", "充电中", "正常放电"};
        for (int i = 0; i < statuses.length; i++) {
            battery(statuses[i][0], statuses[i][1], 0);
            assertEquals(statusNames[i], DeviceInfoUtils.getBatteryStatus(context));
        }

        int[] healths = {BatteryManager.BATTERY_HEALTH_OVERHEAT, BatteryManager.BATTERY_HEALTH_DEAD,
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE, BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE,
                BatteryManager.BATTERY_HEALTH_COLD};
        // COLD is expected to map to 正常 rather than to a fault label.
        String[] healthNames = {"过热", "已损坏", "过压", "故障", "正常"};
        for (int i = 0; i < healths.length; i++) {
            battery(0, 0, healths[i]);
            assertEquals(healthNames[i], DeviceInfoUtils.getBatteryHealth(context));
        }
    }

    @Test
    public void romNameFollowsTheMarkerOrder() {
        // A display string holding both HyperOS and MIUI resolves to HyperOS, and MIUI wins over
        // ColorOS, so the markers are checked in a fixed order. The last two cases match no marker
        // and fall back to Android.
        String[][] cases = {{"acme", "HyperOS MIUI 14"}, {"acme", "MIUI 14 ColorOS"}, {"acme", "Flyme 10"},
                {"Redmi", "XYZOS1.0.3"}, {"xiaomi", "OS1.0"}, {"acme", "FooOS 2"}};
        String[] roms = {"HyperOS", "MIUI", "Flyme", "XYZOS", "Android", "Android"};
        String display = Build.DISPLAY;
        try {
            for (int i = 0; i < cases.length; i++) {
                ShadowBuild.setBrand(cases[i][0]);
                // Build.DISPLAY is written by reflection, and the finally block restores it even
                // if an assertion fails.
                ReflectionHelpers.setStaticField(Build.class, "DISPLAY", cases[i][1]);
                assertEquals(roms[i], DeviceInfoUtils.getRomName());
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "DISPLAY", display);
        }
    }

    @Test
    public void featureTagsNameTheDeviceFeaturesAndRefreshRate() {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // Robolectric 每次给出新的 Display 对象：用一个固定的 Display 来设刷新率
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Every method called on the proxy returns the same Display, so getDefaultDisplay keeps
        // giving the one whose refresh rate the loop sets.
        WindowManager windowManager = (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[]{WindowManager.class}, (proxy, method, args) -> display);
        Context device = new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                // Only WINDOW_SERVICE is swapped; telephony and the package manager still come
                // from the application.
                return WINDOW_SERVICE.equals(name) ? windowManager : super.getSystemService(name);
            }
        };
        // 5G 只在当前数据网络为 NR 时标出，4G 手机不算
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int[] networks = {TelephonyManager.NETWORK_TYPE_NR, TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_NR};
        float[] rates = {120f, 75f, 50f};
        List<?>[] tags = {Arrays.asList("NFC", "5G", "120Hz高刷"), Arrays.asList("NFC", "60Hz"),
                Arrays.asList("NFC", "5G")};
        // NR adds the 5G tag and LTE does not. At 120 the refresh tag is 120Hz高刷, at 75 the test
        // expects 60Hz, and at 50 no refresh tag appears at all.
        for (int i = 0; i < rates.length; i++) {
            shadowOf(telephony).setDataNetworkType(networks[i]);
            shadowOf(display).setRefreshRate(rates[i]);
            assertEquals(tags[i], DeviceInfoUtils.getFeatureTags(device));
        }
    }
}
