/*
 * Device tab: its rows come from DeviceInfoUtils.getDeviceInfo for the current context, and its
 * title is tab_device.
 */
package com.tordemex.deviceinfo.fragment;

import com.tordemex.deviceinfo.R;
import com.tordemex.deviceinfo.utils.DeviceInfoUtils;

import java.util.List;

/**
 * 设备信息页面
 */
public class DeviceInfoFragment extends BaseInfoFragment {
    
    @Override
    public List<DeviceInfoUtils.InfoItem> loadData() {
        return DeviceInfoUtils.getDeviceInfo(getContext());
    }
    
    @Override
    public int getTitleResId() {
        return R.string.tab_device;
    }
}
