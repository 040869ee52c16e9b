/*
 * Mirrors the JSON the game sends, whose keys handlerName, methodName and methodParam match these
 * fields, as GameTest.gameCalls builds it; handlerName picks a registered plugin such as native,
 * photo or video, and methodParam is "" when the method needs none.
 */
package com.ixvodor.core.sdk.bean;

/**
 * A call from the game to a plugin: the handler's name, its public method taking a String, and the
 * String passed to it.
 */
public class BXHandlerNotifyBean {
    private String handlerName;
    private String methodName;
    private String methodParam;

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodParam() {
        return methodParam;
    }

    public void setMethodParam(String methodParam) {
        this.methodParam = methodParam;
    }
}
