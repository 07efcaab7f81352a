/*
 * Parses the medicine list reply into MedicineUsage items, a total and a creation date string on a
 * new MedicineListApi. setLabel hands the body to parseMedicineList, which checks "code" and then
 * reads the fields in order.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.MedicineUsage;
import com.valtenex.rmd.model.Option;

import java.util.ArrayList;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicineListApi implements Option {
    public int count;
    /**
     * Copied as text from "rec_create_date"; no date parsing happens here.
     */
    public String recCreateDate;
    /**
     * Raw list of MedicineUsage; empty, not null, on a returned instance.
     */
    public ArrayList medicineList;

    @Override
    public Option setLabel(String jsonData) throws ServerException {
        return parseMedicineList(jsonData);
    }

    @Override
    public String getLabel() {
        return "https://api.consult.example/ConsultAndroidAPI/V8/getusermedicinelist?";
    }

    @Override
    public int getId() {
        return 0;
    }

    /**
     * Returns a separate instance. Null input gives ServerException "-1", while malformed JSON or
     * missing keys give ResponseParseException.
     */
    public MedicineListApi parseMedicineList(String jsonData) throws ServerException {
        if (jsonData == null) {
            throw new ServerException("-1", "无返回状态");
        }

        MedicineListApi medicineListApi = new MedicineListApi();
        medicineListApi.medicineList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String statusCode = jsonObject.getString("code").toString().trim();
            if (!statusCode.equals("0")) {
                Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"),
                        jsonObject.getString("message")
                        );
            }

            medicineListApi.count = jsonObject.getInt("count");
            // Required: a reply without "rec_create_date" fails even if the list is present.
            // getString turns a numeric value into its text form.
            medicineListApi.recCreateDate = jsonObject.getString("rec_create_date");

            // The array is optional. A missing key means zero items, while a non-array value
            // aborts the parse.
            if (jsonObject.has("usermedicinelist")) {
                JSONArray array = jsonObject.getJSONArray("usermedicinelist");
                int count = array.length();

                for (int i = 0; i < count; i++) {
                    JSONObject jobj = array.getJSONObject(i);
                    medicineListApi.medicineList.add(MedicineUsage.fromJson(jobj));
                }
            }

            return medicineListApi;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        throw new ResponseParseException();
    }

}
