/*
 * Parses the untoward effect list reply into AdverseEffect items, a total and a creation date
 * string on a new UntowardEffectListApi. setLabel delegates to parseUntowardEffectList, which
 * validates "code" before reading "count", "rec_create_date" and the optional list.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.AdverseEffect;
import com.valtenex.rmd.model.Option;

import java.util.ArrayList;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UntowardEffectListApi implements Option {
    public int count;
    public String recCreateDate;
    /**
     * Raw list filled with AdverseEffect.fromJson results; empty, not null, on a returned
     * instance.
     */
    public ArrayList untowardEffectList;

    @Override
    public Option setLabel(String jsonData) throws ServerException {
        return parseUntowardEffectList(jsonData);
    }

    @Override
    public String getLabel() {
        return "https://api.consult.example/ConsultAndroidAPI/V8/getuseruntowardeffectlist?";
    }

    @Override
    public int getId() {
        return 0;
    }

    /**
     * Builds and returns a separate instance, leaving the receiver's fields untouched. Null input
     * yields ServerException "-1".
     */
    public UntowardEffectListApi parseUntowardEffectList(String jsonData) throws ServerException {
        if (jsonData == null) {
            throw new ServerException("-1", "无返回状态");
        }

        UntowardEffectListApi untowardEffectListApi = new UntowardEffectListApi();
        untowardEffectListApi.untowardEffectList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String statusCode = jsonObject.getString("code").toString().trim();
            // If an error reply lacks "message", getString throws, so the caller sees
            // ResponseParseException instead of the server's code.
            if (!statusCode.equals("0")) {
                Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"),
                        jsonObject.getString("message")
                        );
            }

            untowardEffectListApi.count = jsonObject.getInt("count");
            // Required; the text is kept as sent, with no date parsing.
            untowardEffectListApi.recCreateDate = jsonObject.getString("rec_create_date");

            // An absent key leaves the list empty. A value that is not an array, or an element
            // that is not an object, fails the whole parse.
            if (jsonObject.has("useruntowardeffectlist")) {
                JSONArray array = jsonObject.getJSONArray("useruntowardeffectlist");
                int count = array.length();

                for (int i = 0; i < count; i++) {
                    JSONObject jobj = array.getJSONObject(i);
                    untowardEffectListApi.untowardEffectList.add(AdverseEffect.fromJson(jobj));
                }
            }

            return untowardEffectListApi;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        throw new ResponseParseException();
    }

}
