/*
 * Stand-in for QuickSDK (a channel's sign-in and billing service, not rebuilt): an order to pay;
 * toString lists what was set.
 */
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Setters fill one insertion-ordered map; both getters read their key back and give null when it
 * was never set.
 */
public class OrderInfo {
    private final Map<String, Object> mFields = new LinkedHashMap<String, Object>();

    public void setCpOrderID(String v) { mFields.put("cpOrderID", v); }
    public void setGoodsName(String v) { mFields.put("goodsName", v); }
    public void setGoodsDesc(String v) { mFields.put("goodsDesc", v); }
    public void setCount(int v) { mFields.put("count", v); }
    public void setAmount(double v) { mFields.put("amount", v); }
    public void setGoodsID(String v) { mFields.put("goodsID", v); }
    public void setPrice(double v) { mFields.put("price", v); }
    public void setExtrasParams(String v) { mFields.put("extrasParams", v); }

    public String getCpOrderID() {
        return (String) mFields.get("cpOrderID");
    }

    public String getExtrasParams() {
        return (String) mFields.get("extrasParams");
    }

    @Override
    public String toString() {
        return mFields.toString();
    }
}
