/*
 * Has setters only, since serializing reads the fields, giving e.g.
 * {"id":"1002","type":1,"param":{"order":"7"}}; the tests see type 1 for success, 0 for fail and 2
 * for cancel.
 */
package com.ixvodor.core.sdk.bean;

import java.util.Map;

/**
 * A notification to the game, sent as JSON: id names it, type is the status and param its data.
 */
public class BXNotifyDataBean {
    private String id;
    private int type;
    private Map<String, String> param;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }
}
