package com.valtenex.rmd.api;

import com.valtenex.rmd.response.DictionaryResourceParser;
import framework.lib.core.error.NetworkException;
import framework.lib.core.error.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class NoticeCallback implements TaskWorker<String, DictionaryResourceParser>{

	final AppSettings owner;

	NoticeCallback(AppSettings owner) {
		this.owner = owner;
	}

	@Override
	public DictionaryResourceParser fetch(String... params)
			throws NetworkException,
			RequestException {
		HashMap<String, String> para = new HashMap<String, String>();
		return (DictionaryResourceParser) owner.service.request(para, true, false);
	}

}
