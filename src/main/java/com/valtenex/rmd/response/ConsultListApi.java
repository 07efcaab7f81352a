/*
 * Parses the consult list reply into ConsultAnswer items plus two totals on a new ConsultListApi.
 * setLabel forwards to parseConsultList. After the "code" check, it reads "count" and "newcount"
 * and then, if present, walks "consultlist" in order.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.ConsultAnswer;
import com.valtenex.rmd.model.Option;

import java.util.ArrayList;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultListApi implements Option {
    public int count;
    public int newCount;
    /**
     * Raw list of ConsultAnswer objects. On a parsed instance it is empty, not null, even when the
     * reply has no list.
     */
    public ArrayList consultList;

    public int getCount() {
        return count;
    }

    public ArrayList getConsultList() {
        return consultList;
    }

    @Override
    public Option setLabel(String jsonData) throws ServerException {
        return parseConsultList(jsonData);
    }

    @Override
    public String getLabel() {
        return "https://api.consult.example/ConsultAndroidAPI/V8/getuserconsultlist?";
    }

    @Override
    public int getId() {
        return 0;
    }

    /**
     * Builds and returns a separate instance, so callers must use the return value; the receiver's
     * fields stay unchanged.
     */
    public ConsultListApi parseConsultList(String jsonData) throws ServerException {
        if (jsonData == null) {
            throw new ServerException("-1", "无返回状态");
        }

        ConsultListApi consultListApi = new ConsultListApi();
        consultListApi.consultList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // getString converts a numeric code to text, so both 0 and "0" pass. After trim, "0"
            // with surrounding spaces passes too.
            String statusCode = jsonObject.getString("code").toString().trim();
            if (!statusCode.equals("0")) {
                Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"),
                        jsonObject.getString("message")
                        );
            }

            // Both totals are required. The server's count is stored as given and is not checked
            // against the list length.
            consultListApi.count = jsonObject.getInt("count");
            consultListApi.newCount = jsonObject.getInt("newcount");

            // A missing key leaves the list empty. A value that is not an array, or any element
            // that is not an object, throws and fails the whole parse.
            if (jsonObject.has("consultlist")) {
                JSONArray array = jsonObject.getJSONArray("consultlist");
                int count = array.length();

                for (int i = 0; i < count; i++) {
                    JSONObject jobj = array.getJSONObject(i);
                    consultListApi.consultList.add(ConsultAnswer.fromJson(jobj));
                }
            }
            return consultListApi;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        throw new ResponseParseException();
    }

}
