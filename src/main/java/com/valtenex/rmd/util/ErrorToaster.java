/*
 * Turns request ErrorEvents into user text and shows it as a short toast. getErrorMessages maps
 * each error type to a message and code pair, and showError toasts the message.
 */
package com.valtenex.rmd.util;

import android.content.Context;
import android.widget.Toast;

import com.valtenex.rmd.R;

import base.lib.core.error.ConnectionError;
import base.lib.core.error.CustomError;
import base.lib.core.error.DataError;
import base.lib.core.error.ErrorEvent;
import base.lib.core.error.ServerError;
import base.lib.core.error.TimeoutError;

public class ErrorToaster {
	private Context context = null;
	
	public ErrorToaster(Context context) {
		this.context = context;
	}
	
	public void showToast(final String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();  
	}

    /**
     * 获取网络请求错误信息
     * 
     * @param e
     * @return
     */
    public String[] getErrorMessages(ErrorEvent e) {
    	// A null event gives null rather than an array.
    	if (e == null)
    		return null;
    	
    	String errMsg = null;
    	String errCode = null;
    	
    	// 超时错误
    	String errTimeout = context.getString(R.string.err_request_timeout);
    	// 服务器错误
    	String errServer = context.getString(R.string.err_server_error);
    	// 网络连接错误
    	String errConnect = context.getString(R.string.comm_no_internet);
    	
		// Checks run in this order and the first matching type wins. Connection and server errors
		// use string resources with an empty code. Data errors pass the server's code and message.
		// Timeouts leave the code null. Custom errors keep their code and use the server message.
		if (e instanceof ConnectionError) {
        	// 本地网络错误
			errCode = "";
			errMsg = errConnect;
		} else if (e instanceof ServerError) {
            // 服务器错误
			errCode = "";
			errMsg = errServer;
		} else if (e instanceof DataError) {
            // 数据错误 返回提示信息
			errCode = ((DataError) e).getCode();
			errMsg = ((DataError) e).getMessage();
		} else if (e instanceof TimeoutError) {
			// 网络超时错误
			errMsg = errTimeout;
		} else if (e instanceof CustomError) {
			// 自定义异常
			errCode = ((CustomError) e).getCode();
			errMsg = errServer;
		}
		
		// Element 0 is the message and element 1 is the code. An event of any other type gives
		// null for both.
		return new String[] {errMsg, errCode };
    }
	
    public void showError(ErrorEvent e) {
    	String[] errorInfos = getErrorMessages(e);
		String errMsg = errorInfos[0];
		// No toast appears when the message is null, as for an unrecognised error type.
		if (errMsg != null) {
			showToast(errMsg);
		}
    }
}
