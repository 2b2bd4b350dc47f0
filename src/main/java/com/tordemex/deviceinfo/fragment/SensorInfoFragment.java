/*
 * Sensor tab: loadData lists every sensor from SensorManager after a row that shows the sensor
 * count, and keeps the sensors in a field. A tap on a sensor row maps the position back to that
 * field and opens SensorDetailActivity with the sensor's type, name and vendor. Because rows and
 * field come from the same successful load, row i+1 describes sensor i.
 */
package com.tordemex.deviceinfo.fragment;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordemex.deviceinfo.R;
import com.tordemex.deviceinfo.SensorDetailActivity;
import com.tordemex.deviceinfo.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 传感器信息页面
 */
public class SensorInfoFragment extends BaseInfoFragment {

    /**
     * Replaced on each load that reaches SensorManager. The click handler indexes into it.
     */
    private List<Sensor> sensorList = new ArrayList<>();

    @Override
    public List<DeviceInfoUtils.InfoItem> loadData() {
        List<DeviceInfoUtils.InfoItem> result = new ArrayList<>();

        if (getContext() == null) {
            // Returns no rows when detached and leaves sensorList unchanged.
            return result;
        }

        SensorManager sensorManager = (SensorManager) getContext()
                .getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager == null) {
            result.add(new DeviceInfoUtils.InfoItem("传感器状态", "不可用"));
            return result;
        }

        // Reassigned before the rows are built, so the click offset matches the newest rows.
        sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
        result.add(new DeviceInfoUtils.InfoItem("传感器总数", String.valueOf(sensorList.size())));

        for (Sensor sensor : sensorList) {
            String type = DeviceInfoUtils.getSensorTypeName(sensor.getType());
            // Example: name "Accel", version 1 and vendor "V" give "Accel (v1, V)".
            String info = sensor.getName() + " (v" + sensor.getVersion() + ", " + sensor.getVendor() + ")";
            result.add(new DeviceInfoUtils.InfoItem(type, info));
        }

        return result;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 设置点击事件
        if (adapter != null) {
            // The adapter is non-null here because the base class creates it in onCreateView,
            // which runs before onViewCreated.
            adapter.setOnItemClickListener(position -> {
                // 第一个是统计信息，不处理
                if (position == 0) return;

                // 减去统计信息的偏移
                int sensorIndex = position - 1;
                // Example: tapping position 3 opens sensor 2. The bounds check ignores positions
                // outside the current list.
                if (sensorIndex >= 0 && sensorIndex < sensorList.size()) {
                    Sensor sensor = sensorList.get(sensorIndex);
                    
                    Intent intent = new Intent(getContext(), SensorDetailActivity.class);
                    intent.putExtra(SensorDetailActivity.EXTRA_SENSOR_TYPE, sensor.getType());
                    intent.putExtra(SensorDetailActivity.EXTRA_SENSOR_NAME, sensor.getName());
                    intent.putExtra(SensorDetailActivity.EXTRA_SENSOR_VENDOR, sensor.getVendor() + " - " + DeviceInfoUtils.getSensorTypeName(sensor.getType()));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.tab_sensor;
    }
}
