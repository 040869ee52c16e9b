/*
 * Holds a plugin's parsed configData, e.g. {"datas":{"appId":"A1"}}; with no setter, only parsing
 * fills datas.
 */
package com.ixvodor.core.sdk.bean;

import java.util.Map;

/**
 * A plugin's configData: its params under "datas".
 */
public class BXChannelSdkParam {
    private Map<String, Object> datas;

    public Map<String, Object> getDatas() {
        return datas;
    }
}
