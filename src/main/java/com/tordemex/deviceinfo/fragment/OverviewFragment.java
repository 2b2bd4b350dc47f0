/*
 * Shows a dashboard summary of the device. onViewCreated binds the views and fills the rarely
 * changing fields once through loadStaticInfo. It then fills battery, storage, RAM and temperature
 * through loadDynamicInfo and repeats that every 3 seconds on the main thread. Each dynamic
 * section changes its views only when its reading passes a validity check, so a failed reading
 * leaves the old text in place; temperature instead falls back to a placeholder. Tapping the
 * temperature card opens TemperatureDetailActivity, and onDestroyView drops all pending updates.
 */
package com.tordemex.deviceinfo.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tordemex.deviceinfo.R;
import com.tordemex.deviceinfo.TemperatureDetailActivity;
import com.tordemex.deviceinfo.utils.DeviceInfoUtils;

/**
 * 实时概览页面
 */
public class OverviewFragment extends Fragment {
    
    // UI组件
    private TextView tvDeviceName;
    private TextView tvDeviceSpec;
    private TextView tvBatteryLevel;
    private TextView tvBatteryStatus;
    private TextView tvStorageUsed;
    private TextView tvStorageTotal;
    private TextView tvStoragePercent;
    private ProgressBar progressStorage;
    private TextView tvRamUsed;
    private TextView tvRamTotal;
    private TextView tvRamPercent;
    private TextView tvCpuTemp;
    private TextView tvCpuStatus;
    private LinearLayout llTemperature;
    private TextView tvSystemInfo;
    private TextView tvScreenInfo;
    private TextView tvCpuInfo;
    private TextView tvModelInfo;
    
    /**
     * Main-thread handler. It is created in onViewCreated and emptied in onDestroyView.
     */
    private Handler handler;
    private Runnable updateRunnable;
    /**
     * Milliseconds between dynamic refreshes.
     */
    private static final int UPDATE_INTERVAL = 3000; // 3秒
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_overview, container, false);
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // 初始化UI
        tvDeviceName = view.findViewById(R.id.tv_device_name);
        tvDeviceSpec = view.findViewById(R.id.tv_device_spec);
        tvBatteryLevel = view.findViewById(R.id.tv_battery_level);
        tvBatteryStatus = view.findViewById(R.id.tv_battery_status);
        tvStorageUsed = view.findViewById(R.id.tv_storage_used);
        tvStorageTotal = view.findViewById(R.id.tv_storage_total);
        tvStoragePercent = view.findViewById(R.id.tv_storage_percent);
        progressStorage = view.findViewById(R.id.progress_storage);
        tvRamUsed = view.findViewById(R.id.tv_ram_used);
        tvRamTotal = view.findViewById(R.id.tv_ram_total);
        tvRamPercent = view.findViewById(R.id.tv_ram_percent);
        tvCpuTemp = view.findViewById(R.id.tv_cpu_temp);
        tvCpuStatus = view.findViewById(R.id.tv_cpu_status);
        llTemperature = view.findViewById(R.id.ll_temperature);
        tvSystemInfo = view.findViewById(R.id.tv_system_info);
        tvScreenInfo = view.findViewById(R.id.tv_screen_info);
        tvCpuInfo = view.findViewById(R.id.tv_cpu_info);
        tvModelInfo = view.findViewById(R.id.tv_model_info);
        
        // 点击温度卡片进入详情页
        llTemperature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is read when the card is tapped, not when the listener is attached.
                Intent intent = new Intent(getActivity(), TemperatureDetailActivity.class);
                startActivity(intent);
            }
        });
        
        // 确保可以点击
        llTemperature.setClickable(true);
        // Replaces the card's background with a drawable used to show touch feedback.
        llTemperature.setBackgroundResource(R.drawable.clickable_background);
        
        // 加载静态信息
        loadStaticInfo();
        
        // 启动动态刷新
        loadDynamicInfo();
        handler = new Handler(Looper.getMainLooper());
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable has no attach check of its own. loadDynamicInfo returns early
                // without an activity, and onDestroyView removes the chain.
                loadDynamicInfo();
                handler.postDelayed(this, UPDATE_INTERVAL);
            }
        };
        // The first timed run waits a full interval because loadDynamicInfo has just run. After
        // that the runnable reposts itself until it is removed.
        handler.postDelayed(updateRunnable, UPDATE_INTERVAL);
    }
    
    /**
     * 加载静态信息（不需要频繁刷新的）
     */
    private void loadStaticInfo() {
        // Guard for a detached fragment, since the helper calls below use the activity as a
        // Context.
        if (getActivity() == null) return;
        
        // 设备名称和规格
        String brand = Build.BRAND;
        String model = Build.MODEL;
        // Capitalises only the brand's first letter: brand "abc" with model "X1" gives "Abc X1".
        String deviceName = brand.substring(0, 1).toUpperCase() + brand.substring(1) + " " + model;
        tvDeviceName.setText(deviceName);
        
        String socName = DeviceInfoUtils.getSocName();
        // Index 1 is total RAM in bytes, index 0 is the used amount, as loadDynamicInfo reads
        // them. Only the total is shown in the spec line.
        long[] ramUsage = DeviceInfoUtils.getRamUsage(getActivity());
        String ramTotal = formatRamGB(ramUsage[1]);
        tvDeviceSpec.setText(socName + " · " + ramTotal);
        
        // 系统信息
        String systemInfo = "Android " + Build.VERSION.RELEASE + " · API " + Build.VERSION.SDK_INT;
        tvSystemInfo.setText(systemInfo);
        
        // 屏幕信息
        String screenInfo = DeviceInfoUtils.getScreenResolution(getActivity()) + " · " +
                DeviceInfoUtils.getScreenSize(getActivity()) + " · " +
                DeviceInfoUtils.getRefreshRate(getActivity()) + "Hz";
        tvScreenInfo.setText(screenInfo);
        
        // CPU信息
        String cpuInfo = DeviceInfoUtils.getCpuSpec();
        tvCpuInfo.setText(cpuInfo);
        
        // 型号信息
        tvModelInfo.setText(Build.MODEL + " · " + Build.MANUFACTURER);
    }
    
    /**
     * 加载动态信息（需要定时刷新的）
     */
    private void loadDynamicInfo() {
        if (getActivity() == null) return;
        
        // 电池信息
        int batteryLevel = DeviceInfoUtils.getBatteryLevel(getActivity());
        // A negative level means no reading, and the previous text stays.
        if (batteryLevel >= 0) {
            tvBatteryLevel.setText(String.valueOf(batteryLevel));
            // 电量低时变红
            if (batteryLevel <= 20) {
                tvBatteryLevel.setTextColor(0xFFFF0000);
            } else {
                tvBatteryLevel.setTextColor(getResources().getColor(R.color.text_primary));
            }
        }
        
        String batteryStatus = DeviceInfoUtils.getBatteryStatus(getActivity());
        String batteryCapacity = DeviceInfoUtils.getBatteryCapacity(getActivity());
        tvBatteryStatus.setText(batteryStatus + " · " + batteryCapacity);
        
        // 存储信息
        long[] storageUsage = DeviceInfoUtils.getStorageUsage();
        // Both used (index 0) and total (index 1) must be positive, otherwise the whole storage
        // section keeps its old values.
        if (storageUsage[0] > 0 && storageUsage[1] > 0) {
            // The percent is truncated, not rounded: 3.5 of 8 gives 43.75, which shows as 43.
            int percent = (int) ((double) storageUsage[0] / storageUsage[1] * 100);
            tvStorageUsed.setText(formatSizeGB(storageUsage[0]));
            tvStorageTotal.setText("/ " + formatSizeGB(storageUsage[1]));
            tvStoragePercent.setText(percent + "% 已用");
            progressStorage.setProgress(percent);
        }
        
        // RAM信息
        long[] ramUsage = DeviceInfoUtils.getRamUsage(getActivity());
        // Same checks and truncation as storage, but the RAM section has no progress bar to
        // update.
        if (ramUsage[0] > 0 && ramUsage[1] > 0) {
            int percent = (int) ((double) ramUsage[0] / ramUsage[1] * 100);
            tvRamUsed.setText(formatRamGB(ramUsage[0]));
            tvRamTotal.setText("/ " + formatRamGB(ramUsage[1]));
            tvRamPercent.setText(percent + "% 已用");
        }
        
        // 温度信息
        float temp = DeviceInfoUtils.getAggregateTemperature();
        // A zero or negative temperature counts as no reading and shows "--" with a tap hint.
        if (temp > 0) {
            // String.format without a Locale uses the device's default decimal separator.
            tvCpuTemp.setText(String.format("%.1f", temp));
            // 温度高时变红
            if (temp > 60) {
                tvCpuTemp.setTextColor(0xFFFF0000);
                tvCpuStatus.setText("温度偏高");
            } else {
                tvCpuTemp.setTextColor(getResources().getColor(R.color.text_primary));
                tvCpuStatus.setText("正常");
            }
        } else {
            tvCpuTemp.setText("--");
            tvCpuStatus.setText("点击查看详情");
        }
    }
    
    /**
     * 格式化存储大小（转换为GB）
     */
    private String formatSizeGB(long bytes) {
        if (bytes <= 0) return "0 GB";
        // Divides by 1024 cubed, so the label uses binary gigabytes: 68719476736 bytes prints
        // "64.0 GB". Zero or negative input prints "0 GB".
        return String.format("%.1f GB", (double) bytes / (1024L * 1024L * 1024L));
    }
    
    /**
     * 格式化RAM大小（转换为GB）
     */
    private String formatRamGB(long bytes) {
        // Same binary-gigabyte conversion and "0 GB" fallback as formatSizeGB.
        if (bytes <= 0) return "0 GB";
        return String.format("%.1f GB", (double) bytes / (1024L * 1024L * 1024L));
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Passing null removes every pending callback and message, including the repeating
            // update.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
