/*
 * Applies a page of knowledge cards to UserKnowledgeListActivity. A refresh callback clears
 * knowledgeList before appending, and a load-more callback only appends. Both store the total and
 * new-card counts, keep pull-up loading on only while cards remain, and then call updateView. A
 * failure ends the progress and the pull gesture and shows the error.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;
import com.valtenex.rmd.R;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valtenex.rmd.response.KnowledgeListApi;

/**
 * 知识卡数据请求处理
 * @clsName KnowledgeListLoadCallback
 *
 */
class KnowledgeListLoadCallback extends RequestCallback {
    private boolean refresh = false;//是否刷新列表：true刷新列表 false加载更多
    final UserKnowledgeListActivity activity;

    public KnowledgeListLoadCallback(UserKnowledgeListActivity activity_, boolean refresh_) {
        activity = activity_;
    	refresh = refresh_;
    }
    
    @Override
    public void onSuccess(Object result) {
    	handleResponse((KnowledgeListApi)result);
    }
    
    @Override
    public void onFailure(ErrorEvent error) {
    	activity.dismissProgress();
    	activity.refreshGrid.onRefreshComplete();
        activity.showError(error);
        // The error screen replaces the grid only when no cards are held, so a failed load-more
        // keeps the cards already shown.
        if (activity.knowledgeList.size() <= 0)
        {
	        //呈现请求出错的提示信息
	        activity.noListLayout.setVisibility(View.VISIBLE);
	        activity.noListText.setText(activity.getResources().getString(R.string.oper_error_request));
	        activity.refreshGrid.setVisibility(View.INVISIBLE);
	        activity.countLayout.setVisibility(View.INVISIBLE);
	        activity.countText.setVisibility(View.INVISIBLE);
        }
    }

    public void handleResponse(KnowledgeListApi response) {
    	activity.dismissProgress();
    	activity.refreshGrid.onRefreshComplete();
    	
    	//清除原有数据
        if (refresh) {
        	activity.knowledgeList.clear();
        }
    	
        //添加新数据
    	activity.knowledgeList.addAll(response.getKnowledgeList());
    	activity.total = response.count;
    	activity.count = response.newCount;
    	
    	//检查列表是否加载完毕
    	if (activity.knowledgeList.size() < response.count)
    	{
    		activity.loaded = true;
    		activity.refreshGrid.setMode(PullToRefreshBase.Mode.BOTH);
    	}
    	else
    	{
    		activity.loaded = false;
    		activity.refreshGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    	}
    	
    	//刷新视图
        activity.updateView();
    }
}
