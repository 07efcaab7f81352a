/*
 * Parses one order from JSON into its id, title, number, status codes, price and times. Every key
 * is required, and a missing one throws JSONException. Status, pay status and effect type stay raw
 * int codes, and the times stay unparsed strings.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Order implements Serializable {
    public int id;
    public String title;
    public String orderNo;
    public String createTime;
    public int status;
    public int payStatus;
    public int effectType;
    /**
     * Read with getInt, so a fractional price in the JSON is truncated toward zero, for example
     * 12.9 becomes 12.
     */
    public int totalPrice;
    public String payTime;
    public String bookcode; //预约信息查询码

    public static Order fromJson(JSONObject jsonObject) throws JSONException {
        Order order = new Order();
        order.id = jsonObject.getInt("order_id");
        order.title = jsonObject.getString("order_title");
        order.orderNo = jsonObject.getString("order_no");
        order.createTime = jsonObject.getString("order_create_time");
        order.status = jsonObject.getInt("order_status");
        order.payStatus = jsonObject.getInt("pay_status");
        order.effectType = jsonObject.getInt("package_effect_type");
        order.totalPrice = jsonObject.getInt("order_total_price");
        order.payTime = jsonObject.getString("pay_time");
        order.bookcode = jsonObject.getString("bookcode");
        return order;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
