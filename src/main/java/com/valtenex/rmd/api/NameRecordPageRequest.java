package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DelUserMedicineListParser;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

/**
 * 药物名称记录查询（分页）
 *
 */
public class NameRecordPageRequest extends AsyncRequest {
	/**
	 * submit sends eight values in the order NameRecordPageCallback indexes them, under code 43.
	 * name at index 1 shifts every later field one place from RecordPageRequest, so pre_date is at
	 * 6 and rec_create_date at 7.
	 */
	ApiClient service = null;
	public NameRecordPageRequest() {
		service = new ApiClient(new DelUserMedicineListParser());
	}
	
	/**
	 * @param listener
	 * @param user_id 用户ID
	 * @param name 药物名称	 
	 * @param begindate 开始日期	   yyyy-MM-dd格式
	 * @param enddate 结束日期	   yyyy-MM-dd格式
	 * @param pageindex 当前页	                    
	 * @param pagesize 一页显示记录条数	            
	 * @param pre_date 分隔日期
	 * @param rec_create_date 记录分隔时间点
	 */
	public void submit(final RequestCallback listener, final String user_id, final String name, final String begindate,final String enddate, 
			final String pageindex, final String pagesize,final String pre_date, final String rec_create_date) {
		/*user_id	      Sting	                    用户ID
		name	      Sting	                    药物名称	 
		begindate	      Sting		开始日期	      yyyy-MM-dd格式
		enddate	      Sting		结束日期	      yyyy-MM-dd格式
		pageindex	      Sting		当前页	                    
		pagesize	      Sting		一页显示记录条数	            
		rec_create_date	  Sting		记录分隔时间点
		pre_date=	      Sting		分隔日期***/
		startTask(43, listener, new NameRecordPageCallback(this), new String[]{user_id, name, begindate, enddate, pageindex, pagesize, pre_date, rec_create_date});
	}
}
