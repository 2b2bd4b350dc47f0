/*
 * Gathers hardware, system, network, sensor, battery, thermal, storage and memory details from an
 * Android device and turns them into display strings or raw numbers. Four list builders return
 * fresh lists of title/value rows. They build these from Build constants, system services and
 * private helpers that read kernel files under /proc and /sys. The other public methods return
 * single values for summary views. Temperature readings go from a file read through
 * parseTemperature and then a range check; getAllTemperatures sorts thermal zones into named
 * categories, which getAggregateTemperature averages. The methods keep no state between calls, so
 * each result reflects the moment of its call and the methods can be called in any order.
 */
package com.tordemex.deviceinfo.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备信息收集工具类
 * 提供各种硬件、系统、网络信息的获取方法
 */
public class DeviceInfoUtils {

    /**
     * 信息条目数据类
     */
    public static class InfoItem {
        /**
         * Row label. The builders here pass fixed literals, so the title names the kind of value,
         * although several sensor rows can share one title.
         */
        public String title;
        /**
         * Formatted text for the row, with units such as dBm, Mbps or dpi already added by the
         * builder. The constructor does no null or empty check, so whatever the source returned is
         * stored as it is.
         */
        public String value;

        public InfoItem(String title, String value) {
            this.title = title;
            this.value = value;
        }
    }

    /**
     * 获取设备基本信息
     */
    public static List<InfoItem> getDeviceInfo(Context context) {
        // Rows come out in the order they are added, starting with the Build identity fields; this
        // method does not read the context argument.
        List<InfoItem> list = new ArrayList<>();

        // 设备型号和名称
        list.add(new InfoItem("设备型号", Build.MODEL));
        list.add(new InfoItem("设备名称", Build.DEVICE));
        list.add(new InfoItem("制造商", Build.MANUFACTURER));
        list.add(new InfoItem("品牌", Build.BRAND));
        list.add(new InfoItem("产品名称", Build.PRODUCT));
        list.add(new InfoItem("主板", Build.BOARD));
        list.add(new InfoItem("硬件", Build.HARDWARE));
        list.add(new InfoItem("Bootloader", Build.BOOTLOADER));
        list.add(new InfoItem("指纹", Build.FINGERPRINT));
        list.add(new InfoItem("显示版本", Build.DISPLAY));
        list.add(new InfoItem("构建ID", Build.ID));
        list.add(new InfoItem("构建类型", Build.TYPE));
        list.add(new InfoItem("构建用户", Build.USER));
        list.add(new InfoItem("构建主机", Build.HOST));
        // Build.TIME is a millisecond count since the epoch and is shown as that raw number rather
        // than as a formatted date.
        list.add(new InfoItem("构建时间", String.valueOf(Build.TIME)));
        list.add(new InfoItem("构建标签", Build.TAGS));
        // getRadioVersion can return null when the baseband version is not known yet, so the row
        // falls back to "未知". The method is called a second time to fetch the value itself.
        list.add(new InfoItem("无线电版本", Build.getRadioVersion() != null ? Build.getRadioVersion() : "未知"));

        // 支持的ABI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop this row is not added at all, so on those releases the list has one
            // fewer row.
            list.add(new InfoItem("支持的ABIs", getSupportedAbis()));
        }

        // 设备序列号
        String serial = Build.SERIAL;
        list.add(new InfoItem("序列号", serial));

        return list;
    }

    /**
     * 获取系统信息
     */
    public static List<InfoItem> getSystemInfo(Context context) {
        // Each row asks its own source, so the window, activity and package services are queried
        // several times in one call. The rows are grouped as version, screen, memory, storage, CPU
        // and feature support.
        List<InfoItem> list = new ArrayList<>();

        // Android版本
        list.add(new InfoItem("Android版本", Build.VERSION.RELEASE));
        list.add(new InfoItem("API级别", String.valueOf(Build.VERSION.SDK_INT)));
        list.add(new InfoItem("版本代号", getVersionCodename()));
        list.add(new InfoItem("增量版本", Build.VERSION.INCREMENTAL));
        // SECURITY_PATCH exists only from Marshmallow on, so older releases show "未知" without
        // touching the field.
        list.add(new InfoItem("安全补丁", Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? Build.VERSION.SECURITY_PATCH : "未知"));
        list.add(new InfoItem("基带版本", Build.getRadioVersion() != null ? Build.getRadioVersion() : "未知"));
        // getKernelVersion parses /proc/version. The architecture row that follows comes from the
        // Java runtime property rather than from Build, so it describes this process, for example
        // "aarch64".
        list.add(new InfoItem("内核版本", getKernelVersion()));

        // 系统架构
        list.add(new InfoItem("架构", System.getProperty("os.arch")));

        // 屏幕信息
        list.add(new InfoItem("屏幕分辨率", getScreenResolution(context)));
        list.add(new InfoItem("屏幕密度", getScreenDensity(context)));
        // getScreenDpi returns the integer densityDpi, so a 440 dpi screen gives "440 dpi".
        list.add(new InfoItem("屏幕DPI", getScreenDpi(context) + " dpi"));

        // 内存信息
        list.add(new InfoItem("总内存", getTotalMemory(context)));
        // Total and available memory come from two separate getMemoryInfo snapshots, so the two
        // rows can be slightly out of step with each other.
        list.add(new InfoItem("可用内存", getAvailableMemory(context)));

        // 存储信息
        list.add(new InfoItem("内部存储总容量", getTotalInternalStorage()));
        list.add(new InfoItem("内部存储可用", getAvailableInternalStorage()));

        // CPU信息
        list.add(new InfoItem("CPU型号", getCpuName()));
        // availableProcessors gives the number of processors the runtime can use, which is the
        // same count getCpuSpec shows.
        list.add(new InfoItem("CPU核心数", String.valueOf(getCpuCores())));
        list.add(new InfoItem("CPU最大频率", getMaxCpuFreq()));

        // 设备功能
        list.add(new InfoItem("是否支持相机", hasSystemFeature(context, PackageManager.FEATURE_CAMERA) ? "是" : "否"));
        list.add(new InfoItem("是否支持蓝牙", hasSystemFeature(context, PackageManager.FEATURE_BLUETOOTH) ? "是" : "否"));
        list.add(new InfoItem("是否支持NFC", hasSystemFeature(context, PackageManager.FEATURE_NFC) ? "是" : "否"));
        // The SDK check runs first and short-circuits, so before Marshmallow the row is "否"
        // without asking the package manager.
        list.add(new InfoItem("是否支持指纹", Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && hasSystemFeature(context, PackageManager.FEATURE_FINGERPRINT) ? "是" : "否"));
        list.add(new InfoItem("是否支持GPS", hasSystemFeature(context, PackageManager.FEATURE_LOCATION_GPS) ? "是" : "否"));

        return list;
    }

    /**
     * 获取网络信息
     */
    public static List<InfoItem> getNetworkInfo(Context context) {
        List<InfoItem> list = new ArrayList<>();

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // 网络连接状态
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        // "已连接" needs both a non-null network and an established connection. A network that exists
        // but is still connecting shows "未连接" and still gets the type rows below, because that
        // block only checks for null.
        list.add(new InfoItem("网络状态", isConnected ? "已连接" : "未连接"));

        if (activeNetwork != null) {
            // 网络类型
            String networkType = getNetworkTypeName(activeNetwork.getType());
            // getNetworkTypeName turns the legacy type constant into a label; for example,
            // TYPE_WIFI gives "WiFi".
            list.add(new InfoItem("网络类型", networkType));

            // 网络子类型
            list.add(new InfoItem("网络子类型", activeNetwork.getSubtypeName()));
        }

        // WiFi信息
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // The manager comes from the application context, as the platform lint rule for this
        // service asks, so it is not tied to an activity context.
        if (wifiManager != null) {
            // Connection info is fetched even when Wi-Fi is off, but its fields are read only
            // inside the enabled branch below.
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            list.add(new InfoItem("WiFi状态", wifiManager.isWifiEnabled() ? "已开启" : "已关闭"));

            if (wifiManager.isWifiEnabled()) {
                String ssid = wifiInfo.getSSID();
                // SSIDs come back wrapped in double quotes when they decode as text, so
                // "\"HomeNet\"" is shown as HomeNet.
                list.add(new InfoItem("WiFi名称", ssid != null ? ssid.replace("\"", "") : "未知"));
                list.add(new InfoItem("WiFi BSSID", wifiInfo.getBSSID() != null ? wifiInfo.getBSSID() : "未知"));
                // RSSI is a negative dBm value, so a strong signal prints like "-55 dBm".
                list.add(new InfoItem("WiFi信号强度", wifiInfo.getRssi() + " dBm"));
                list.add(new InfoItem("WiFi速度", wifiInfo.getLinkSpeed() + " Mbps"));
                // The address arrives packed into an int, and formatIpAddress unpacks it starting
                // with the low byte.
                list.add(new InfoItem("IP地址", formatIpAddress(wifiInfo.getIpAddress())));
            }
        }

        // 电话信息
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // getPhoneType maps the radio type to a label, and codes that are not listed become
            // "未知".
            list.add(new InfoItem("电话类型", getPhoneType(tm.getPhoneType())));
            // Each operator-name getter is called twice, once for the empty check and once for the
            // value. A null or empty name becomes "未知".
            list.add(new InfoItem("网络运营商", tm.getNetworkOperatorName() != null &&
                    !tm.getNetworkOperatorName().isEmpty() ? tm.getNetworkOperatorName() : "未知"));
            // getSimState maps known states to labels and shows the raw code for any other state.
            list.add(new InfoItem("SIM状态", getSimState(tm.getSimState())));
            list.add(new InfoItem("SIM运营商", tm.getSimOperatorName() != null &&
                    !tm.getSimOperatorName().isEmpty() ? tm.getSimOperatorName() : "未知"));

            // 数据网络类型
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && hasPhoneStatePermission(context)) {
                // This is the raw integer network type, not a name. Without the phone permission
                // the call throws, so the row is left out.
                list.add(new InfoItem("数据网络类型", String.valueOf(tm.getDataNetworkType())));
            }
        }

        return list;
    }

    /**
     * 获取传感器信息
     */
    public static List<InfoItem> getSensorInfo(Context context) {
        // The first row holds the total, followed by one row per sensor. The type label is the
        // title, so a device with two sensors of the same type gives two rows with the same title.
        List<InfoItem> list = new ArrayList<>();
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        // Without a sensor service, the list holds a single "不可用" status row and no count.
        if (sensorManager == null) {
            list.add(new InfoItem("传感器状态", "不可用"));
            return list;
        }

        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        list.add(new InfoItem("传感器总数", String.valueOf(sensors.size())));

        for (Sensor sensor : sensors) {
            String name = sensor.getName();
            String type = getSensorTypeName(sensor.getType());
            // The value combines name, version and vendor, for example "Accel (v2, Acme)".
            list.add(new InfoItem(type, name + " (v" + sensor.getVersion() + ", " + sensor.getVendor() + ")"));
        }

        return list;
    }

    // ==================== Helper Methods ====================

    private static String getSupportedAbis() {
        // Joins the ABIs with ", " in the order Build lists them, which puts the preferred one
        // first, for example "arm64-v8a, armeabi-v7a, armeabi". An empty array gives an empty
        // string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] abis = Build.SUPPORTED_ABIS;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < abis.length; i++) {
                if (i > 0) sb.append(", ");
                sb.append(abis[i]);
            }
            return sb.toString();
        } else {
            return Build.CPU_ABI + ", " + Build.CPU_ABI2;
        }
    }

    private static String getVersionCodename() {
        // Maps the running API level to a release label. Levels outside the listed range fall back
        // to Build.VERSION.CODENAME, which is "REL" on release builds and the codename on preview
        // builds.
        switch (Build.VERSION.SDK_INT) {
            case 17: return "Jelly Bean (4.2)";
            case 18: return "Jelly Bean (4.3)";
            case 19: return "KitKat (4.4)";
            case 20: return "KitKat Watch (4.4W)";
            case 21: return "Lollipop (5.0)";
            case 22: return "Lollipop (5.1)";
            case 23: return "Marshmallow (6.0)";
            case 24: return "Nougat (7.0)";
            case 25: return "Nougat (7.1)";
            case 26: return "Oreo (8.0)";
            case 27: return "Oreo (8.1)";
            case 28: return "Pie (9.0)";
            case 29: return "10 (Q)";
            case 30: return "11 (R)";
            case 31: return "12 (S)";
            case 32: return "12L (Sv2)";
            case 33: return "13 (Tiramisu)";
            case 34: return "14 (Upside Down Cake)";
            case 35: return "15 (Vanilla Ice Cream)";
            case 36: return "16";
            default: return Build.VERSION.CODENAME;
        }
    }

    private static String getKernelVersion() {
        try {
            // /proc/version starts with "Linux version <release>", so the third
            // whitespace-separated token is the kernel release. For example, "Linux version
            // 5.10.101-android12 #1 SMP" gives "5.10.101-android12". A first line with fewer
            // tokens, or a read error, gives "未知".
            BufferedReader br = new BufferedReader(new FileReader("/proc/version"));
            String line = br.readLine();
            br.close();
            if (line != null) {
                String[] parts = line.split("\\s+");
                if (parts.length >= 3) {
                    return parts[2];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "未知";
    }

    /**
     * getMetrics reports the area available to the app, which can leave out system bars. Width and
     * height swap when the screen rotates, for example "1080 × 2400" in portrait.
     */
    public static String getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels + " × " + metrics.heightPixels;
    }

    private static String getScreenDensity(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int density = metrics.densityDpi;
        // Only exact bucket values get a named label. A screen at 440 dpi matches none of them and
        // prints its scale factor instead: 440 / 160 = 2.75, shown as "2.75x".
        switch (density) {
            case DisplayMetrics.DENSITY_LOW: return "LDPI (低)";
            case DisplayMetrics.DENSITY_MEDIUM: return "MDPI (中)";
            case DisplayMetrics.DENSITY_HIGH: return "HDPI (高)";
            case DisplayMetrics.DENSITY_XHIGH: return "XHDPI (超高)";
            case DisplayMetrics.DENSITY_XXHIGH: return "XXHDPI (超超高)";
            case DisplayMetrics.DENSITY_XXXHIGH: return "XXXHDPI (超超超高)";
            default: return metrics.density + "x";
        }
    }

    /**
     * Returns densityDpi directly, the same field that getScreenDensity classifies.
     */
    private static int getScreenDpi(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.densityDpi;
    }

    private static String getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return formatFileSize(mi.totalMem);
    }

    private static String getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return formatFileSize(mi.availMem);
    }

    private static String getTotalInternalStorage() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Both reads target the data partition from Environment.getDataDirectory. Block size times
        // block count gives bytes as a long: 4096 × 30,000,000 = 122,880,000,000 bytes, which
        // formatFileSize shows as "114.44 GB".
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        return formatFileSize(blockSize * totalBlocks);
    }

    private static String getAvailableInternalStorage() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        // getAvailableBlocksLong counts the blocks open to apps and leaves out those the file
        // system reserves, so this figure can be lower than the raw free space.
        long availableBlocks = stat.getAvailableBlocksLong();
        return formatFileSize(blockSize * availableBlocks);
    }

    private static String formatFileSize(long size) {
        // Zero and negative sizes return "0 B" before the logarithm, which is not defined for
        // them.
        if (size <= 0) return "0 B";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The integer part of the base-1024 logarithm picks the unit. For 1536, log10(1536) /
        // log10(1024) ≈ 1.06, so group 1 is chosen and 1536 / 1024 prints as "1.5 KB". Sizes of
        // 1024^5 bytes or more are clamped to TB.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        if (digitGroups >= units.length) digitGroups = units.length - 1;
        // Prints up to two decimals with grouping, using the separators of the default locale, so
        // 1536.5 MB would show as "1,536.5" in an English locale.
        DecimalFormat df = new DecimalFormat("#,##0.##");
        return df.format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    private static String getCpuName() {
        try {
            // Scans /proc/cpuinfo for the first line containing "Hardware" or "model name" and
            // returns the text after the colon. For example, "Hardware\t: ABC123" gives "ABC123".
            BufferedReader br = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("Hardware") || line.contains("model name")) {
                    // The split needs at least one whitespace character after the colon; a
                    // matching line without one is skipped and the scan goes on. The limit of 2
                    // keeps any later colons inside the value.
                    String[] parts = line.split(":\\s+", 2);
                    if (parts.length >= 2) {
                        br.close();
                        return parts[1].trim();
                    }
                }
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If no line matches or the read fails, Build.HARDWARE is returned in its original case.
        return Build.HARDWARE;
    }

    private static int getCpuCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    private static String getMaxCpuFreq() {
        try {
            // Reads the maximum frequency of cpu0 only, in kHz as the kernel writes it.
            BufferedReader br = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            String line = br.readLine();
            br.close();
            if (line != null) {
                long freq = Long.parseLong(line.trim());
                // The kHz value picks the unit: 2841600 becomes "2.84 GHz", 1800 becomes "1.80
                // MHz", and anything below 1000 is printed unscaled with "KHz". Any exception,
                // including a non-numeric line, gives "未知".
                if (freq >= 1000000) {
                    return String.format("%.2f GHz", freq / 1000000.0);
                } else if (freq >= 1000) {
                    return String.format("%.2f MHz", freq / 1000.0);
                }
                return freq + " KHz";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "未知";
    }

    private static boolean hasSystemFeature(Context context, String feature) {
        return context.getPackageManager().hasSystemFeature(feature);
    }

    /**
     * checkSelfPermission exists from Marshmallow on; the callers in this class check for Nougat
     * or Q before they reach it.
     */
    private static boolean hasPhoneStatePermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Legacy types that are not listed are shown with their numeric code, so they can still be
     * told apart.
     */
    private static String getNetworkTypeName(int type) {
        switch (type) {
            case ConnectivityManager.TYPE_WIFI: return "WiFi";
            case ConnectivityManager.TYPE_MOBILE: return "移动网络";
            case ConnectivityManager.TYPE_ETHERNET: return "以太网";
            case ConnectivityManager.TYPE_BLUETOOTH: return "蓝牙";
            default: return "未知 (" + type + ")";
        }
    }

    private static String getPhoneType(int type) {
        switch (type) {
            case TelephonyManager.PHONE_TYPE_NONE: return "无";
            case TelephonyManager.PHONE_TYPE_GSM: return "GSM";
            case TelephonyManager.PHONE_TYPE_CDMA: return "CDMA";
            case TelephonyManager.PHONE_TYPE_SIP: return "SIP";
            default: return "未知";
        }
    }

    private static String getSimState(int state) {
        switch (state) {
            case TelephonyManager.SIM_STATE_ABSENT: return "无SIM卡";
            case TelephonyManager.SIM_STATE_READY: return "就绪";
            case TelephonyManager.SIM_STATE_PIN_REQUIRED: return "需要PIN";
            case TelephonyManager.SIM_STATE_PUK_REQUIRED: return "需要PUK";
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED: return "网络锁定";
            case TelephonyManager.SIM_STATE_UNKNOWN: return "未知";
            default: return "未知 (" + state + ")";
        }
    }

    private static String formatIpAddress(int ipAddress) {
        return (ipAddress & 0xFF) + "." +
                ((ipAddress >> 8) & 0xFF) + "." +
                ((ipAddress >> 16) & 0xFF) + "." +
                ((ipAddress >> 24) & 0xFF);
    }

    /**
     * The sensor type constants are compile-time ints, so listing types added in later releases
     * still runs on older devices. Unknown or vendor-defined types print as "传感器类型" followed by
     * the number.
     */
    public static String getSensorTypeName(int type) {
        switch (type) {
            case Sensor.TYPE_ACCELEROMETER: return "加速度传感器";
            case Sensor.TYPE_MAGNETIC_FIELD: return "磁场传感器";
            case Sensor.TYPE_ORIENTATION: return "方向传感器";
            case Sensor.TYPE_GYROSCOPE: return "陀螺仪";
            case Sensor.TYPE_LIGHT: return "光线传感器";
            case Sensor.TYPE_PRESSURE: return "压力传感器";
            case Sensor.TYPE_TEMPERATURE: return "温度传感器";
            case Sensor.TYPE_PROXIMITY: return "距离传感器";
            case Sensor.TYPE_GRAVITY: return "重力传感器";
            case Sensor.TYPE_LINEAR_ACCELERATION: return "线性加速度传感器";
            case Sensor.TYPE_ROTATION_VECTOR: return "旋转向量传感器";
            case Sensor.TYPE_RELATIVE_HUMIDITY: return "相对湿度传感器";
            case Sensor.TYPE_AMBIENT_TEMPERATURE: return "环境温度传感器";
            case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED: return "未校准磁场传感器";
            case Sensor.TYPE_GAME_ROTATION_VECTOR: return "游戏旋转向量传感器";
            case Sensor.TYPE_GYROSCOPE_UNCALIBRATED: return "未校准陀螺仪";
            case Sensor.TYPE_SIGNIFICANT_MOTION: return "重要运动传感器";
            case Sensor.TYPE_STEP_DETECTOR: return "步测探测器";
            case Sensor.TYPE_STEP_COUNTER: return "计步器";
            case Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR: return "地磁旋转向量传感器";
            case Sensor.TYPE_HEART_RATE: return "心率传感器";
            case Sensor.TYPE_POSE_6DOF: return "6DOF姿态传感器";
            case Sensor.TYPE_STATIONARY_DETECT: return "静止检测传感器";
            case Sensor.TYPE_MOTION_DETECT: return "运动检测传感器";
            case Sensor.TYPE_LOW_LATENCY_OFFBODY_DETECT: return "低延迟离身检测";
            case Sensor.TYPE_ACCELEROMETER_UNCALIBRATED: return "未校准加速度传感器";
            case Sensor.TYPE_HINGE_ANGLE: return "铰链角度传感器";
            case Sensor.TYPE_ACCELEROMETER_LIMITED_AXES: return "有限轴加速度传感器";
            case Sensor.TYPE_GYROSCOPE_LIMITED_AXES: return "有限轴陀螺仪";
            case Sensor.TYPE_ACCELEROMETER_LIMITED_AXES_UNCALIBRATED: return "有限轴未校准加速度传感器";
            case Sensor.TYPE_GYROSCOPE_LIMITED_AXES_UNCALIBRATED: return "有限轴未校准陀螺仪";
            default: return "传感器类型 " + type;
        }
    }

    public static String getSensorUnit(int type) {
        // Groups sensor types by the unit of the values they report. Rotation vectors have no
        // unit, so they share the empty string with the types that are not listed.
        switch (type) {
            case Sensor.TYPE_ACCELEROMETER:
            case Sensor.TYPE_LINEAR_ACCELERATION:
            case Sensor.TYPE_ACCELEROMETER_UNCALIBRATED:
            case Sensor.TYPE_ACCELEROMETER_LIMITED_AXES:
            case Sensor.TYPE_ACCELEROMETER_LIMITED_AXES_UNCALIBRATED:
                return "m/s²";
            case Sensor.TYPE_GYROSCOPE:
            case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
            case Sensor.TYPE_GYROSCOPE_LIMITED_AXES:
            case Sensor.TYPE_GYROSCOPE_LIMITED_AXES_UNCALIBRATED:
                return "rad/s";
            case Sensor.TYPE_MAGNETIC_FIELD:
            case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                return "μT";
            case Sensor.TYPE_PRESSURE:
                return "hPa";
            case Sensor.TYPE_TEMPERATURE:
            case Sensor.TYPE_AMBIENT_TEMPERATURE:
                return "°C";
            case Sensor.TYPE_LIGHT:
                return "lx";
            case Sensor.TYPE_PROXIMITY:
                return "cm";
            case Sensor.TYPE_RELATIVE_HUMIDITY:
                return "%";
            case Sensor.TYPE_HEART_RATE:
                return "bpm";
            case Sensor.TYPE_STEP_COUNTER:
                return "步";
            case Sensor.TYPE_STEP_DETECTOR:
                return "事件";
            case Sensor.TYPE_ROTATION_VECTOR:
            case Sensor.TYPE_GAME_ROTATION_VECTOR:
            case Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR:
                return "";
            case Sensor.TYPE_ORIENTATION:
                return "°";
            case Sensor.TYPE_GRAVITY:
                return "m/s²";
            case Sensor.TYPE_HINGE_ANGLE:
                return "°";
            default:
                return "";
        }
    }

    /**
     * 获取设备商用名（营销名称）
     */
    public static String getCommercialName() {
        // contains is case-sensitive. With brand "xyz", model "XYZ-9" gives "xyz XYZ-9", while
        // model "xyz-9" is returned on its own.
        String model = Build.MODEL;
        String brand = Build.BRAND;

        // 型号中已包含品牌时直接返回model
        if (model.contains(brand)) {
            return model;
        } else {
            // 组合品牌和型号
            return brand + " " + model;
        }
    }

    /**
     * 获取芯片/ SoC 名称
     */
    public static String getSocName() {
        // Both strings are lowercased so the keyword checks ignore case. Branches run top to
        // bottom and the first match wins, so a hardware value containing "mt" anywhere goes to
        // the first family even if cpuinfo names another. Each helper gets the lowercased text,
        // but its fallback calls getCpuName again, which rereads /proc/cpuinfo and returns the
        // text in its original case.
        String hardware = Build.HARDWARE.toLowerCase();
        String cpuName = getCpuName().toLowerCase();

        // 联发科
        if (cpuName.contains("mediatek") || hardware.contains("mt") ||
                hardware.contains("mediatek")) {
            return identifyMtkSoc(cpuName, hardware);
        }
        // 高通骁龙
        else if (cpuName.contains("qualcomm") || cpuName.contains("snapdragon") ||
                hardware.contains("qcom")) {
            return identifySnapdragonSoc(cpuName);
        }
        // 麒麟
        else if (cpuName.contains("kirin")) {
            return identifyKirinSoc(cpuName);
        }
        // 三星Exynos
        else if (cpuName.contains("exynos")) {
            return identifyExynosSoc(cpuName);
        }
        // 苹果
        else if (cpuName.contains("apple") || cpuName.contains("a-series")) {
            return identifyAppleSoc(cpuName);
        }
        // 瑞芯微
        else if (cpuName.contains("rockchip")) {
            return identifyRockchipSoc(cpuName);
        }
        // 英特尔
        else if (cpuName.contains("intel") || cpuName.contains("atom") ||
                cpuName.contains("cortex")) {
            return getCpuName();
        }
        else {
            return getCpuName();
        }
    }

    /**
     * The first six codes are searched in both the cpuinfo and hardware strings, the later ones
     * only in cpuinfo. When none matches, a family label is put in front of the raw cpuinfo text.
     */
    private static String identifyMtkSoc(String cpuName, String hardware) {
        // 联发科天玑系列识别
        if (cpuName.contains("mt6895") || hardware.contains("mt6895")) {
            return "天玑 8100";
        } else if (cpuName.contains("mt6893") || hardware.contains("mt6893")) {
            return "天玑 9200";
        } else if (cpuName.contains("mt6885") || hardware.contains("mt6885")) {
            return "天玑 1200";
        } else if (cpuName.contains("mt6877") || hardware.contains("mt6877")) {
            return "天玑 900";
        } else if (cpuName.contains("mt6875") || hardware.contains("mt6875")) {
            return "天玑 800U";
        } else if (cpuName.contains("mt6873") || hardware.contains("mt6873")) {
            return "天玑 700";
        }
        // 联发科Helio系列
        else if (cpuName.contains("mt6795")) {
            return "联发科 Helio X10";
        } else if (cpuName.contains("mt6797")) {
            return "联发科 Helio X20";
        } else if (cpuName.contains("mt6785")) {
            return "联发科 Helio G95";
        } else if (cpuName.contains("mt6765")) {
            return "联发科 Helio G80";
        } else if (cpuName.contains("mt6768")) {
            return "联发科 Helio P65";
        } else if (cpuName.contains("mt6580")) {
            return "联发科 MT6580";
        }
        return "联发科 " + getCpuName();
    }

    /**
     * Only the lowercased cpuinfo text is searched here, because Build.HARDWARE is not passed in.
     * A code that appears only in the hardware string falls through to the prefixed raw name.
     */
    private static String identifySnapdragonSoc(String cpuName) {
        // 骁龙8系
        if (cpuName.contains("sm8550")) {
            return "骁龙 8 Gen 3";
        } else if (cpuName.contains("sm8450")) {
            return "骁龙 8 Gen 2";
        } else if (cpuName.contains("sm8350")) {
            return "骁龙 8 Gen 1";
        } else if (cpuName.contains("sm8250")) {
            return "骁龙 865";
        } else if (cpuName.contains("sm8150")) {
            return "骁龙 855";
        } else if (cpuName.contains("sm8050")) {
            return "骁龙 845";
        }
        // 骁龙7系
        else if (cpuName.contains("sm7450")) {
            return "骁龙 7 Gen 3";
        } else if (cpuName.contains("sm7325")) {
            return "骁龙 778G";
        } else if (cpuName.contains("sm7225")) {
            return "骁龙 768G";
        } else if (cpuName.contains("sm7150")) {
            return "骁龙 730G";
        }
        // 骁龙6系
        else if (cpuName.contains("sm6375")) {
            return "骁龙 695";
        } else if (cpuName.contains("sm6250")) {
            return "骁龙 665";
        }
        // 骁龙4系
        else if (cpuName.contains("sm4350")) {
            return "骁龙 480";
        }
        return "高通 " + getCpuName();
    }

    /**
     * The keys contain a space, so the cpuinfo text must use the same spacing to match. Otherwise
     * the raw cpuinfo text is returned with no prefix.
     */
    private static String identifyKirinSoc(String cpuName) {
        if (cpuName.contains("kirin 9000")) {
            return "麒麟 9000";
        } else if (cpuName.contains("kirin 990")) {
            return "麒麟 990";
        } else if (cpuName.contains("kirin 980")) {
            return "麒麟 980";
        } else if (cpuName.contains("kirin 970")) {
            return "麒麟 970";
        } else if (cpuName.contains("kirin 820")) {
            return "麒麟 820";
        } else if (cpuName.contains("kirin 810")) {
            return "麒麟 810";
        }
        return getCpuName();
    }

    /**
     * Same pattern: spaced keys are checked in order, and the raw cpuinfo text is returned when
     * none of them match.
     */
    private static String identifyExynosSoc(String cpuName) {
        if (cpuName.contains("exynos 2200")) {
            return "Exynos 2200";
        } else if (cpuName.contains("exynos 2100")) {
            return "Exynos 2100";
        } else if (cpuName.contains("exynos 1080")) {
            return "Exynos 1080";
        } else if (cpuName.contains("exynos 990")) {
            return "Exynos 990";
        }
        return getCpuName();
    }

    /**
     * Short keys are checked from newest to oldest, and the first substring found decides the
     * label.
     */
    private static String identifyAppleSoc(String cpuName) {
        if (cpuName.contains("a17")) {
            return "Apple A17 Pro";
        } else if (cpuName.contains("a16")) {
            return "Apple A16 Bionic";
        } else if (cpuName.contains("a15")) {
            return "Apple A15 Bionic";
        } else if (cpuName.contains("a14")) {
            return "Apple A14 Bionic";
        }
        return getCpuName();
    }

    /**
     * Two codes are checked; anything else returns the raw cpuinfo text.
     */
    private static String identifyRockchipSoc(String cpuName) {
        if (cpuName.contains("rk3588")) {
            return "Rockchip RK3588";
        } else if (cpuName.contains("rk3399")) {
            return "Rockchip RK3399";
        }
        return getCpuName();
    }

    /**
     * 获取电池信息
     */
    public static int getBatteryLevel(Context context) {
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Registering a null receiver for this sticky broadcast returns the last battery
            // intent without registering anything, so there is nothing to unregister.
            // getBatteryStatus and getBatteryHealth repeat the same lookup.
            Intent batteryStatus = context.registerReceiver(null, ifilter);

            if (batteryStatus != null) {
                // The raw EXTRA_LEVEL is returned without dividing by EXTRA_SCALE, so it reads as
                // a percentage only when the scale is 100. -1 means the extra or the intent was
                // missing.
                return batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String getBatteryStatus(Context context) {
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = context.registerReceiver(null, ifilter);

            if (batteryStatus != null) {
                int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // A full battery counts as charging, so a device that is plugged in and full shows
                // a charging label rather than "正常放电".
                boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL;

                if (isCharging) {
                    // The plug type picks the suffix. Other plug values, or -1 when the extra is
                    // missing, give plain "充电中".
                    int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                    if (chargePlug == BatteryManager.BATTERY_PLUGGED_USB) {
                        return "充电中（USB）";
                    } else if (chargePlug == BatteryManager.BATTERY_PLUGGED_AC) {
                        return "充电中（AC）";
                    } else if (chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                        return "充电中（无线）";
                    }
                    return "充电中";
                } else {
                    // Every other status lands here, including discharging, not charging, unknown
                    // and a missing extra.
                    return "正常放电";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "未知";
    }

    public static String getBatteryHealth(Context context) {
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = context.registerReceiver(null, ifilter);

            if (batteryStatus != null) {
                int health = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
                // Five health codes get their own label. Every other code, including the -1 for a
                // missing extra, falls through to the default "正常".
                switch (health) {
                    case BatteryManager.BATTERY_HEALTH_GOOD:
                        return "健康";
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                        return "过热";
                    case BatteryManager.BATTERY_HEALTH_DEAD:
                        return "已损坏";
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                        return "过压";
                    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                        return "故障";
                    default:
                        return "正常";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "未知";
    }

    /**
     * 获取温度信息
     * 依次尝试各个thermal zone路径，返回第一个合理的温度值
     */
    public static float getCpuTemperature() {
        // 尝试多个可能的thermal zone路径
        String[] thermalPaths = {
                "/sys/class/thermal/thermal_zone0/temp",
                "/sys/class/thermal/thermal_zone1/temp",
                "/sys/class/thermal/thermal_zone2/temp",
                "/sys/class/hwmon/hwmon0/device/temp1_input",
                "/sys/devices/virtual/thermal/thermal_zone0/temp"
        };

        // Paths are tried in order, and the first reading that falls strictly between 0 and 120
        // after scaling wins. A missing file or unparsable text moves on to the next path, and -1
        // means no path qualified.
        for (String path : thermalPaths) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(path));
                String line = br.readLine();
                br.close();

                if (line != null) {
                    // Values above 1000 are treated as millidegrees, so "45000" becomes 45.0 while
                    // "45" stays 45. Readings from 120 up to 1000 are not scaled and fail the
                    // range check.
                    float temp = Float.parseFloat(line.trim());
                    // 如果温度大于1000，可能单位是毫度，转换为摄氏度
                    if (temp > 1000) {
                        temp = temp / 1000.0f;
                    }
                    // 检查温度是否在合理范围内（0-120度）
                    if (temp > 0 && temp < 120) {
                        return temp;
                    }
                }
            } catch (Exception e) {
                // 继续尝试下一个路径
            }
        }

        return -1.0f;
    }

    /**
     * 获取综合温度（遍历所有thermal zone，返回平均值）
     * 适用于温度监控页面
     */
    public static float getAggregateTemperature() {
        // Averages one value per category from getAllTemperatures, not one per zone. For example,
        // CPU 50 and 电池 30 give 40.
        Map<String, Float> allTemps = getAllTemperatures();
        if (allTemps.isEmpty()) {
            return -1.0f;
        }

        float sum = 0.0f;
        int count = 0;
        for (Float temp : allTemps.values()) {
            if (temp != null && temp > 0 && temp < 120) {
                sum += temp;
                count++;
            }
        }

        // -1 signals that no category had a usable reading, the same sentinel the other
        // temperature getters use.
        if (count == 0) {
            return -1.0f;
        }

        return sum / count;
    }

    /**
     * 获取所有温度传感器的温度（遍历thermal zone）
     * @return Map<名称, 温度值>，按传感器类型分类
     */
    public static Map<String, Float> getAllTemperatures() {
        Map<String, Float> tempMap = new HashMap<>();
        Map<String, String> thermalZoneInfo = new HashMap<>();

        // 1. 遍历所有thermal zone
        String[] thermalBasePaths = {
            "/sys/class/thermal/",
            "/sys/devices/virtual/thermal/"
        };

        // Both base directories are scanned. On Linux the class directory holds links to the
        // virtual one, so a zone can be seen twice; because the first value per category is kept,
        // seeing it again does not change the result.
        for (String basePath : thermalBasePaths) {
            try {
                File thermalDir = new File(basePath);
                File[] zones = thermalDir.listFiles();

                if (zones != null) {
                    for (File zone : zones) {
                        // Only directories named thermal_zone* are read, which skips the
                        // cooling_device entries in the same folder. isDirectory follows the
                        // links, so linked zones still pass.
                        if (!zone.isDirectory()) continue;

                        String zoneName = zone.getName();
                        if (!zoneName.startsWith("thermal_zone")) continue;

                        String zonePath = zone.getAbsolutePath();
                        String typePath = zonePath + "/type";
                        String tempPath = zonePath + "/temp";

                        String type = readFileContent(typePath);
                        if (type == null || type.isEmpty()) continue;

                        String tempStr = readFileContent(tempPath);
                        if (tempStr == null || tempStr.isEmpty()) continue;

                        // parseTemperature scales millidegrees, and a reading outside (0, 120)
                        // drops the zone before it is classified.
                        float temp = parseTemperature(tempStr);
                        if (temp <= 0 || temp >= 120) continue;

                        // Types are matched by substring in the order below, and the first
                        // category that matches takes the zone, so a type such as "cpu-gpu" lands
                        // in CPU. Short keys like "bt", "bat" or "cam" match anywhere inside the
                        // type. Types that match no category are dropped.
                        String lowerType = type.toLowerCase().trim();

                        // CPU
                        if (lowerType.contains("cpu") ||
                            lowerType.contains("mtktscpu") ||
                            lowerType.contains("tsens_tz")) {
                            // The first zone per category wins, and listFiles returns entries in
                            // no guaranteed order. On a device with several CPU zones, which one
                            // supplies the value depends on the listing order.
                            if (!tempMap.containsKey("CPU")) {
                                tempMap.put("CPU", temp);
                            }
                            thermalZoneInfo.put(lowerType, tempStr);
                        }
                        // GPU
                        else if (lowerType.contains("gpu") ||
                                 lowerType.contains("mtktsgpu")) {
                            if (!tempMap.containsKey("GPU")) {
                                tempMap.put("GPU", temp);
                            }
                            thermalZoneInfo.put(lowerType, tempStr);
                        }
                        // 电池
                        else if (lowerType.contains("battery") ||
                                 lowerType.contains("bat")) {
                            if (!tempMap.containsKey("电池")) {
                                tempMap.put("电池", temp);
                            }
                        }
                        // 外壳/机身温度
                        else if (lowerType.contains("skin") ||
                                 lowerType.contains("shell")) {
                            if (!tempMap.containsKey("外壳温度")) {
                                tempMap.put("外壳温度", temp);
                            }
                        }
                        // 电源管理IC
                        else if (lowerType.contains("pmic") ||
                                 lowerType.contains("charger")) {
                            if (!tempMap.containsKey("电源管理芯片")) {
                                tempMap.put("电源管理芯片", temp);
                            }
                        }
                        // 基带芯片
                        else if (lowerType.contains("modem") ||
                                 lowerType.contains("baseband") ||
                                 lowerType.contains("mdm")) {
                            if (!tempMap.containsKey("基带芯片")) {
                                tempMap.put("基带芯片", temp);
                            }
                        }
                        // Wi-Fi/蓝牙模块
                        else if (lowerType.contains("wifi") ||
                                 lowerType.contains("wlan") ||
                                 lowerType.contains("bt") ||
                                 lowerType.contains("bluetooth")) {
                            if (!tempMap.containsKey("Wi-Fi/蓝牙模块")) {
                                tempMap.put("Wi-Fi/蓝牙模块", temp);
                            }
                        }
                        // 存储芯片（UFS/eMMC/闪存）
                        else if (lowerType.contains("nand") ||
                                 lowerType.contains("flash") ||
                                 lowerType.contains("storage") ||
                                 lowerType.contains("ufs") ||
                                 lowerType.contains("emmc")) {
                            if (!tempMap.containsKey("存储芯片")) {
                                tempMap.put("存储芯片", temp);
                            }
                        }
                        // 摄像头模组
                        else if (lowerType.contains("camera") ||
                                 lowerType.contains("cam")) {
                            if (!tempMap.containsKey("摄像头模组")) {
                                tempMap.put("摄像头模组", temp);
                            }
                        }
                        // 屏幕驱动IC
                        else if (lowerType.contains("panel") ||
                                 lowerType.contains("lcd") ||
                                 lowerType.contains("display") ||
                                 lowerType.contains("dsi")) {
                            if (!tempMap.containsKey("屏幕驱动IC")) {
                                tempMap.put("屏幕驱动IC", temp);
                            }
                        }
                        // 内存控制器
                        else if (lowerType.contains("vcore") ||
                                 lowerType.contains("ddr") ||
                                 lowerType.contains("memory")) {
                            if (!tempMap.containsKey("内存控制器")) {
                                tempMap.put("内存控制器", temp);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // 该路径读取出错，尝试下一个
            }
        }

        // 2. 如果没有获取到电池温度，尝试读取电池温度
        if (!tempMap.containsKey("电池")) {
            // Runs only when no zone was classified as battery, and the fallback reading is stored
            // only if it also falls in (0, 120).
            float batteryTemp = readBatteryTemperature();
            if (batteryTemp > 0 && batteryTemp < 120) {
                tempMap.put("电池", batteryTemp);
            }
        }

        return tempMap;
    }

    /**
     * 读取文件内容
     */
    private static String readFileContent(String path) {
        // Returns the first line trimmed, or null for an empty file or any error, so callers treat
        // both null and "" as missing.
        try {
            BufferedReader br = new BufferedReader(new FileReader(path));
            String line = br.readLine();
            br.close();
            return line != null ? line.trim() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析温度值（处理各种单位）
     */
    private static float parseTemperature(String tempStr) {
        try {
            // Values above 1000 count as millidegrees, so "38500" gives 38.5. Text that does not
            // parse returns -1, which the callers' range checks reject.
            float temp = Float.parseFloat(tempStr.trim());
            // 温度单位可能是毫度（millicelsius），需要除以1000
            if (temp > 1000) {
                temp = temp / 1000.0f;
            }
            return temp;
        } catch (NumberFormatException e) {
            return -1.0f;
        }
    }

    /**
     * 读取电池温度
     */
    private static float readBatteryTemperature() {
        String[] batteryPaths = {
            "/sys/class/power_supply/battery/temp",
            "/sys/class/power_supply/battery0/temp",
            "/sys/class/power_supply/battery/current/temp"
        };

        // The three direct paths go through parseTemperature, so they share its millidegree rule,
        // and the first reading in (0, 120) wins.
        for (String path : batteryPaths) {
            String tempStr = readFileContent(path);
            if (tempStr != null && !tempStr.isEmpty()) {
                float temp = parseTemperature(tempStr);
                if (temp > 0 && temp < 120) {
                    return temp;
                }
            }
        }

        // 从电池uevent中读取温度
        try {
            String batteryInfoPath = "/sys/class/power_supply/battery/uevent";
            BufferedReader br = new BufferedReader(new FileReader(batteryInfoPath));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.startsWith("POWER_SUPPLY_TEMP=")) {
                    // Values above 1000 are divided by ten, so 1050 gives 105.0 while 35 stays 35.
                    // A value that does not parse jumps to the catch and ends with -1.
                    String tempStr = line.substring("POWER_SUPPLY_TEMP=".length()).trim();
                    float temp = Float.parseFloat(tempStr);
                    br.close();
                    // 数值过大时按十分之一度换算
                    temp = temp > 1000 ? temp / 10.0f : temp;
                    if (temp > 0 && temp < 120) {
                        return temp;
                    }
                    // The scan stops at the first POWER_SUPPLY_TEMP line even when its value is
                    // out of range, and the method then returns -1.
                    break;
                }
            }
            br.close();
        } catch (Exception e) {
            // 忽略
        }

        return -1.0f;
    }

    /**
     * 获取存储空间使用情况（已用/总容量）
     * @return long[2]，[0]为已用空间，[1]为总空间
     */
    public static long[] getStorageUsage() {
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            long availableBlocks = stat.getAvailableBlocksLong();

            long total = totalBlocks * blockSize;
            long available = availableBlocks * blockSize;
            // Used counts everything not available to apps, so reserved blocks count as used. For
            // example, 128 GB total with 40 GB available gives {88 GB, 128 GB}. On failure {0, 0}
            // is returned, so a caller computing used / total must handle a zero total.
            long used = total - available;

            return new long[]{used, total};
        } catch (Exception e) {
            e.printStackTrace();
            return new long[]{0, 0};
        }
    }

    /**
     * 获取RAM使用情况
     * @return long[2]，[0]为已用内存，[1]为总内存
     */
    public static long[] getRamUsage(Context context) {
        try {
            ActivityManager am = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);

            long total = mi.totalMem;
            long available = mi.availMem;
            // Used is total minus availMem, so 8 GB total with 3 GB available gives {5 GB, 8 GB}.
            // The {0, 0} failure result also needs a zero check before any division.
            long used = total - available;

            return new long[]{used, total};
        } catch (Exception e) {
            e.printStackTrace();
            return new long[]{0, 0};
        }
    }

    /**
     * 获取功能标签
     */
    public static List<String> getFeatureTags(Context context) {
        // Tags are added in a fixed order: NFC, Bluetooth, camera, GPS, fingerprint, 5G, then
        // refresh rate.
        List<String> tags = new ArrayList<>();

        // 检测NFC
        if (hasSystemFeature(context, PackageManager.FEATURE_NFC)) {
            tags.add("NFC");
        }

        // 检测蓝牙
        if (hasSystemFeature(context, PackageManager.FEATURE_BLUETOOTH)) {
            tags.add("蓝牙");
        }

        // 检测摄像头
        if (hasSystemFeature(context, PackageManager.FEATURE_CAMERA)) {
            tags.add("摄像头");
        }

        // 检测GPS
        if (hasSystemFeature(context, PackageManager.FEATURE_LOCATION_GPS)) {
            tags.add("GPS");
        }

        // 检测指纹
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasSystemFeature(context, PackageManager.FEATURE_FINGERPRINT)) {
                tags.add("指纹");
            }
        }

        // 检测5G（根据当前数据网络类型判断，需要电话权限）
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The 5G tag reflects the current data connection, not hardware support, so a capable
        // device on LTE gets no tag. It also requires Q and the phone-state permission, since
        // getDataNetworkType throws without that permission.
        if (tm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && hasPhoneStatePermission(context)) {
            if (tm.getDataNetworkType() == TelephonyManager.NETWORK_TYPE_NR) {
                tags.add("5G");
            }
        }

        // 获取刷新率
        int refreshRate = getRefreshRate(context);
        // Rates of 90 Hz and above show their number, for example 120 gives "120Hz高刷". Rates from
        // 60 to 89 all show "60Hz", and below 60 no refresh tag is added.
        if (refreshRate >= 90) {
            tags.add(refreshRate + "Hz高刷");
        } else if (refreshRate >= 60) {
            tags.add("60Hz");
        }

        return tags;
    }

    /**
     * 获取刷新率
     */
    public static int getRefreshRate(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The float rate is truncated to an int, for example 120.0 gives 120. Below
                // Marshmallow, or after any exception, the default of 60 is returned.
                return (int) display.getRefreshRate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 60; // 默认60Hz
    }

    /**
     * 格式化存储大小为GB
     */
    public static String formatSizeGB(long bytes) {
        if (bytes <= 0) return "0 GB";
        // Divides by 1024^3, so 4,294,967,296 bytes gives "4.0 GB", with one decimal in the format
        // of the default locale.
        double gb = bytes / (1024.0 * 1024.0 * 1024.0);
        return String.format("%.1f GB", gb);
    }

    /**
     * 获取屏幕尺寸（英寸）
     */
    public static String getScreenSize(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);

            // Pixels divided by the physical dpi on each axis give inches: 1080 / 400 = 2.7 and
            // 2400 / 400 = 6.0, so the diagonal is sqrt(7.29 + 36) ≈ 6.58, printed as "6.6\"". The
            // pixel counts come from getMetrics, which gives the area available to the app.
            float widthInches = metrics.widthPixels / metrics.xdpi;
            float heightInches = metrics.heightPixels / metrics.ydpi;
            double diagonalInches = Math.sqrt((float) Math.pow(widthInches, 2) + (float) Math.pow(heightInches, 2));

            return String.format("%.1f\"", diagonalInches);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "未知";
    }

    /**
     * 获取电池容量
     */
    public static String getBatteryCapacity(Context context) {
        // PowerProfile is a hidden platform class reached by reflection. Its capacity comes back
        // as a Double and is truncated to whole mAh, so 4500.0 gives "4500 mAh".
        try {
            // 尝试通过反射获取电池容量
            Object powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(context);
            Method getBatteryCapacityMethod = powerProfile.getClass().getMethod("getBatteryCapacity");
            // Any failure gives "未知" through the catch below. That covers a missing class or
            // method, or the call throwing. A non-positive capacity gives "未知" as well.
            long capacity = ((Double) getBatteryCapacityMethod.invoke(powerProfile)).longValue();

            if (capacity > 0) {
                return capacity + " mAh";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "未知";
    }

    /**
     * 获取Android版本名称（简化版）
     */
    public static String getAndroidVersionName() {
        // Gives text such as "Android 14 · 14 (Upside Down Cake)", combining the release string
        // with the codename label.
        return "Android " + Build.VERSION.RELEASE + " · " + getVersionCodename();
    }

    /**
     * 获取ROM信息（简化版）
     */
    public static String getRomName() {
        String display = Build.DISPLAY;
        String product = Build.PRODUCT;
        String brand = Build.BRAND.toLowerCase();

        // 检测常见的ROM标识
        if (display.contains("HyperOS")) {
            return "HyperOS";
        } else if (display.contains("MIUI")) {
            return "MIUI";
        } else if (display.contains("ColorOS")) {
            return "ColorOS";
        } else if (display.contains("OriginOS")) {
            return "OriginOS";
        } else if (display.contains("HarmonyOS")) {
            return "HarmonyOS";
        } else if (display.contains("Flyme")) {
            return "Flyme";
        } else if (display.contains("EMUI")) {
            return "EMUI";
        } else if (brand.contains("xiaomi") || brand.contains("redmi")) {
            // 截取到"OS"为止的显示版本
            if (display.contains("OS")) {
                // For the two listed brands, the display string is cut just after its first "OS",
                // so "ABCOS 1.0.5" gives "ABCOS". If "OS" is missing or sits at index 0, the
                // method falls through to "Android".
                int osIndex = display.indexOf("OS");
                if (osIndex > 0) {
                    return display.substring(0, osIndex + 2);
                }
            }
        }

        return "Android";
    }

    /**
     * 获取CPU频率和核心数（简化版）
     */
    public static String getCpuSpec() {
        // For example, 8 cores and "2.84 GHz" give "8核 · 2.84 GHz", and an unreadable frequency
        // gives "8核 · 未知".
        int cores = Runtime.getRuntime().availableProcessors();
        String maxFreq = getMaxCpuFreq();

        return cores + "核 · " + maxFreq;
    }

    /**
     * 获取传感器数量
     */
    public static int getSensorCount(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // Counts the same TYPE_ALL list that getSensorInfo walks, and returns 0 when the
            // sensor service is missing.
            return sensorManager.getSensorList(Sensor.TYPE_ALL).size();
        }
        return 0;
    }

    /**
     * 获取已安装应用数量
     */
    public static int getAppCount(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // From Android 11 on, package visibility limits the installed list, so the count can
            // be lower than the number of packages installed unless broader visibility is
            // declared. Any exception gives 0.
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            return packages.size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
