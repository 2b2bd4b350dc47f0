/*
 * Network tab: its rows come from DeviceInfoUtils.getNetworkInfo for the current context, and its
 * title is tab_network.
 */
package com.tordemex.deviceinfo.fragment;

import com.tordemex.deviceinfo.R;
import com.tordemex.deviceinfo.utils.DeviceInfoUtils;

import java.util.List;

/**
 * 网络信息页面
 */
public class NetworkInfoFragment extends BaseInfoFragment {
    
    @Override
    public List<DeviceInfoUtils.InfoItem> loadData() {
        return DeviceInfoUtils.getNetworkInfo(getContext());
    }
    
    @Override
    public int getTitleResId() {
        return R.string.tab_network;
    }
}
