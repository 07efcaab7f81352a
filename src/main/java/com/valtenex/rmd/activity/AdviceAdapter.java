/*
 * Fills a list with one row per entry of the activity's report.adviceList, reading that list
 * through the held EvaHaqReportActivity on every call instead of keeping a copy, so rows follow
 * whatever the report holds at the time. getCount returns 0 while the list is null. getView
 * inflates item_evareport_advice only for a fresh row, keeps its title and icon views in an
 * AdviceViewHolder tag, then binds the article title and the acted icon.
 */
package com.valtenex.rmd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.KnowledgeArticle;

/**
 * Data adapter for the advice list of the report
 * 
 */
class AdviceAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	
	EvaHaqReportActivity activity;

	public AdviceAdapter(EvaHaqReportActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// A null adviceList counts as zero rows.
		return activity.report.adviceList != null ? activity.report.adviceList.size() : 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return activity.report.adviceList.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AdviceViewHolder holder = null;

		// Only a fresh row is inflated and looked up; a recycled row reuses the holder in its tag,
		// which is why both views are rebound below on every call.
		if (convertView == null) {
			holder = new AdviceViewHolder(this);
			convertView = inflater.inflate(R.layout.item_evareport_advice, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.txt_advice_title);
			holder.actedIcon = (ImageView) convertView.findViewById(R.id.img_is_acted);
			convertView.setTag(holder);
		} else {
			holder = (AdviceViewHolder) convertView.getTag();
		}

		KnowledgeArticle article = (KnowledgeArticle) activity.report.adviceList.get(position);
		holder.titleView.setText(article.actionTitle);
		// The icon shows for a positive actionId, e.g. 12, and is hidden for 0 or a negative id;
		// both branches set it because a recycled row may carry the other state, and INVISIBLE
		// still reserves the icon's space.
		if(article.actionId>0){
			holder.actedIcon.setVisibility(View.VISIBLE);
		}else{
			holder.actedIcon.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

}
