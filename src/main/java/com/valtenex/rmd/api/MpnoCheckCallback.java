/*
 * Asks for a verification code to be sent. execute encrypts the phone number at index 0 with
 * CipherUtil, URL-encodes the cipher text as UTF-8, adds the code type from index 1, and sends
 * both fields through MpnoCheckRequest's ApiClient.
 */
package com.valtenex.rmd.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import com.valtenex.rmd.response.SendVerifyCodeParser;
import com.valtenex.rmd.util.CipherUtil;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import base.app.net.exception.ResponseParseException;
import framework.lib.core.task.TaskWorker;

class MpnoCheckCallback implements TaskWorker {
	final MpnoCheckRequest owner;
	MpnoCheckCallback(final MpnoCheckRequest owner) {
		this.owner = owner;
	}
	public SendVerifyCodeParser execute(final String... params) throws NetworkException, RequestException {
		// params：手机号,验证码类型
		final Map<String, String> fields = new HashMap<String, String>();
		try {
			// URL-encoding stops any reserved characters in the cipher text from altering the form
			// data.
			fields.put("mpno", URLEncoder.encode(CipherUtil.encrypt(params[0], "CHANGEME"), "utf-8"));//密文手机号
			fields.put("type", params[1]);//验证码类型
		} catch (final UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new ResponseParseException();
			
		}
		return (SendVerifyCodeParser) owner.service.request(fields, false, false);
	}

	@Override
	public Object execute(final Object... params) throws NetworkException, RequestException {
		return execute((String[]) params);
	}
}
