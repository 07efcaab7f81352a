/*
 * Passes the position of a tapped knowledge list row to UserKnowledgeListActivity.openDetail. The
 * view and row id are not used.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

class KnowledgeListItemClickListener implements AdapterView.OnItemClickListener {
	final UserKnowledgeListActivity activity;
	
	KnowledgeListItemClickListener(UserKnowledgeListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int index, long id) {
		activity.openDetail(index);
	}

}
