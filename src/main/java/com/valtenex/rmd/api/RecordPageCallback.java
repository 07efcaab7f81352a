/*
 * Queries one page of simple records. execute reads seven positional strings (user ID, begin and
 * end dates, page index, page size, pre_date and rec_create_date), sends them as form fields
 * through RecordPageRequest's ApiClient, and casts the reply to DelUserCheckReportListParser.
 */
package com.valtenex.rmd.api;

import java.util.HashMap;
import java.util.Map;

import com.valtenex.rmd.response.DelUserCheckReportListParser;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;

class RecordPageCallback implements TaskWorker {
	final RecordPageRequest owner;
	RecordPageCallback(final RecordPageRequest owner) {
		this.owner = owner;
	}
	public DelUserCheckReportListParser execute(final String... params) throws NetworkException, RequestException {
		//简单记录查询（分页）
		final Map<String, String> fields = new HashMap<String, String>();
		/*变量名	      类型	                    注释
		user_id	      Sting	                    用户ID
		begindate	      Sting		开始日期	      yyyy-MM-dd格式
		enddate	      Sting		结束日期	      yyyy-MM-dd格式
		pageindex	      Sting		当前页        	                    
		pagesize	      Sting		一页显示记录条数	            
		rec_create_date	  Sting		记录分隔时间点
		pre_date            分隔日期	            
		***/
		fields.put("user_id", params[0]);
		// There is no name field here, so every later index sits one lower than in the
		// medicine-name query: begindate is at 1, pre_date at 5 and rec_create_date at 6.
		fields.put("begindate", params[1]);
		fields.put("enddate", params[2]);
		fields.put("pageindex", params[3]);
		fields.put("pagesize", params[4]);
		fields.put("pre_date", params[5]);
		fields.put("rec_create_date", params[6]);
		return (DelUserCheckReportListParser) owner.service.request(fields, false, false);
	}

	@Override
	public Object execute(final Object... params) throws NetworkException, RequestException {
		return execute((String[]) params);
	}
}
