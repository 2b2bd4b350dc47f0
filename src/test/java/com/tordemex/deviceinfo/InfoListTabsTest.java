/*
 * Robolectric tests that launch the app, open each list tab through AppDriver and check several
 * behaviours: the rows on screen, row clicks, the copy button, pull-to-refresh, auto-refresh after
 * the view is gone, and how InfoAdapter shows unknown values. text() reads a TextView from a row.
 * shownRow() takes a RecyclerView child, which matches the adapter position only while the list is
 * unscrolled.
 */
package com.tordemex.deviceinfo;

import static com.tordemex.deviceinfo.AppDriver.list;
import static com.tordemex.deviceinfo.AppDriver.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordemex.deviceinfo.adapter.InfoAdapter;
import com.tordemex.deviceinfo.fragment.BaseInfoFragment;
import com.tordemex.deviceinfo.utils.DeviceInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InfoListTabsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Colour the adapter is expected to give unreadable values, compared as a raw ARGB int against
     * getCurrentTextColor.
     */
    private static final int GREY = 0xFF9E9E9E;

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View shownRow(BaseInfoFragment tab, int position) {
        return list(tab).getChildAt(position);
    }

    @Test
    public void deviceTabListsTheBuildFacts() {
        BaseInfoFragment tab = AppDriver.showList(AppDriver.launch(), 1);
        assertEquals("设备型号", text(shownRow(tab, 0), R.id.tv_title));
        assertEquals(Build.MODEL, text(shownRow(tab, 0), R.id.tv_value));
        // The device tab shows exactly the items getDeviceInfo returns, with nothing added.
        assertEquals(DeviceInfoUtils.getDeviceInfo(context).size(), rows(tab).getItemCount());
    }

    @Test
    public void systemTabStartsWithTheCurrentTime() {
        BaseInfoFragment tab = AppDriver.showList(AppDriver.launch(), 2);
        assertEquals("当前时间", text(shownRow(tab, 0), R.id.tv_title));
        // The time row has the form yyyy-MM-dd HH:mm:ss and is not part of getSystemInfo, which is
        // why the count below is one higher.
        assertTrue(text(shownRow(tab, 0), R.id.tv_value).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("Android版本", text(shownRow(tab, 1), R.id.tv_title));
        assertEquals(DeviceInfoUtils.getSystemInfo(context).size() + 1, rows(tab).getItemCount());
    }

    @Test
    public void networkTabListsConnectionWifiAndTelephony() {
        // 没有电话权限时，读取数据网络类型会像真机一样抛出 SecurityException
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setReadPhoneStatePermission(false);
        BaseInfoFragment tab = AppDriver.showList(AppDriver.launch(), 3);
        assertEquals("网络状态", text(shownRow(tab, 0), R.id.tv_title));
        ArrayList<String> titles = new ArrayList<>();
        for (DeviceInfoUtils.InfoItem item : rows(tab).infoList) titles.add(item.title);
        assertTrue(titles.containsAll(Arrays.asList("WiFi状态", "电话类型", "SIM状态")));
        // Without the permission, the data network type row is left out rather than shown with an
        // error.
        assertFalse(titles.contains("数据网络类型"));

        shadowOf(telephony).setReadPhoneStatePermission(true);
        // Both the shadow's own permission flag and the app's granted permission are set before
        // the refresh.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        tab.refreshData();
        // After the refresh, the restored row is appended as the last row.
        assertEquals("数据网络类型", rows(tab).infoList.get(rows(tab).getItemCount() - 1).title);
    }

    @Test
    public void sensorTabCountsSensorsAndOpensTheTappedOne() {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(light).setName("Test Light");
        shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Added after the accelerometer, so the light sensor sits in row 2, behind the count row
        // and the accelerometer row.
        shadowOf(manager).addSensor(light);
        MainActivity activity = AppDriver.launch();
        BaseInfoFragment tab = AppDriver.showList(activity, 4);

        assertEquals("传感器总数", text(shownRow(tab, 0), R.id.tv_title));
        assertEquals("2", text(shownRow(tab, 0), R.id.tv_value));
        assertEquals("光线传感器", text(shownRow(tab, 2), R.id.tv_title));

        shownRow(tab, 0).performClick();
        // The count row is not a sensor, so clicking it starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shownRow(tab, 2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SensorDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Sensor.TYPE_LIGHT, intent.getIntExtra(SensorDetailActivity.EXTRA_SENSOR_TYPE, -1));
        assertEquals("Test Light", intent.getStringExtra(SensorDetailActivity.EXTRA_SENSOR_NAME));
        // The vendor extra joins the sensor's vendor and its type name with " - ".
        assertEquals(light.getVendor() + " - 光线传感器", intent.getStringExtra(SensorDetailActivity.EXTRA_SENSOR_VENDOR));
    }

    @Test
    public void copyButtonCopiesTheRawValue() {
        ShadowBuild.setModel("Unknown X");
        BaseInfoFragment tab = AppDriver.showList(AppDriver.launch(), 1);
        View row = shownRow(tab, 0);
        // A model containing Unknown is shown with the note appended.
        assertEquals("Unknown X（部分设备因安全策略限制，无法读取该信息）", text(row, R.id.tv_value));

        row.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the raw value without the note, and the toast names the row's title.
        assertEquals("Unknown X", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制: 设备型号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullToRefreshReloadsAndStopsTheSpinner() {
        BaseInfoFragment tab = AppDriver.showList(AppDriver.launch(), 1);
        SwipeRefreshLayout swipe = tab.getView().findViewById(R.id.swipe_refresh);
        rows(tab).infoList = new ArrayList<>();
        swipe.setRefreshing(true);

        // 下拉手势结束时控件调用的监听器
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();

        // The emptied list is filled again, and the refresh listener itself clears the spinner.
        assertTrue(rows(tab).getItemCount() > 0);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void autoRefreshStopsWhenTheViewGoes() {
        MainActivity activity = AppDriver.launch();
        BaseInfoFragment tab = AppDriver.showList(activity, 1);
        InfoAdapter adapter = rows(tab);
        tab.setAutoRefreshEnabled(true);

        AppDriver.showTab(activity, 4);
        // The pager keeps one page on either side of the current one, so tab 1's view is destroyed
        // once tab 4 is shown.
        assertNull(tab.getView());
        adapter.infoList = new ArrayList<>();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Six seconds pass with auto-refresh still switched on, yet the old adapter stays empty,
        // so no refresh reaches it once its view is gone.
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void unknownValuesShowGreyWithTheNoteAndRecycledRowsReturnToNormal() {
        // UNKNOWN in upper or lower case anywhere in the value, and an exact 未知, are greyed. 未知
        // followed by more text, and ordinary values, are not.
        String[][] cases = {{"UNKNOWN", "grey"}, {"chip unknown", "grey"}, {"未知", "grey"},
                {"未知 (3)", "normal"}, {"robolectric", "normal"}};
        int normal = context.getResources().getColor(R.color.text_primary);
        ArrayList<DeviceInfoUtils.InfoItem> items = new ArrayList<>();
        for (String[] c : cases) items.add(new DeviceInfoUtils.InfoItem("t", c[0]));
        RecyclerView.Adapter adapter = new InfoAdapter(items);
        // A bare FrameLayout is the parent and view type 0 is passed; this one holder then serves
        // every row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);

        // 同一个 holder 依次绑定每一行，如同滚动时被复用
        for (int i = 0; i < cases.length; i++) {
            adapter.onBindViewHolder(holder, i);
            String value = text(holder.itemView, R.id.tv_value);
            int color = ((TextView) holder.itemView.findViewById(R.id.tv_value)).getCurrentTextColor();
            if (cases[i][1].equals("grey")) {
                assertEquals(cases[i][0] + "（部分设备因安全策略限制，无法读取该信息）", value);
                assertEquals(GREY, color);
            } else {
                assertEquals(cases[i][0], value);
                // A grey row followed by a normal one checks that binding resets the colour to
                // text_primary, rather than only ever setting grey.
                assertEquals(normal, color);
            }
        }
    }
}
