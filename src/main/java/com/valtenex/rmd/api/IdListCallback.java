package com.valtenex.rmd.api;

import java.util.HashMap;
import java.util.Map;

import com.valtenex.rmd.response.CheckCategoryResourceParser;

import lib.android.framework.exception.ApiException;
import lib.android.framework.exception.RequestException;
import lib.android.framework.request.ResultCallback;

class IdListCallback implements ResultCallback {
	final IdListRequest owner;
	IdListCallback(final IdListRequest owner) {
		this.owner = owner;
	}
	public CheckCategoryResourceParser execute(final String... params) throws ApiException, RequestException {
		//测量分类及内容资源
		final Map<String, String> fields = new HashMap<String, String>();
		// Always posts an empty field map, so any params passed in are ignored.
		return (CheckCategoryResourceParser) owner.service.request(fields, true, false);
	}

	@Override
	public Object execute(final Object... params) throws ApiException, RequestException {
		// Only a String[] array passes this cast.
		return execute((String[]) params);
	}
}
