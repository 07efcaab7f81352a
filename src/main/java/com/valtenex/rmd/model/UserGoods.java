/*
 * Parses one item of goods held by a user and tied to a doctor id, with its type, use status and
 * count, all as ints.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户商品
 */
public class UserGoods implements Serializable {

    public int userId;
    public int drId;
    public int goodsId;
    public int goodsType;
    public int useStatus;
    public int goodsCount;

    public static UserGoods fromJson(JSONObject jsonObject) throws JSONException {
        UserGoods goods = new UserGoods();

        // All six keys must be present and convertible to int; otherwise JSONException is thrown.
        goods.userId = jsonObject.getInt("user_id");
        goods.drId = jsonObject.getInt("dr_id");
        goods.goodsId = jsonObject.getInt("goods_id");
        goods.goodsType = jsonObject.getInt("goods_type");
        goods.useStatus = jsonObject.getInt("use_status");
        goods.goodsCount = jsonObject.getInt("goods_count");

        return goods;
    }
}
