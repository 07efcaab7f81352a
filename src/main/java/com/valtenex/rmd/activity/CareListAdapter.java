/*
 * Binds the care questionnaires of UserCareListActivity to list rows. The item list is held by
 * reference and swapped through setItems. getView inflates a row once and caches its child views
 * in a CareListViewHolder kept as the view tag. Each row shows a title, a date, and a source and
 * doctor chosen by sourceType, styled as read or unread.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.Questionnaire;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;

/**
 * 用户调查列表适配器
 * @clsName CareListAdapter
 *
 */
class CareListAdapter extends BaseAdapter {

    final UserCareListActivity activity;

    /**
     * Raw list of Questionnaire objects, possibly null, which getCount reports as 0.
     */
    private ArrayList items = null;
    private LayoutInflater inflater = null;

    public CareListAdapter(UserCareListActivity activity, Context context, ArrayList items_) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        items = items_;
    }

    /**
     * 设置适配器数据项
     * @param items_
     */
    public void setItems(ArrayList items_) {
        items = items_;
        // The change notice is sent through the activity's adapter field.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CareListViewHolder holder = null;

        // A null convertView means there is no row to recycle, so a row is inflated and its child
        // views are looked up once and cached in the tag.
        if (convertView == null)
        {
            holder = new CareListViewHolder(this);
            convertView = inflater.inflate(R.layout.item_usercare_list, null);
            holder.itemLayout = convertView.findViewById(R.id.layout_item_usercare);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_usercare_title);
            holder.dateView = (TextView) convertView.findViewById(R.id.txt_usercare_createdate);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.img_usercare_readstatus);
            holder.doctorView = (TextView) convertView.findViewById(R.id.txt_usercare_doctor_name);
            holder.sourceView = (TextView) convertView.findViewById(R.id.txt_usercare_sourcetype);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CareListViewHolder) convertView.getTag();
        }

        Questionnaire item = (Questionnaire) items.get(position);
        holder.titleView.setText(item.name);
        // createDate is parsed by DateFormatUtils and written back out with the yyyy-MM-dd
        // pattern.
        holder.dateView.setText(
        		DateFormatUtils.formatDate(DateFormatUtils.parseDate(item.createDate), "yyyy-MM-dd"));
        // sourceType 2 marks a consultation and shows the doctor's name, or an empty string when
        // the name is null or empty. Any other value shows the evaluation source with the system
        // doctor's name.
        if (item.sourceType == 2)
        {
        	holder.sourceView.setText(R.string.report_consult_from);
        	holder.doctorView.setText(TextUtils.isEmpty(item.doctorName) ? "" : item.doctorName);
        }
        else
        {
        	holder.sourceView.setText(R.string.report_evaluate_from);
        	holder.doctorView.setText(R.string.report_system_doctor_name);
        }
        // readStatus 1 gets the old-item icon and outdated background, and every other value is
        // styled as new. Both branches set both resources, so a recycled row never keeps the
        // previous item's look.
        if (item.readStatus == 1)
        {
        	holder.statusIcon.setBackgroundResource(R.drawable.icon_listitem_old);
        	holder.itemLayout.setBackgroundResource(R.drawable.bg_listitem_outdate);
        }
        else
        {
        	holder.statusIcon.setBackgroundResource(R.drawable.icon_listitem_new);
        	holder.itemLayout.setBackgroundResource(R.drawable.bg_listitem_new);
        }
        return convertView;
    }
}
