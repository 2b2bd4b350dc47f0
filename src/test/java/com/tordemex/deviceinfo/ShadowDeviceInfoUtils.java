/*
 * Replaces DeviceInfoUtils.getAllTemperatures in tests that install this shadow, so the screen
 * gets whatever readings the test put in the static map.
 */
package com.tordemex.deviceinfo;

import com.tordemex.deviceinfo.utils.DeviceInfoUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 测试用：这些机器没有 thermal zone，温度读数由测试给出
 */
@Implements(DeviceInfoUtils.class)
public class ShadowDeviceInfoUtils {

    /**
     * Tests assign this directly, and its iteration order is the order the screen receives.
     */
    static Map<String, Float> temperatures = new LinkedHashMap<>();

    @Implementation
    public static Map<String, Float> getAllTemperatures() {
        // Returns a copy, so later changes to the map do not alter a result already handed out.
        return new LinkedHashMap<>(temperatures);
    }
}
