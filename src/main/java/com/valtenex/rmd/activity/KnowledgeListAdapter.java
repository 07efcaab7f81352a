/*
 * Feeds the knowledge articles of UserKnowledgeListActivity into list rows. The list is held by
 * reference, swapped by setItems, and read by position in getView. getView fills the cached views
 * with the title, creation date, and a source and doctor chosen by showType, styled as new or read
 * by readStatus.
 */
package com.valtenex.rmd.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.UserKnowledgeArticle;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;

/**
 * 知识卡列表适配器
 * @clsName KnowledgeListAdapter
 *
 */
class KnowledgeListAdapter extends BaseAdapter {
	    
	/**
	 * Binds UserKnowledgeArticle items to rows. Views are reused through a KnowledgeListViewHolder
	 * kept in the view tag.
	 */
	final UserKnowledgeListActivity activity;
    /**
     * List of UserKnowledgeArticle objects, possibly null, in which case getCount reports 0.
     */
    private ArrayList items = null;
    private LayoutInflater inflater = null;

    public KnowledgeListAdapter(UserKnowledgeListActivity activity, Context context, ArrayList items_) {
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
        // The change notice goes through the activity's adapter field.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KnowledgeListViewHolder holder = null;

        // Only a missing convertView inflates a row, because recycled rows already carry their
        // holder in the tag.
        if (convertView == null)
        {
            holder = new KnowledgeListViewHolder(this);
            convertView = inflater.inflate(R.layout.item_userknowledge_list, null);
            holder.itemLayout = convertView.findViewById(R.id.layout_item_knowledge);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_knowledge_title);
            holder.dateView = (TextView) convertView.findViewById(R.id.txt_knowledge_createdate);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.img_knowledge_readstatus);
            holder.doctorView = (TextView) convertView.findViewById(R.id.txt_knowledge_doctor_name);
            holder.sourceView = (TextView) convertView.findViewById(R.id.txt_knowledge_sourcetype);
            convertView.setTag(holder);
        }
        else
        {
            holder = (KnowledgeListViewHolder) convertView.getTag();
        }

        UserKnowledgeArticle item = (UserKnowledgeArticle) items.get(position);
        holder.titleView.setText(item.title);
        holder.dateView.setText(
        		DateFormatUtils.formatDate(DateFormatUtils.parseDate(item.createDate), "yyyy-MM-dd"));
        // showType 2 marks a consultation and shows the doctor's name, falling back to the system
        // doctor's name when it is null or empty. Any other value shows the evaluation source with
        // the system doctor's name.
        if (item.showType == 2)
        {
        	holder.sourceView.setText(R.string.report_consult_from);
        	holder.doctorView.setText(TextUtils.isEmpty(item.doctorName) ? 
        			activity.getResources().getString(R.string.report_system_doctor_name)
        			: item.doctorName);
        }
        else
        {
        	holder.sourceView.setText(R.string.report_evaluate_from);
        	holder.doctorView.setText(R.string.report_system_doctor_name);
        }
        // readStatus 1 shows the old icon and outdated background, and any other value shows the
        // new ones. Both resources are set in both branches, so a recycled row drops the previous
        // article's look.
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
