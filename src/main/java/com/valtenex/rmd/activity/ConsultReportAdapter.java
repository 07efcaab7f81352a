/*
 * Adapts a list of ConsultAnswer items to rows that show a creation date and a doctor name. Rows
 * are recycled through a view holder stored in the row's tag, so views are looked up only when a
 * row is first inflated. A null list counts as empty.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.ConsultAnswer;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;

class ConsultReportAdapter extends BaseAdapter
{
  final ReportConsultResultListActivity activity;
  private LayoutInflater inflater = null;
  private ArrayList items;
  
  public ConsultReportAdapter(ReportConsultResultListActivity reportConsultResultListActivity, Context context, ArrayList items)
  {
    activity = reportConsultResultListActivity;
    inflater = LayoutInflater.from(context);
    this.items = items;
  }
  
  @Override
  public int getCount()
  {
    if (items != null) {
      return items.size();
    }
    return 0;
  }
  
  @Override
  public Object getItem(int position)
  {
    return items.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  @SuppressLint({"InflateParams"})
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ConsultReportViewHolder holder;
    if (convertView == null)
    {
      holder = new ConsultReportViewHolder(this);
      // The row is inflated with no parent, so the list view does not become its root.
      convertView = inflater.inflate(R.layout.item_consultreport, null);
      holder.dateView = ((TextView)convertView.findViewById(R.id.txt_date));
      holder.sourceView = ((TextView)convertView.findViewById(R.id.txt_source_name));
      convertView.setTag(holder);
    }
    else
    {
      // A recycled row keeps the holder from its first inflation, and both fields are overwritten
      // below so no stale text remains.
      holder = (ConsultReportViewHolder)convertView.getTag();
    }
    ConsultAnswer answer = (ConsultAnswer)items.get(position);
    // When parseDate returns null the date field is cleared; otherwise the date is shown as
    // yyyy-MM-dd.
    Date date = DateFormatUtils.parseDate(answer.createDate);
    if ((date == null) || (date == null)) {
      holder.dateView.setText("");
    } else {
      holder.dateView.setText(DateFormatUtils.formatDate(date, "yyyy-MM-dd"));
    }
    holder.sourceView.setText(answer.doctorName);
    return convertView;
  }
  
  /**
   * Replaces the backing list reference and asks the activity's list adapter to redraw.
   */
  public void setItems(ArrayList items)
  {
    this.items = items;
    activity.listAdapter.notifyDataSetChanged();
  }
}
