/*
 * Parses the goods list reply into CouponLog entries with a total, on a new GoodsListApi. setLabel
 * defers to parseGoodsList. After the status check, it reads "count" and, when present, each
 * object in "usergoodslist".
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.CouponLog;
import com.valtenex.rmd.model.Option;

import java.util.ArrayList;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListApi implements Option {
    public int count;
    /**
     * Raw list whose elements come from CouponLog.fromJson. It is initialised empty before
     * parsing, so a reply without "usergoodslist" yields zero items rather than null.
     */
    public ArrayList goodsList;

    public ArrayList getGoodsList() {
        return goodsList;
    }

    @Override
    public Option setLabel(String jsonData) throws ServerException {
        return parseGoodsList(jsonData);
    }

    @Override
    public String getLabel() {
        return "https://api.consult.example/ConsultAndroidAPI/V8/getusergoodslist?";
    }

    @Override
    public int getId() {
        return 0;
    }

    /**
     * Returns a fresh object. Null input fails with code "-1", and a non-"0" status fails with the
     * server's own code and message.
     */
    public GoodsListApi parseGoodsList(String jsonData) throws ServerException {
        if (jsonData == null) {
            throw new ServerException("-1", "无返回状态");
        }

        GoodsListApi goodsListApi = new GoodsListApi();
        goodsListApi.goodsList = new ArrayList<CouponLog>();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String statusCode = jsonObject.getString("code").toString().trim();
            if (!statusCode.equals("0")) {
                Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"),
                        jsonObject.getString("message")
                        );
            }

            goodsListApi.count = jsonObject.getInt("count");

            // If the key exists but is not an array, or holds a non-object element, JSONException
            // aborts the parse with ResponseParseException. No partly filled list is returned.
            if (jsonObject.has("usergoodslist")) {
                JSONArray array = jsonObject.getJSONArray("usergoodslist");
                int count = array.length();

                for (int i = 0; i < count; i++) {
                    JSONObject jobj = array.getJSONObject(i);
                    goodsListApi.goodsList.add(CouponLog.fromJson(jobj));
                }
            }

            return goodsListApi;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        throw new ResponseParseException();
    }

}
