/*
 * System tab: takes the rows from DeviceInfoUtils.getSystemInfo and puts the current local time
 * first, so every refresh shows a new timestamp.
 */
package com.tordemex.deviceinfo.fragment;

import com.tordemex.deviceinfo.R;
import com.tordemex.deviceinfo.utils.DeviceInfoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 系统信息页面
 */
public class SystemInfoFragment extends BaseInfoFragment {

    @Override
    public List<DeviceInfoUtils.InfoItem> loadData() {
        List<DeviceInfoUtils.InfoItem> result = DeviceInfoUtils.getSystemInfo(getContext());

        // 添加实时时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Requires getSystemInfo to return a list that supports inserting at an index. Index 0
        // shifts every other row down by one.
        result.add(0, new DeviceInfoUtils.InfoItem("当前时间",
                sdf.format(new Date())));

        return result;
    }

    @Override
    public int getTitleResId() {
        return R.string.tab_system;
    }
}
