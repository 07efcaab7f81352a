/*
 * Parses the JSON reply of the check report request into a CheckReport held on a fresh
 * CheckReportApi. setLabel hands the raw text to parseCheckReport, which checks the "code" status,
 * then requires "usercheckreport" to be a JSON object, and marks the built report with flag 1.
 * Failures surface as exceptions, never as a null result.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.CheckReport;
import com.valtenex.rmd.model.Option;
import com.valtenex.rmd.util.CkApplication;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckReportApi implements Option {

    /**
     * Stays null on the receiver; only the instance returned by parseCheckReport has it set.
     */
    public CheckReport checkReport;

    @Override
    public Option setLabel(String jsonData) throws ServerException {
        return parseCheckReport(jsonData);
    }

    @Override
    public String getLabel() {
        return "https://api.consult.example/ConsultAndroidAPI/V8/getusercheckreport?";
    }

    @Override
    public int getId() {
        return 0;
    }

    /**
     * Returns a new instance instead of filling this one. Null input throws ServerException "-1",
     * and a non-"0" code throws the server's own code and message.
     */
    public CheckReportApi parseCheckReport(String jsonData) throws ServerException{
        if (jsonData == null) {
            throw new ServerException("-1", "无返回状态");
        }

        CheckReportApi checkReportApi = new CheckReportApi();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String statusCode = jsonObject.getString("code").toString().trim();
            if (!statusCode.equals("0")) {
                Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"),
                        jsonObject.getString("message")
                        );
            }
            // get throws when the key is absent, which ends as ResponseParseException. A present
            // value that is not an object, such as a string or array, takes the "3080" branch
            // instead.
            if (jsonObject.get("usercheckreport") instanceof JSONObject) {
                JSONObject jobj = jsonObject.getJSONObject("usercheckreport");
                checkReportApi.checkReport = CheckReport.fromJson(jobj);
                checkReportApi.checkReport.flag = 1;
            } else {
                throw new ServerException("3080", CkApplication.isAppForeground().getString(R.string.chec_check_error_nodetail));
            }
            return checkReportApi;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        throw new ResponseParseException();
    }

}
