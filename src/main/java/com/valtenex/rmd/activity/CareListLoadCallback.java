/*
 * Applies a page of the care list to UserCareListActivity. A refresh callback replaces the held
 * cares, and a load-more callback appends to them. Both store and show the server total, then
 * switch pull-up loading on only while fewer cares are held than that total. A failure ends the
 * progress and the pull gesture and swaps the list for an error message.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;
import com.valtenex.rmd.R;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valtenex.rmd.response.UserCareListResponse;

class CareListLoadCallback extends RequestCallback {
    private boolean refresh = false;//是否刷新列表：true刷新列表 false加载更多
    final UserCareListActivity activity;

    public CareListLoadCallback(UserCareListActivity activity_, boolean refresh_) {
        activity = activity_;
    	refresh = refresh_;
    }
    
    @Override
    public void onSuccess(Object result) {
    	handleResponse((UserCareListResponse)result);
    }
    
    @Override
    public void onFailure(ErrorEvent error) {
    	activity.dismissProgress();
    	activity.listView.onRefreshComplete();
        activity.showError(error);    	
        //呈现请求出错的提示信息
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.emptyText.setText(activity.getResources().getString(R.string.oper_error_request));
        activity.listView.setVisibility(View.INVISIBLE);
        activity.countLayout.setVisibility(View.INVISIBLE);
    }

    public void handleResponse(UserCareListResponse response) {
    	activity.dismissProgress();
    	activity.listView.onRefreshComplete();
    	
    	//清除原有数据
        if (refresh) {
        	activity.cares.clear();
        }
    	
        //添加新数据
    	activity.cares.addAll(response.getUserCares());
    	activity.total = response.count;
    	
    	//更新数量信息
    	activity.totalText.setText(String.valueOf(activity.total));
    	//检查列表是否加载完毕
    	if (activity.cares.size() < response.count)
    	{
    		activity.loading = true;
    		activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
    	}
    	else
    	{
    		activity.loading = false;
    		activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    	}
    	
    	//刷新视图
        activity.refreshEmptyState();
    }
}
