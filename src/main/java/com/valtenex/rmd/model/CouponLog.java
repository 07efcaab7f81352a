/*
 * Maps one coupon usage log entry from JSON; the two can-use times and the creation time stay as
 * the server's strings and are not parsed as dates.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券使用记录
 */
public class CouponLog implements Serializable {

    public int logId;
    public String drName;
    public int goodsType;
    public int handleType;
    public int goodsCount;
    public String canUseStart;
    public String canUseEnd;
    public String createTime;


    public static CouponLog fromJson(JSONObject jsonObject) throws JSONException {
        CouponLog log = new CouponLog();

        // All eight keys are required; a missing one throws JSONException before any log is
        // returned.
        log.logId = jsonObject.getInt("log_id");
        log.drName = jsonObject.getString("dr_name");
        log.goodsType = jsonObject.getInt("goods_type");
        log.handleType = jsonObject.getInt("handle_type");
        log.goodsCount = jsonObject.getInt("goods_count");
        log.canUseStart = jsonObject.getString("can_use_time_start");
        log.canUseEnd = jsonObject.getString("can_use_time_end");
        log.createTime = jsonObject.getString("create_time");

        return log;
    }
}
