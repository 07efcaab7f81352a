/*
 * Receives the dictionary request result for DictionarySelectDialog. A failure swaps the grid for
 * an error text and a refresh button. A success refills the dialog's four group caches and shows
 * the grid.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DictionaryEntry;
import com.valtenex.rmd.response.DictionaryResourceParser;
import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class DictionaryRequestCallback extends RequestCallback
{
    final DictionarySelectDialog dialog;

    DictionaryRequestCallback(DictionarySelectDialog d)
    {
    	dialog = d;
    }

    @Override
    public void onFailure(ErrorEvent errorevent)
    {
		// 显示刷新按钮
        dialog.listGrid.setVisibility(View.INVISIBLE);
        // noListLayout is left as it is here; showLoading() made it visible before the request was
        // sent.
        dialog.noListText.setText(dialog.activity.getResources().getString(R.string.oper_error_request));
        dialog.refreshButton.setVisibility(View.VISIBLE);
    }

    /**
     * Sorts entries into the four group caches by groupKey. Null entries and other keys are
     * skipped. The adapter is then refreshed, as the grid may already list the cache being filled.
     */
    public void handleResponse(DictionaryResourceParser pr)
    {
    	// The caches are cleared in place, not replaced, so a currentItems that applyFilter()
    	// already pointed at one of them sees the new entries. For example, an entry with groupKey
    	// "26" lands in itemsType26.
    	DictionaryEntry d = null;
    	
    	// 根据回值的Type，更新本地缓存
		dialog.itemsType25.clear();
		dialog.itemsType26.clear();
		dialog.itemsType27.clear();
		dialog.itemsType28.clear();
		for (int i = 0; i < pr.dictionaryList.size(); ++i)
		{
			d = (DictionaryEntry)pr.dictionaryList.get(i);
			
			if (d == null)
			{
				continue;
			}

			if (d.groupKey.equals("25"))
			{
				dialog.itemsType25.add(d);
			}
			else if (d.groupKey.equals("26"))
			{
				dialog.itemsType26.add(d);
			}
			else if (d.groupKey.equals("27"))
			{
				dialog.itemsType27.add(d);
			}
			else if (d.groupKey.equals("28"))
			{
				dialog.itemsType28.add(d);
			}
		}
		
		dialog.adapter.refresh();

		// 隐藏刷新按钮
        dialog.noListLayout.setVisibility(View.INVISIBLE);
        dialog.listGrid.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object obj)
    {
        handleResponse((DictionaryResourceParser)obj);
    }
}
