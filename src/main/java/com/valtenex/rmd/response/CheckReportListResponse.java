/*
 * Parses the check-report list reply into a new instance carrying the server's count, a creation
 * date string and a list of CheckReport objects. setLabel delegates to parseResponse; a null reply
 * or a code other than "0" ends in ServerException, and malformed JSON or a missing required key
 * ends in ResponseParseException.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.CheckReport;
import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckReportListResponse implements Option{

	/**
	 * Taken from the reply's "count" key, not from the list size, so the two can differ.
	 */
	public int count;
	public String createDate;
	public ArrayList checkReports;

	// Parses the raw server response into a new instance.
	@Override
	public Option setLabel(String response) throws ServerException {
		return parseResponse(response);
	}

	@Override
	public String getLabel() {
		return "http://interface.consult.example/ConsultAndroidAPI/V8/getusercheckreportlist?";
	}

	@Override
	public int getId() {
		return 0;
	}

	public CheckReportListResponse parseResponse(String response) throws ServerException
	{
		if(response == null )
		{
			throw new ServerException("-1", "无返回状态");
		}

		CheckReportListResponse response_info = new CheckReportListResponse();
		response_info.checkReports = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(response);
			String code = jsonObject.getString("code").toString().trim();
            if(!code.equals("0"))
            {
            	 Log.v("[Error code]", jsonObject.getString("code"));
                 throw new ServerException(jsonObject.getString("code"), jsonObject.getString("message"));
            }

            // count and rec_create_date are required: if either is absent, getInt or getString
            // throws and the whole parse fails, even when the report list is present.
            response_info.count = jsonObject.getInt("count");
            response_info.createDate = jsonObject.getString("rec_create_date");

            if(jsonObject.has("usercheckreportlist"))
        	{
            	JSONArray orderList = jsonObject.getJSONArray("usercheckreportlist");
        		int n = orderList.length();
        		for (int i = 0; i < n; i++) {
        			JSONObject obj = orderList.getJSONObject(i);
        			CheckReport report = CheckReport.fromJson(obj);
        			// Every parsed report has flag reset to 0, overriding whatever
        			// CheckReport.fromJson set.
        			report.flag = 0;
        			response_info.checkReports.add(report);
        		}
        	}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		return response_info;
	}

}
