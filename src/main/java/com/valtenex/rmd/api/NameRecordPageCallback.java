/*
 * Queries one page of medicine-name records. execute maps eight positional strings to form fields:
 * user ID, medicine name, begin and end dates in yyyy-MM-dd, page index, page size, pre_date and
 * rec_create_date. It sends them through NameRecordPageRequest's ApiClient and returns a
 * DelUserMedicineListParser.
 */
package com.valtenex.rmd.api;

import java.util.HashMap;
import java.util.Map;

import com.valtenex.rmd.response.DelUserMedicineListParser;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;

class NameRecordPageCallback implements TaskWorker {
	final NameRecordPageRequest owner;
	NameRecordPageCallback(final NameRecordPageRequest owner) {
		this.owner = owner;
	}
	public DelUserMedicineListParser execute(final String... params) throws NetworkException, RequestException {
		//药物名称记录查询（分页）
		final Map<String, String> fields = new HashMap<String, String>();
		/*user_id	      Sting	                    用户ID
		name	      Sting	                    药物名称	 
		begindate	      Sting		开始日期	      yyyy-MM-dd格式
		enddate	      Sting		结束日期	      yyyy-MM-dd格式
		pageindex	      Sting		当前页	                    
		pagesize	      Sting		一页显示记录条数	            
		rec_create_date	  Sting		记录分隔时间点
		pre_date          Sting 	分隔日期	            
		***/
		fields.put("user_id", params[0]);
		fields.put("name", params[1]);
		fields.put("begindate", params[2]);
		fields.put("enddate", params[3]);
		fields.put("pageindex", params[4]);
		fields.put("pagesize", params[5]);
		// Index 6 is pre_date and index 7 is rec_create_date, the order
		// NameRecordPageRequest.submit builds, even though the block above lists rec_create_date
		// first.
		fields.put("pre_date", params[6]);
		fields.put("rec_create_date", params[7]);
		return (DelUserMedicineListParser) owner.service.request(fields, false, false);
	}

	@Override
	public Object execute(final Object... params) throws NetworkException, RequestException {
		return execute((String[]) params);
	}
}
