/*
 * Lists every temperature reading returned by DeviceInfoUtils as key/value rows and rebuilds the
 * whole list every 3 seconds. Known component names come first in a fixed order, followed by any
 * other keys. onDestroy clears the handler so the polling stops with the page.
 */
package com.tordemex.deviceinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordemex.deviceinfo.utils.DeviceInfoUtils;

import java.util.Map;

/**
 * 温度详情页
 * 显示所有温度传感器详细读数
 */
public class TemperatureDetailActivity extends AppCompatActivity {

    private LinearLayout llTemperatureList;
    private Handler handler;
    private Runnable updateRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature_detail);

        llTemperatureList = findViewById(R.id.ll_temperature_list);

        // Fills the list once right away; the first delayed post therefore waits a full 3000 ms,
        // so the data is not loaded twice at start.
        updateTemperatureData();

        handler = new Handler(Looper.getMainLooper());
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                updateTemperatureData();
                handler.postDelayed(this, 3000);
            }
        };
        handler.postDelayed(updateRunnable, 3000);
    }

    /**
     * Rebuilds the list from scratch on each call; the rows are plain views created in code, not
     * views from a layout.
     */
    private void updateTemperatureData() {
        Map<String, Float> temps = DeviceInfoUtils.getAllTemperatures();
        // Old rows are removed first; without this, each refresh would append a duplicate set.
        llTemperatureList.removeAllViews();

        // An empty map shows a single explanatory message in place of rows.
        if (temps.isEmpty()) {
            TextView tvEmpty = new TextView(this);
            tvEmpty.setTextSize(14);
            tvEmpty.setTextColor(getResources().getColor(R.color.text_secondary));
            tvEmpty.setText("该设备厂商限制温度读取，无法获取数据");
            tvEmpty.setPadding(0, 60, 0, 0);
            llTemperatureList.addView(tvEmpty);
            return;
        }

        // 按优先级排序显示
        String[] priority = {"CPU", "GPU", "电池", "外壳温度", "基带芯片", "电源管理芯片",
                "摄像头模组", "存储芯片", "屏幕驱动IC", "Wi-Fi/蓝牙模块", "内存控制器"};

        // Zero width with weight 1 lets the key take all leftover width, which pushes the
        // wrap-content value to the right edge.
        LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout.LayoutParams valParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Walking the priority array rather than the map fixes the order of these rows; a key
        // absent from the map is skipped.
        for (String key : priority) {
            if (temps.containsKey(key)) {
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setPadding(0, 16, 0, 0);

                TextView tvKey = new TextView(this);
                tvKey.setLayoutParams(keyParams);
                tvKey.setTextSize(14);
                tvKey.setTextColor(getResources().getColor(R.color.text_secondary));
                tvKey.setText(key);

                TextView tvValue = new TextView(this);
                tvValue.setLayoutParams(valParams);
                tvValue.setTextSize(14);
                tvValue.setTextColor(getResources().getColor(R.color.text_primary));
                tvValue.setGravity(Gravity.RIGHT);

                Float val = temps.get(key);
                // Null, zero or negative readings show as "--". A value of 72.4 shows as "72.4°C"
                // in red, because it is above 60.
                if (val != null && val > 0) {
                    tvValue.setText(String.format("%.1f°C", val));
                    // 高温时变红
                    if (val > 60) {
                        tvValue.setTextColor(0xFFFF0000);
                    }
                } else {
                    tvValue.setText("--");
                    tvValue.setTextColor(getResources().getColor(R.color.text_secondary));
                }

                row.addView(tvKey);
                row.addView(tvValue);
                llTemperatureList.addView(row);
            }
        }

        // 显示其他未排序的传感器
        for (Map.Entry<String, Float> entry : temps.entrySet()) {
            // Linear search that leaves out keys already shown above; the remaining rows follow
            // the map's own iteration order.
            boolean inPriority = false;
            for (String key : priority) {
                if (key.equals(entry.getKey())) {
                    inPriority = true;
                    break;
                }
            }
            if (!inPriority) {
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setPadding(0, 16, 0, 0);

                TextView tvKey = new TextView(this);
                tvKey.setLayoutParams(keyParams);
                tvKey.setTextSize(14);
                tvKey.setTextColor(getResources().getColor(R.color.text_secondary));
                tvKey.setText(entry.getKey());

                TextView tvValue = new TextView(this);
                tvValue.setLayoutParams(valParams);
                tvValue.setTextSize(14);
                tvValue.setTextColor(getResources().getColor(R.color.text_primary));
                tvValue.setGravity(Gravity.RIGHT);

                Float val = entry.getValue();
                if (val != null && val > 0) {
                    tvValue.setText(String.format("%.1f°C", val));
                    if (val > 60) {
                        tvValue.setTextColor(0xFFFF0000);
                    }
                } else {
                    tvValue.setText("--");
                    tvValue.setTextColor(getResources().getColor(R.color.text_secondary));
                }

                row.addView(tvKey);
                row.addView(tvValue);
                llTemperatureList.addView(row);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending callback and message, which stops the 3-second
            // refresh loop.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
