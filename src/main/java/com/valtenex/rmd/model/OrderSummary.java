/*
 * Parses a reduced order record that adds the doctor's id, name and head image path to the order
 * title, number and status codes. It reads order_no and order_status with the same keys as
 * Order.fromJson, and every key is required.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表摘要信息
 */
public class OrderSummary implements Serializable {
    public String title;//订单标题
    public String orderNo;//订单编号
    public int status;//订单状态
    public int payStatus;//支付状态
    public int drId;//医生Id
    public String drName;//名称
    public String drHeadpath;//头像路径

    public static OrderSummary fromJson(JSONObject jsonObject) throws JSONException {
        OrderSummary obj = new OrderSummary();
        obj.title = jsonObject.getString("order_title");
        obj.orderNo = jsonObject.getString("order_no");
        obj.status = jsonObject.getInt("order_status");
        obj.payStatus = jsonObject.getInt("pay_status");
        obj.drId = jsonObject.getInt("dr_id");
        obj.drName = jsonObject.getString("dr_name");
        obj.drHeadpath  = jsonObject.getString("dr_headpath");
        return obj;
    }
}
