package com.ixvodor.core.sdk.delegate;

/**
 * SDK 到Unity 的委托
 *
 */
public interface NotifyClientDelegate {
    /**
     * notify is the method id, and message is usually a JSON string. Calls arrive on the main
     * thread.
     */
    void callback(String notify,String message);
}
