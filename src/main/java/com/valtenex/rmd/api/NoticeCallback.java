/*
 * Sends an empty parameter map through the client field of its IdRequest owner, with the second
 * flag true, and casts the reply to DictionaryResourceParser; it reads no params.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.DictionaryResourceParser;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class NoticeCallback implements TaskWorker<String, DictionaryResourceParser>{

	final IdRequest owner;

	NoticeCallback(IdRequest owner) {
		this.owner = owner;
	}

	@Override
	public DictionaryResourceParser execute(String... params)
			throws NetworkException,
			RequestException {
		HashMap<String, String> para = new HashMap<String, String>();
		return (DictionaryResourceParser) owner.client.request(para, true, false);
	}

}
