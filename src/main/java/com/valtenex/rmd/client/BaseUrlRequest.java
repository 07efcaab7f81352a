/*
 * Assembles request URLs: a subclass passes its parameter map to buildUrl, which joins the base
 * URL taken from the Option label with a key-sorted query string and then appends signing fields
 * (actid, version, ts, vkey). buildUrl writes fullUrl, baseUrlParams and displayUrl as shared
 * state for the subclass to read. overrideUrl, if set before buildUrl, replaces only displayUrl.
 * addSignParams instead puts the signing fields into the map itself, so buildSignParams then finds
 * every key present and appends nothing.
 */
package com.valtenex.rmd.client;

import app.core.AppInfo;
import app.core.App;
import app.core.Logger;

import com.valtenex.rmd.model.Option;
import com.valtenex.rmd.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class BaseUrlRequest {
    protected Option config;
    protected String fullUrl;//全路径
    protected String baseUrl;
    protected String baseUrlParams;//基于BaseUrl&URL参数
    protected String displayUrl;
    protected String overrideUrl;//非空时替代displayUrl
    protected long timeoutMs;

    public BaseUrlRequest(Option config) {
        timeoutMs = 0;
        baseUrl = "";
        fullUrl = "";
        baseUrlParams = "";
        displayUrl = "";
        overrideUrl = null;
        this.config = config;
        // No '?' is inserted between baseUrl and the query, so the label must already end with it,
        // as the action names checked in buildSignParams do.
        baseUrl = this.config.getLabel();
        // The Option id is taken as seconds: an id of 30 gives 30000 ms.
        timeoutMs = this.config.getId() * 1000;
    }

    protected void buildUrl(HashMap params) {
        // baseUrlParams must be set before buildSignParams runs, because that method checks it for
        // '=' to decide whether its output keeps its leading '&'.
        baseUrlParams = (new StringBuilder(String.valueOf(baseUrl))).append(buildQuery(params)).toString();
        displayUrl = overrideUrl == null ? baseUrlParams : overrideUrl;
        fullUrl = (new StringBuilder(String.valueOf(baseUrlParams))).append(buildSignParams(params)).toString();
        Logger.logVerbose((new StringBuilder("[DB]URL:")).append(fullUrl).toString());
    }

    /**
     * Returns the entries as key=value pairs joined by '&' and sorted by key, so {b=2, a=1} gives
     * "a=1&b=2". A null or empty map gives "". Keys and values must be Strings or the casts throw
     * ClassCastException.
     */
    protected String buildQuery(HashMap params) {
        if (params != null && !params.isEmpty()) {
            StringBuilder urlBuilder = new StringBuilder();
            Set paramSet = params.entrySet();
            List paramList = new ArrayList(paramSet);
            Collections.sort(paramList, new ParamKeyComparator(this));
            String queryKey;
            String strValue;
            for (Iterator iterator = paramList.iterator(); iterator.hasNext(); urlBuilder.append("&").append(queryKey).append("=").append(strValue)) {
                java.util.Map.Entry element = (java.util.Map.Entry) iterator.next();
                queryKey = (String) element.getKey();
                strValue = (String) element.getValue();
            }

            // Every entry was appended with a leading '&', so the first character is dropped.
            return urlBuilder.toString().substring(1);
        } else {
            return "";
        }
    }

    protected String buildSignParams(HashMap params) {
        // The action is the last '/' segment of baseUrl, so ".../setuseraction?" yields
        // "setuseraction?" including the question mark, which is why the names below end with '?'.
        String as[] = baseUrl.split("/");
        String action = as[as.length - 1];
        String s = "";
        // The listed actions get no signing fields, so the method returns "" for them.
        if (!action.equals("setuseraction?") && !action.equals("deluseraction?") && !action.equals("setusermedicine?") && !action.equals("delusermedicine?") && !action.equals("setuseruntowardeffect?") && !action.equals("deluseruntowardeffect?") && !action.equals("setusercheckreport?") && !action.equals("setusercheckreportpic?") && !action.equals("delusercheckreport?") && !action.equals("userdiagnosisoffline?") && !action.equals("userevaluateoffline?")) {
            String ts = AppUtils.currentTimestamp();
            // vkey is computed from this same ts string, so the ts and vkey that are sent come
            // from one timestamp.
            String vkey = AppUtils.md5Sign(ts);
            StringBuilder signBuilder = new StringBuilder();
            // A signing field the caller already put in params is not sent a second time.
            if (params == null || !params.containsKey("actid")) {
                signBuilder.append("&actid=").append("EXAMPLE_ACTID");
            }
            if (params == null || !params.containsKey("version")) {
                signBuilder.append("&version=").append(AppInfo.getVersionName(App.getAppContext()));
            }
            if (params == null || !params.containsKey("ts")) {
                signBuilder.append("&ts=").append(ts);
            }
            if (params == null) {
                signBuilder.append("&vkey=").append(vkey);
            } else if (!params.containsKey("vkey")) {
                signBuilder.append("&vkey=").append(vkey);
            }
            s = signBuilder.toString();
            // With no query in baseUrlParams the signing fields open the query, so the leading '&'
            // is removed: "/getx?" with no params becomes "/getx?actid=...".
            if (!baseUrlParams.contains("=")) {
                s = s.substring(1);
            }
        }
        return s;
    }

    /**
     * Writes all four signing fields into the map and replaces any existing values. Calling this
     * before buildUrl makes them part of the sorted query. A null map is ignored.
     */
    protected void addSignParams(HashMap params) {
        if (params != null) {
            String ts = AppUtils.currentTimestamp();
            String vkey = AppUtils.md5Sign(ts);
            params.put("actid", "EXAMPLE_ACTID");
            params.put("version", AppInfo.getVersionName(App.getAppContext()));
            params.put("ts", ts);
            params.put("vkey", vkey);
        }
    }
}
