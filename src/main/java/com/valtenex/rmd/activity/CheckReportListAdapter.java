/*
 * Lists the check reports in the activity's filteredReports list. The adapter reads that list on
 * every call and keeps no copy, so the activity changes the list and then calls refresh. Each row
 * is inflated once from item_checkreport, its views are cached in a CheckReportItemHolder stored
 * as the row's tag, and the row is rebound on reuse. The delete icon of each row carries the row's
 * current position as its tag, and DeleteClickListener reads that tag to pick the report.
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
import com.valtenex.rmd.model.CheckReport;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.Date;

/**
 * the adapter of reports
 */
public class CheckReportListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;

    final CheckReportListActivity activity;

    public CheckReportListAdapter(CheckReportListActivity activity, Context context) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    public void refresh() {
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are only reached once the list
        // exists.
        return (activity.filteredReports != null ? activity.filteredReports.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return activity.filteredReports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckReportItemHolder holder;
        if (convertView == null) {
            holder = new CheckReportItemHolder(this);
            convertView = inflater.inflate(R.layout.item_checkreport, null);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.img_delete);
            holder.deleteButton.setOnClickListener(new DeleteClickListener(this));
            holder.dateText = (TextView) convertView.findViewById(R.id.txt_chec_date);
            holder.detailText = (TextView) convertView.findViewById(R.id.txt_chec_has_detail);
            holder.picText = (TextView) convertView.findViewById(R.id.txt_chec_has_pic);

            convertView.setTag(holder);
        } else {
            holder = (CheckReportItemHolder) convertView.getTag();
        }
        // This runs on every bind, not only when the row is inflated. A recycled row still carries
        // the tag of the position it showed before, and a stale tag would make delete remove the
        // wrong report.
        holder.deleteButton.setTag(Integer.valueOf(position)); // update position

        CheckReport report = activity.filteredReports.get(position);
        Date sdate = DateFormatUtils.parseDate(report.checkDate);
        // A checkDate that does not parse shows as "-" instead of a date.
        if (sdate != null) {
            holder.dateText.setText(DateFormatUtils.formatDate(sdate, "yyyy-MM-dd"));
        } else {
            holder.dateText.setText("-");
        }
        // Only a hasDetail of exactly 1 counts as having details; 0 or any other value shows the
        // "has not" text.
        if (report.hasDetail == 1) {
            holder.detailText.setText(activity.getString(R.string.chec_has));
        } else {
            holder.detailText.setText(activity.getString(R.string.chec_has_not));
        }
        if (report.picCount > 0) {
            holder.picText.setText(activity.getString(R.string.chec_has));
        } else {
            holder.picText.setText(activity.getString(R.string.chec_has_not));
        }
        return convertView;
    }

}
