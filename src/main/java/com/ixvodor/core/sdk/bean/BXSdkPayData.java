/*
 * Holds one payment request, an order string, item details as BXSdkPayItemData and a pay id, in
 * the form BXSDKHandler.paySdk takes as its argument; the accessors do no checking.
 */
package com.ixvodor.core.sdk.bean;

/**
 * 支付对象
 *
 */
public class BXSdkPayData {

    private String order;
    private BXSdkPayItemData itemData;
    private String payId;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public BXSdkPayItemData getItemData() {
        return itemData;
    }

    public void setItemData(BXSdkPayItemData itemData) {
        this.itemData = itemData;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }
}
