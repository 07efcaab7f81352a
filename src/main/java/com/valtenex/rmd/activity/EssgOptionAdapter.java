/*
 * Supplies the option rows of one question to a list view, where the question comes from the
 * activity's questions list at the index held in the position field, not from any list argument.
 * Each row shows an option's label coloured by its status, and rows are recycled through a holder
 * kept in the view tag. Code that changes option statuses calls refresh afterwards so the rows
 * redraw.
 */
package com.valtenex.rmd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

class EssgOptionAdapter extends BaseAdapter {
    public EssgOptionAdapter(DiaEssgActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Set this before the list queries the adapter, because getCount, getItem and getView all read
     * the question at this index.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getCount() {
        Question question = activity.questions.get(position);
        // A question whose options are null gets zero rows, so getItem and getView, which read
        // options directly, are never called for it.
        return question.options != null ? question.options.size() : 0;
    }

    public Object getItem(int position) {
        Question question = activity.questions.get(this.position);

        return question.options.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {

        EssgOptionViewHolder holder;
        if (view == null) {
            holder = new EssgOptionViewHolder(this);
            view = inflater.inflate(R.layout.item_diaverselect_option, null);
            holder.nameView = (TextView) view.findViewById(R.id.txt_name);
            holder.layout = view.findViewById(R.id.layout_option_item);
            view.setTag(holder);
        } else {
            holder = (EssgOptionViewHolder) view.getTag();
        }
        Question question = activity.questions.get(this.position);
        DataPoint option = question.options.get(position);
        holder.nameView.setText(option.label);
        // Status 1 draws white text on sky blue; any other status, such as 0, draws black text on
        // dark gray.
        if (option.status == 1) {
            holder.nameView.setTextColor(activity.getResources().getColor(R.color.font_white));
            holder.layout.setBackgroundResource(R.color.common_bg_skyblue);
        } else {
            holder.nameView.setTextColor(activity.getResources().getColor(R.color.font_black));
            holder.layout.setBackgroundResource(R.color.common_bg_darkgray);
        }
        return view;
    }
    private final DiaEssgActivity activity;
    private LayoutInflater inflater = null;
    public int position = 0;
}
