/*
 * Shows a live trace of one sensor chosen by the launching Intent. The sensor callback only stores
 * the latest reading in a pending slot, and a main-thread Runnable polls that slot every 100 ms to
 * push it to the chart, the value text and the running min/max/count statistics. onResume starts
 * both the listener and the polling loop, and onPause stops both, so readings are only taken while
 * the page is visible. A pause button stops new readings from being stored or drawn without
 * unregistering the listener.
 */
package com.tordemex.deviceinfo;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.tordemex.deviceinfo.utils.DeviceInfoUtils;
import com.tordemex.deviceinfo.view.SimpleLineChartView;

import java.util.Locale;

/**
 * 传感器详情页
 * 显示单个传感器的实时曲线图、历史数据范围、当前值
 */
public class SensorDetailActivity extends AppCompatActivity implements SensorEventListener {

    /**
     * Intent extra keys the caller uses to pass the sensor type int and the optional display name
     * and vendor strings.
     */
    public static final String EXTRA_SENSOR_TYPE = "sensor_type";
    public static final String EXTRA_SENSOR_NAME = "sensor_name";
    public static final String EXTRA_SENSOR_VENDOR = "sensor_vendor";

    private TextView tvCurrentValue;
    private TextView tvValueRange;
    private TextView tvUnit;
    private SimpleLineChartView chartView;
    private MaterialButton btnPause;

    private SensorManager sensorManager;
    private Sensor sensor;

    private Handler handler;
    private Runnable updateRunnable;
    private float lastValue = 0;
    /**
     * The extremes start at the opposite ends of the float range, so the first sample becomes both
     * minValue and maxValue.
     */
    private float minValue = Float.MAX_VALUE;
    private float maxValue = -Float.MAX_VALUE;
    private int sampleCount = 0;

    /**
     * Drawing happens at this fixed rate, however often the sensor fires, so the chart gets at
     * most about 10 points per second.
     */
    private static final int UPDATE_INTERVAL_MS = 100;  // 100ms 更新一次
    /**
     * Hand-off slot between onSensorChanged and the polling Runnable; only the newest reading
     * since the last tick is kept, and older ones are overwritten.
     */
    private float pendingValue = 0;
    private boolean hasPendingValue = false;
    private boolean isPaused = false;

    private String unitText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_detail);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("传感器详情");
        }

        // With no type extra, the page falls back to the light sensor.
        int sensorType = getIntent().getIntExtra(EXTRA_SENSOR_TYPE, Sensor.TYPE_LIGHT);
        String sensorName = getIntent().getStringExtra(EXTRA_SENSOR_NAME);
        String sensorVendor = getIntent().getStringExtra(EXTRA_SENSOR_VENDOR);

        TextView tvSensorName = findViewById(R.id.tv_sensor_name);
        TextView tvSensorVendor = findViewById(R.id.tv_sensor_vendor);
        tvCurrentValue = findViewById(R.id.tv_current_value);
        tvValueRange = findViewById(R.id.tv_value_range);
        tvUnit = findViewById(R.id.tv_unit);
        chartView = findViewById(R.id.chart_view);
        btnPause = findViewById(R.id.btn_pause);

        // A missing name extra falls back to a name built from the type, and a missing vendor
        // shows as empty text.
        tvSensorName.setText(sensorName != null ? sensorName : DeviceInfoUtils.getSensorTypeName(sensorType));
        tvSensorVendor.setText(sensorVendor != null ? sensorVendor : "");

        // Sensor types with no unit get an empty string, and the unit view is then hidden rather
        // than left blank.
        unitText = DeviceInfoUtils.getSensorUnit(sensorType);
        if (unitText.isEmpty()) {
            tvUnit.setVisibility(View.GONE);
        } else {
            tvUnit.setText(unitText);
            tvUnit.setVisibility(View.VISIBLE);
        }

        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePause();
            }
        });

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(sensorType);

        // The early return leaves handler and updateRunnable null; onResume and onPause test
        // sensor before touching them.
        if (sensor == null) {
            // 无该传感器
            tvCurrentValue.setText("不可用");
            tvCurrentValue.setTextColor(0xFFF44336);
            tvValueRange.setText("该设备不支持此传感器");
            btnPause.setEnabled(false);
            return;
        }

        // 量程信息
        tvValueRange.setText(String.format(Locale.getDefault(),
                "量程: %.2f ~ %.2f  |  分辨率: %.2f  |  功耗: %.2f mA",
                0f, sensor.getMaximumRange(), sensor.getResolution(), sensor.getPower()));

        // Bound to the main looper so the Runnable can update views directly.
        handler = new Handler(Looper.getMainLooper());

        updateRunnable = new Runnable() {
            @Override
            public void run() {
                // A tick without a new reading, or while paused, draws nothing but still
                // reschedules below.
                if (hasPendingValue && !isPaused) {
                    // 取最新值
                    float value = pendingValue;
                    hasPendingValue = false;

                    chartView.addValue(value);
                    tvCurrentValue.setText(formatValue(value));

                    // 更新统计信息
                    if (value < minValue) minValue = value;
                    if (value > maxValue) maxValue = value;
                    sampleCount++;

                    // On the first sample the spec line (range, resolution, power) stays visible;
                    // from the second sample on it is replaced by the statistics line.
                    if (sampleCount > 1) {
                        tvValueRange.setText(String.format(Locale.getDefault(),
                                "当前: %s  |  范围: %s ~ %s  |  采样: %d 次",
                                formatValue(value),
                                formatValue(minValue),
                                formatValue(maxValue),
                                sampleCount));
                    }
                }
                // Reschedules unconditionally, so the loop runs until onPause removes it.
                handler.postDelayed(this, UPDATE_INTERVAL_MS);
            }
        };
    }

    /**
     * Clears any pending reading on pause, so a value captured just before pausing is not drawn
     * once drawing resumes. The statistics are not reset.
     */
    private void togglePause() {
        isPaused = !isPaused;
        if (isPaused) {
            btnPause.setText("继续");
            btnPause.setIconResource(android.R.drawable.ic_media_play);
            hasPendingValue = false;
        } else {
            btnPause.setText("暂停");
            btnPause.setIconResource(android.R.drawable.ic_media_pause);
        }
    }

    /**
     * Fewer decimals for larger magnitudes: 1234.567 gives 1234.6, 12.3456 gives 12.35 and 0.98765
     * gives 0.988, using the default locale's decimal separator.
     */
    private String formatValue(float value) {
        if (Math.abs(value) >= 1000) {
            return String.format(Locale.getDefault(), "%.1f", value);
        } else if (Math.abs(value) >= 10) {
            return String.format(Locale.getDefault(), "%.2f", value);
        } else {
            return String.format(Locale.getDefault(), "%.3f", value);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensor != null) {
            // The listener and the first post of the Runnable start together; the Runnable then
            // keeps itself going.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            handler.post(updateRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensor != null) {
            // Both are stopped here, so neither the sensor nor the 100 ms loop keeps running in
            // the background.
            sensorManager.unregisterListener(this);
            handler.removeCallbacks(updateRunnable);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings that arrive while paused are dropped, not queued.
        if (isPaused) return;

        // 对于多维传感器取第一个分量
        if (event.values.length > 0) {
            // Only values[0] is kept, for example the X axis of a three-axis sensor.
            pendingValue = event.values[0];
            hasPendingValue = true;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 忽略
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
