/*
 * Turns the knowledge list reply into UserKnowledgeArticle items plus "count" and "newcount"
 * totals on a fresh KnowledgeListApi. setLabel passes the text to parseKnowledgeList, which
 * validates "code" first, so error replies never reach the list reading.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.UserKnowledgeArticle;
import com.valtenex.rmd.model.Option;

import java.util.ArrayList;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeListApi implements Option {
    public int count;
    public int newCount;
    /**
     * Empty rather than null on any parsed instance, since it is created before the JSON is read.
     */
    public ArrayList knowledgeList;

    public ArrayList getKnowledgeList() {
        return knowledgeList;
    }

    @Override
    public Option setLabel(String jsonData) throws ServerException {
        return parseKnowledgeList(jsonData);
    }

    @Override
    public String getLabel() {
        return "https://api.consult.example/ConsultAndroidAPI/V8/getuserknowledgelist?";
    }

    @Override
    public int getId() {
        return 0;
    }

    /**
     * Each call builds a new instance, so callers must keep the returned object. JSONException
     * anywhere in the try, including a missing "message" on an error reply, ends as
     * ResponseParseException.
     */
    public KnowledgeListApi parseKnowledgeList(String jsonData) throws ServerException {
        if (jsonData == null) {
            throw new ServerException("-1", "无返回状态");
        }

        KnowledgeListApi knowledgeListApi = new KnowledgeListApi();
        knowledgeListApi.knowledgeList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String statusCode = jsonObject.getString("code").toString().trim();
            if (!statusCode.equals("0")) {
                Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"),
                        jsonObject.getString("message")
                        );
            }

            knowledgeListApi.count = jsonObject.getInt("count");
            // Both totals are mandatory; a reply with "count" but no "newcount" fails entirely.
            knowledgeListApi.newCount = jsonObject.getInt("newcount");

            // A missing "userknowledgelist" is accepted as an empty list; items are added in array
            // order.
            if (jsonObject.has("userknowledgelist")) {
                JSONArray array = jsonObject.getJSONArray("userknowledgelist");
                int count = array.length();

                for (int i = 0; i < count; i++) {
                    JSONObject jobj = array.getJSONObject(i);
                    knowledgeListApi.knowledgeList.add(UserKnowledgeArticle.fromJson(jobj));
                }
            }

            return knowledgeListApi;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        throw new ResponseParseException();
    }

}
