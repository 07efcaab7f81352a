/*
 * Handles a tap on a grid cell by making that entry the selection, redrawing the circles and
 * closing the dialog. The dialog's cancel then notifies the caller's cancel listener.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DictionaryEntry;

class DictionaryItemClickListener implements AdapterView.OnItemClickListener
{
    final DictionarySelectDialog dialog;

    DictionaryItemClickListener(DictionarySelectDialog d)
    {
        dialog = d;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, 
            long l)
    {
    	// 如果不是当前的选中项目，就选中本单元
    	DictionaryEntry item = (DictionaryEntry)dialog.currentItems.get(i);
    	// Tapping the entry that is already selected keeps the selection and still closes the
    	// dialog.
    	if (item.key.equals(dialog.selectedCode) == false)
    	{
    		dialog.selectedCode = item.key;
    		dialog.selectedName = item.value;
    	}
        
    	dialog.adapter.refresh();

        // 返回上一级
    	dialog.dismiss();
    }
}
