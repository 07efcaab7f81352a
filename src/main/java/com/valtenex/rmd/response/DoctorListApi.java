/*
 * Reads the doctor list reply into DoctorInfo entries and a total on a fresh DoctorListApi.
 * setLabel calls parseDoctorList, which rejects null bodies and non-"0" codes before reading
 * "count" and the optional "doctorlist" array.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.DoctorInfo;
import com.valtenex.rmd.model.Option;

import java.util.ArrayList;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorListApi implements Option {
    public int count;
    /**
     * Holds DoctorInfo objects in reply order. It is set to an empty list before parsing, so
     * getDoctorList on an instance returned by parseDoctorList does not yield null.
     */
    public ArrayList doctorList;

    public ArrayList getDoctorList() {
        return doctorList;
    }

    @Override
    public Option setLabel(String jsonData) throws ServerException {
        return parseDoctorList(jsonData);
    }

    @Override
    public String getLabel() {
        return "https://api.consult.example/ConsultAndroidAPI/V8/getuserdoctorlist?";
    }

    @Override
    public int getId() {
        return 0;
    }

    /**
     * Null input gives ServerException "-1", and a non-"0" status gives the server's code and
     * message. Malformed JSON or a missing required key gives ResponseParseException.
     */
    public DoctorListApi parseDoctorList(String jsonData) throws ServerException {
        if (jsonData == null) {
            throw new ServerException("-1", "无返回状态");
        }

        DoctorListApi doctorListApi = new DoctorListApi();
        doctorListApi.doctorList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String statusCode = jsonObject.getString("code").toString().trim();
            if (!statusCode.equals("0")) {
                Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"),
                        jsonObject.getString("message")
                        );
            }

            // A missing "count" throws and is reported as ResponseParseException. For a reply with
            // count 3 and two array items, both values are kept as they are.
            doctorListApi.count = jsonObject.getInt("count");

            if (jsonObject.has("doctorlist")) {
                JSONArray array = jsonObject.getJSONArray("doctorlist");
                // The loop bound is the array length, not the server's count.
                int count = array.length();

                for (int i = 0; i < count; i++) {
                    JSONObject jobj = array.getJSONObject(i);
                    doctorListApi.doctorList.add(DoctorInfo.fromJson(jobj));
                }
            }

            return doctorListApi;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        throw new ResponseParseException();
    }

}
