/*
 * Drives the sensor detail screen under Robolectric, with one fake accelerometer registered before
 * each test. Readings are pushed through the shadow sensor manager, and the main looper is
 * advanced so the activity's labels and chart can be checked. The chart is drawn into a bitmap and
 * its line-coloured pixels are counted. Screens are opened in two ways: by clicking a row on the
 * sensor tab and replaying the Intent it started, or by building the Intent directly for a sensor
 * type that was never registered.
 */
package com.tordemex.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.tordemex.deviceinfo.fragment.BaseInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

/**
 * Native graphics mode makes View.draw write real pixels, which chartPixels depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SensorDetailActivityTest {

    /**
     * This is the shadow of the application's SensorManager. read() sends events through it, so it
     * must be set before any activity is opened.
     */
    private ShadowSensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void addAccelerometer() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        // Registering the sensor before each test lets the sensor tab list it and lets the detail
        // screen find it by type. The range of 19.61 is what the range line later shows as 0.00 ~
        // 19.61.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(accelerometer).setName("Test Accel");
        shadowOf(accelerometer).setMaximumRange(19.61f);
        sensors.addSensor(accelerometer);
    }

    /** 在传感器页点第 row 行，按它发出的 Intent 打开详情页 */
    private SensorDetailActivity openFromSensorTab(int row) {
        MainActivity main = AppDriver.launch();
        BaseInfoFragment tab = AppDriver.showList(main, 4);
        RecyclerView list = AppDriver.list(tab);
        // getChildAt indexes the children currently laid out, not adapter positions. Under
        // Robolectric the click only records the started Intent, which the next line reads back.
        list.getChildAt(row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SensorDetailActivity.class, intent).setup().get();
    }

    /**
     * Sends one event with x set to value and y and z at zero. It then advances the main looper
     * 100 ms so that work the activity posted or delayed has run before the caller asserts.
     */
    private void read(float value) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{value, 0f, 0f}).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(SensorDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 图表上以 primary 颜色画出的像素在上半部和下半部各有多少 */
    private static int[] chartPixels(View chart) {
        // createBitmap rejects a zero width or height, so the chart must already have been laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        int line = chart.getResources().getColor(R.color.primary);
        int[] counts = new int[2];
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Only exact colour matches count, so blended edge pixels are ignored. Rows above
                // height / 2 go to index 0; for a 200 px chart, rows 0–99 are upper and rows
                // 100–199 are lower.
                if (bitmap.getPixel(x, y) == line) counts[y < bitmap.getHeight() / 2 ? 0 : 1]++;
            }
        }
        return counts;
    }

    @Test
    public void showsLiveReadingsOfTheSensorOpenedFromItsRow() {
        SensorDetailActivity activity = openFromSensorTab(1);
        View chart = activity.findViewById(R.id.chart_view);

        assertEquals("Test Accel", text(activity, R.id.tv_sensor_name));
        assertTrue(text(activity, R.id.tv_sensor_vendor).endsWith(" - 加速度传感器"));
        assertEquals("m/s²", text(activity, R.id.tv_unit));
        assertTrue(text(activity, R.id.tv_value_range).startsWith("量程: 0.00 ~ 19.61  |"));

        // After one sample the value shows three decimals, and the chart has no line-coloured
        // pixels yet.
        read(9.81f);
        assertEquals("9.810", text(activity, R.id.tv_current_value));
        // 第一个采样后量程行不变
        assertTrue(text(activity, R.id.tv_value_range).startsWith("量程:"));
        int[] pixels = chartPixels(chart);
        assertEquals(0, pixels[0] + pixels[1]);

        // After 12.5 and 1234.56 the minimum is 9.81, the maximum is 1234.56 and the count is 3.
        // The large value is shown with one decimal, as 1234.6.
        read(12.5f);
        read(1234.56f);
        assertEquals("1234.6", text(activity, R.id.tv_current_value));
        assertEquals("当前: 1234.6  |  范围: 9.810 ~ 1234.6  |  采样: 3 次",
                text(activity, R.id.tv_value_range));
        // 折线按最小到最大缩放，铺满图表的上下两半
        pixels = chartPixels(chart);
        assertTrue(pixels[0] > 0 && pixels[1] > 0);

        // Home (up) from the options menu must finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseKeepsReadingsOutUntilResumed() {
        SensorDetailActivity activity = openFromSensorTab(1);
        MaterialButton btnPause = activity.findViewById(R.id.btn_pause);
        // This reading is accepted before pausing, so the count starts at 1.
        read(1f);

        btnPause.performClick();
        assertEquals("继续", btnPause.getText().toString());
        // A reading sent while paused leaves the value at 1.000 and is not counted.
        read(2f);
        assertEquals("1.000", text(activity, R.id.tv_current_value));

        btnPause.performClick();
        assertEquals("暂停", btnPause.getText().toString());
        read(3f);
        assertEquals("3.000", text(activity, R.id.tv_current_value));
        // Only the readings 1 and 3 are counted, giving 2.
        assertTrue(text(activity, R.id.tv_value_range).endsWith("采样: 2 次"));
    }

    @Test
    public void missingSensorShowsUnavailable() {
        // Pressure was never registered in the setup method, so the screen takes its no-sensor
        // path: it shows the type's name and the unavailable text, and disables the pause button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SensorDetailActivity.class)
                .putExtra(SensorDetailActivity.EXTRA_SENSOR_TYPE, Sensor.TYPE_PRESSURE);
        SensorDetailActivity activity =
                Robolectric.buildActivity(SensorDetailActivity.class, intent).setup().get();

        assertEquals("压力传感器", text(activity, R.id.tv_sensor_name));
        assertEquals("不可用", text(activity, R.id.tv_current_value));
        assertEquals("该设备不支持此传感器", text(activity, R.id.tv_value_range));
        assertFalse(activity.findViewById(R.id.btn_pause).isEnabled());
    }
}
