/*
 * Supplies rows for the evaluation report list. It reads the activity's reports field directly
 * instead of keeping its own copy, so replacing that list and calling refresh is enough to redraw.
 * Each row shows a title chosen by the report's evaluateType and its creation date, and its views
 * are cached in a holder stored on the row's tag.
 */
package com.valtenex.rmd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.Date;

public class EvaluateReportAdapter extends BaseAdapter {
	final ReportEvaluateResultListActivity activity;
	private LayoutInflater inflater = null;

	public EvaluateReportAdapter(ReportEvaluateResultListActivity reportEvaluateResultListActivity,
			Context context) {
		this.activity = reportEvaluateResultListActivity;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Call this after activity.reports changes so the list view queries getCount and getView
	 * again.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null reports list, as before the first load completes, counts as empty.
		if (this.activity.reports != null)
			return activity.reports.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return activity.reports.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EvaluateReportViewHolder holder;
		// A holder is built only when a row is first inflated; recycled rows reuse the views
		// stored in their tag.
		if (convertView == null) {
			holder = new EvaluateReportViewHolder(this);
			convertView = inflater.inflate(R.layout.item_evaluatereport, null);
			holder.nameView = ((TextView) convertView.findViewById(R.id.txt_report_name));
			holder.dateView = ((TextView) convertView.findViewById(R.id.txt_date));
			convertView.setTag(holder);
		} else {
			holder = (EvaluateReportViewHolder) convertView.getTag();
		}
		EvaluateResult evaluateResult = (EvaluateResult) this.activity.reports.get(position);
		// Types 1 to 8 and type 10 each map to their own title string. Any other type, including
		// 9, falls back to the generic report title.
		switch (evaluateResult.evaluateType) {
		case 1:
			holder.nameView.setText(activity.getString(R.string.evareport_das28haq));
			break;
		case 5:
			holder.nameView.setText(activity.getString(R.string.evareport_sledai));
			break;
		case 6:
			holder.nameView.setText(activity.getString(R.string.evareport_ln));
			break;
		case 7:
			holder.nameView.setText(activity.getString(R.string.evareport_egfr));
			break;
		case 3:
			holder.nameView.setText(activity.getString(R.string.evareport_asdas));
			break;
		case 4:
			holder.nameView.setText(activity.getString(R.string.evareport_haq));
			break;
		case 2:
			holder.nameView.setText(activity.getString(R.string.evareport_gout));
			break;
		case 10:
			holder.nameView.setText(activity.getString(R.string.evareport_gout_two));
			break;
		case 8:
			holder.nameView.setText(activity.getString(R.string.evareport_upr));
			break;
		default:
			holder.nameView.setText(activity.getString(R.string.title_evaluatereport));
			break;
		}
		// When parseDate returns null the date is cleared; otherwise it is shown as yyyy-MM-dd.
		Date createDate = DateFormatUtils.parseDate(evaluateResult.createDate);
		if (createDate == null)
			holder.dateView.setText("");
		else {
			holder.dateView.setText(DateFormatUtils.formatDate(createDate, "yyyy-MM-dd"));
		}

		return convertView;
	}
}
