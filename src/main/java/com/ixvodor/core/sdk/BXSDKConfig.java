/*
 * Constants shared by the SDK classes: the assets folder for plugin files, string ids placed in
 * notification beans, integer result codes, the message code for queued handler calls, the
 * callback method id sent to the client, and key names for user info and notification parameters.
 */
package com.ixvodor.core.sdk;

/**
 * 平台配置表
 *
 */
public class BXSDKConfig {
    /**
     * Prepended directly to the file name in BXSDKUtils.loadSdkAssetsData, so the trailing slash
     * is needed; "plugin.json" is read as "mathplanet/plugin.json".
     */
    public static final String SDK_ASSETS_PATH="mathplanet/";
    public static final boolean isDebug = true;

    //sdk_config配置
    public static final String BX_SDK_CONFIG_DATA = "BX_SDK_CONFIG_DATA";//配置数据
    public static final String BX_SDK_CLASS_NAME= "BX_SDK_CLASS_NAME";

    public static final String BX_PAY_CUSTOM_PRICE="price";

    /**
     * Used as the bean id by BXSDKUtils.loginNotify; the pay and game-activity ids below are used
     * the same way by payNotify and activityGameNotify.
     */
    public static final String NOTIFY_DATA_ID_LOGIN = "1001";
    public static final String NOTIFY_DATA_ID_PAY = "1002";
    public static final String NOTIFY_DATA_ID_ACTIVITY_GAME = "11001";
    public static final String NOTIFY_DATA_ID_OPEN_LOGIN_DIALOG="11002";
    public static final String NOTIFY_DATA_ID_SDK_EXIT="11003";
    public static final String NOTIFY_DATA_ID_PLUGIN_OSS_PHOTO="21001";
    public static final String NOTIFY_DATA_ID_PLUGIN_GLOBAL_ALERTDIALOG="22001";
    public static final String USER_INFO_HEAD_PHOTO="headphoto";
    public static final String USER_INFO_NICKNAME="nickName";
    public static final String USER_INFO_GENDER="gender";
    public static final String USER_INFO_TITLE="title";
    public static final String USER_INFO_STAR_LEVEL="starlevel";
    public static final String USER_INFO_COUNTRY="Country";
    public static final String USER_INFO_PROVINCE="province";
    public static final String USER_INFO_CITY="city";
    public static final String USER_INFO_SIGNATURE="signature";
    public static final  String NOTIFY_DATA_KEY_USER = "user";
    public static final String NOTIFY_DATA_KEY_DESC="desc";
    public static final String NOTIFY_DATA_KEY_PAYNAME = "payName";

    public static final  int UNIFIED_FAIL=0;
    public static final  int UNIFIED_SUCCESS=1;
    public static final  int UNIFIED_CANCEL=2;
    public static final  int UNIFIED_EXIT=99;
    /**
     * The what code that BXSDKHandler puts on queued notification messages; its Handler ignores
     * messages with any other code.
     */
    public static final  int HANDLER_NOTIFY_UNIFIED=10000;
    public static final String BASE64_KEY="BASE64_KEY_PLACEHOLDER";
    /**
     * Method id passed to NotifyClientDelegate.callback for every bean sent through
     * BXSDKUtils.notifyUnitySdk.
     */
    public static final String  NOTIFY_CALLBACK_UNIFIED="callEgretDelegate";
    public static final String  TAG_SUCCESS="SUCCESS";
    public static final String  TAG_FAIL="FAIL";

    public static final String  NOTIFY_UNITY_SDK="Notify_Sdk";

}
