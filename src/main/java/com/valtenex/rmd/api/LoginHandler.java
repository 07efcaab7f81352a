/*
 * Worker for LoginRequest: encrypts the mpno and password with CipherUtil and a fixed key string,
 * URL-encodes each result as UTF-8, adds fixed device fields and returns the ApiClient reply cast
 * to UserLoginApi.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.UserLoginApi;
import com.valtenex.rmd.util.CipherUtil;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import base.app.net.exception.ResponseParseException;
import framework.lib.core.task.TaskWorker;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

class LoginHandler implements TaskWorker
{
	final LoginRequest request;

	LoginHandler(LoginRequest pRequest)
	{
		this.request = pRequest;
	}

	public UserLoginApi execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();
		try
		{
			// credentials are encrypted, then URL-encoded
			String mpno = URLEncoder.encode(CipherUtil.encrypt(params[0], "YOUR_ENCRYPTION_KEY"), "utf-8");
			// params[1] must hold the password as sendLogin places it, in plain form, since
			// encryption happens only here.
			String password = URLEncoder.encode(CipherUtil.encrypt(params[1], "YOUR_ENCRYPTION_KEY"), "utf-8");
			postParams.put("mpno", mpno);
			postParams.put("password", password);
			postParams.put("device_type", "2");
			postParams.put("device_code", "");
		} catch (UnsupportedEncodingException e1)
		{
			e1.printStackTrace();
			// UTF-8 is a charset every Java runtime must support, so this branch is not expected;
			// if reached, it prints the trace and ends the task with ResponseParseException before
			// any request is sent.
			throw new ResponseParseException();
		}

		return (UserLoginApi) this.request.client.request(postParams, false, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		return execute((String[]) params);
	}
}
