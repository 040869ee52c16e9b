package com.ixvodor.core.sdk.bean;

/**
 * 支付商品
 */
public class BXSdkPayItemData {
}
