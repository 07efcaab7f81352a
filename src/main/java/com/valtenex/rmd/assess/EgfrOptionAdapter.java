/*
 * Supplies the rows of a single-choice option list for SelectOptionFragment. It holds no copy of
 * the data: each call reads owner.questionInfo.options live, so status changes made by
 * OptionItemClickListener show after refresh. Each row is one inflated layout whose views are
 * cached in an OptionViewHolder stored as the view tag.
 */
package com.valtenex.rmd.assess;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;

class EgfrOptionAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;

    public EgfrOptionAdapter(SelectOptionFragment owner, Context context) {
        this.owner = owner;
        inflater = LayoutInflater.from(context);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null option list gives an empty list rather than an exception.
        return owner.questionInfo.options != null ? owner.questionInfo.options.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return owner.questionInfo.options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids because the adapter has no stable key per option.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder = null;

        // A null convertView means a fresh row must be inflated and its holder attached; a
        // recycled row reuses the holder from its tag.
        if (convertView == null) {
            holder = new OptionViewHolder(this);
            convertView = inflater.inflate(R.layout.item_diaverselect_option, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            holder.layout = convertView.findViewById(R.id.layout_option_item);
            convertView.setTag(holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }

        if (owner.questionInfo != null) {
            // Both branches below must set text colour and background, because a recycled row may
            // still carry the highlight of the option it showed before.
            DataPoint point = owner.questionInfo.options.get(position);
            holder.nameText.setText(point.label);

            // selected options are highlighted
            if (point.status == 1) {
                holder.nameText.setTextColor(owner.getActivity().getResources()
                        .getColor(R.color.font_white));
                holder.layout.setBackgroundResource(R.color.common_bg_skyblue);
            } else {
                holder.nameText.setTextColor(owner.getActivity().getResources()
                        .getColor(R.color.font_black));
                holder.layout.setBackgroundResource(R.color.common_bg_darkgray);
            }
        }

        return convertView;
    }

    final SelectOptionFragment owner;
}
