/*
 * Supplies list rows for the advice articles in the owning report activity's report.adviceList,
 * reading that list from the activity on every call instead of holding its own copy. Each row
 * shows the article's action title and an icon whose visibility depends on actionId. Rows are
 * recycled through a Das28AdviceHolder stored as the view's tag.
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

class Das28AdviceAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    final EvaDas28HaqReportActivity activity;

    public Das28AdviceAdapter(EvaDas28HaqReportActivity activity,
                              Context ctx) {
        inflater = LayoutInflater.from(ctx);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem and getView index the list directly, so they
        // depend on this count to keep them from being called while the list is null.
        return activity.report.adviceList != null ? activity.report.adviceList.size() : 0;
    }

    @Override
    public Object getItem(int pos) {
        return activity.report.adviceList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }


    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        Das28AdviceHolder holder;
        // 如果缓存convertView为空，则需要创建View
        if (convertView == null) {
            holder = new Das28AdviceHolder(this);
            convertView = inflater.inflate(R.layout.item_evareport_advice, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_advice_title);
            holder.actedIcon = (ImageView) convertView.findViewById(R.id.img_is_acted);
            convertView.setTag(holder);
        } else {
            holder = (Das28AdviceHolder) convertView.getTag();
        }
        // Uses the same list and position as getCount, so any change to adviceList needs a
        // notifyDataSetChanged before the rows match it again.
        KnowledgeArticle advice = (KnowledgeArticle) activity.report.adviceList.get(pos);
        holder.titleView.setText(advice.actionTitle);
        // For example, actionId 3 shows the icon, while 0 or a negative id hides it. INVISIBLE
        // keeps the icon's space, so titles stay aligned whether or not it shows.
        if (advice.actionId > 0) {
            holder.actedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.actedIcon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
