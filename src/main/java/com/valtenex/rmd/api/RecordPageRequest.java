package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DelUserCheckReportListParser;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

/**
 * submit sends seven values under code 85, in the order RecordPageCallback indexes them: user ID,
 * begin date, end date, page index, page size, pre_date, rec_create_date. Dates are expected as
 * yyyy-MM-dd.
 */
public class RecordPageRequest extends AsyncRequest {
	ApiClient service = null;
	public RecordPageRequest() {
		service = new ApiClient(new DelUserCheckReportListParser());
	}
	
	/**
	 * 简单记录查询（分页）								
	 * @param listener
	 * @param user_id 用户ID
	 * @param begindate 开始日期	   yyyy-MM-dd格式
	 * @param enddate 结束日期	   yyyy-MM-dd格式
	 * @param pageindex 当前页	                    
	 * @param pagesize 一页显示记录条数	            
	 * @param pre_date 分隔日期
	 * @param rec_create_date 记录分隔时间点
	 */
	public void submit(final RequestCallback listener, final String user_id,final String begindate,final String enddate,
			final String pageindex,final String pagesize,final String pre_date, final String rec_create_date) {
		/*变量名	      类型	                    注释
		user_id	      Sting	                    用户ID
		begindate	      Sting		开始日期	      yyyy-MM-dd格式
		enddate	      Sting		结束日期	      yyyy-MM-dd格式
		pageindex	      Sting		当前页        	                    
		pagesize	      Sting		一页显示记录条数	            
		rec_create_date	  Sting		记录分隔时间点
		pre_date            分隔日期	            
		***/
		startTask(85, listener, new RecordPageCallback(this), new String[]{user_id, begindate, enddate, pageindex, pagesize,pre_date, rec_create_date});
	}
}
