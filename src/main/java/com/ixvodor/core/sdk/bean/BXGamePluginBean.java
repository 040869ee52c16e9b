/*
 * One plugin entry from plugin.json: the class path of a BXSDKHandler subclass to create and a
 * config string given to its parserConfigData.
 */
package com.ixvodor.core.sdk.bean;

/**
 * Plugin Bean
 *
 */
public class BXGamePluginBean {
    private String classPath;
    private String configData;

    public String getClassPath() {
        return classPath;
    }

    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }

    public String getConfigData() {
        return configData;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }
}
