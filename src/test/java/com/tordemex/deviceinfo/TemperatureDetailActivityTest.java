/*
 * Checks the temperature list screen in two states. With no readings, a single message row is
 * shown. With readings supplied through ShadowDeviceInfoUtils, each row holds a name cell and a
 * value cell. The second test also checks row order and text colours, and that the list is rebuilt
 * after three seconds of main-looper time.
 */
package com.tordemex.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TemperatureDetailActivityTest {

    /**
     * Each list child is a row group: child 0 holds the name and child 1 holds the formatted
     * value.
     */
    private static TextView cell(LinearLayout list, int row, int column) {
        return (TextView) ((ViewGroup) list.getChildAt(row)).getChildAt(column);
    }

    @Test
    public void showsMessageWithoutReadings() {
        // No shadow is installed, so the readings come from DeviceInfoUtils itself, and this test
        // expects none in this environment.
        TemperatureDetailActivity activity = Robolectric.setupActivity(TemperatureDetailActivity.class);
        LinearLayout list = activity.findViewById(R.id.ll_temperature_list);
        assertEquals(1, list.getChildCount());
        assertEquals("该设备厂商限制温度读取，无法获取数据", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    @Config(shadows = ShadowDeviceInfoUtils.class)
    public void listsPriorityNamesFirstAndColoursHighReadings() {
        // In the input, CPU, GPU and 电池 come after zone_a. The expected rows move these three
        // names to the front, while zone_a and zone_b keep their input order after them.
        Map<String, Float> temperatures = new LinkedHashMap<>();
        temperatures.put("zone_a", 41f);
        temperatures.put("电池", 35f);
        temperatures.put("zone_b", 0f);
        temperatures.put("GPU", 60f);
        temperatures.put("CPU", 60.1f);
        ShadowDeviceInfoUtils.temperatures = temperatures;
        TemperatureDetailActivity activity = Robolectric.buildActivity(TemperatureDetailActivity.class)
                .setup().get();
        LinearLayout list = activity.findViewById(R.id.ll_temperature_list);

        // Values print with one decimal followed by °C, and a reading of 0 prints as --.
        String[][] rows = {{"CPU", "60.1°C"}, {"GPU", "60.0°C"}, {"电池", "35.0°C"},
                {"zone_a", "41.0°C"}, {"zone_b", "--"}};
        assertEquals(rows.length, list.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], cell(list, i, 0).getText().toString());
            assertEquals(rows[i][1], cell(list, i, 1).getText().toString());
        }
        int primary = activity.getResources().getColor(R.color.text_primary);
        int secondary = activity.getResources().getColor(R.color.text_secondary);
        // 60.1 is shown in opaque red, 60.0 keeps the primary text colour, and the -- row uses the
        // secondary colour.
        assertEquals(0xFFFF0000, cell(list, 0, 1).getCurrentTextColor());
        assertEquals(primary, cell(list, 1, 1).getCurrentTextColor());
        assertEquals(secondary, cell(list, 4, 1).getCurrentTextColor());

        // 每 3 秒重新列出
        ShadowDeviceInfoUtils.temperatures = Map.of("外壳温度", 30f);
        // Advancing exactly 3 s runs the scheduled refresh. The refresh must replace the old rows
        // rather than add to them, leaving a single row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, list.getChildCount());
        assertEquals("外壳温度", cell(list, 0, 0).getText().toString());
    }
}
