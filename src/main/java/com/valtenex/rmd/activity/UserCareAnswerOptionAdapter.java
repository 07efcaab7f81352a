/*
 * Shows the answer options of a care question, drawing each as selected or not from its position
 * field. setOptions swaps in a list and notifies through the activity's optionAdapter, and getView
 * reuses rows through a UserCareAnswerOptionViewHolder stored in each row's tag.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.Banner;

import java.util.ArrayList;

class UserCareAnswerOptionAdapter extends BaseAdapter
{
    final UserCareAnswerActivity activity;
    
    private ArrayList options;
    
    private LayoutInflater inflater = null;
    
    public int selectedIndex = 0;
    
    public UserCareAnswerOptionAdapter(UserCareAnswerActivity activity, Context context,
            ArrayList options)
    {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.options = options;
    }
    
    public void setOptions(ArrayList options)
    {
        this.options = options;
        // The notification goes through the activity's optionAdapter field, so the activity must
        // already hold this adapter there.
        this.activity.optionAdapter.notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        // A null options list counts as empty.
        return this.options != null ? this.options.size() : 0;
    }
    
    @Override
    public Object getItem(int position)
    {
        return this.options.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @SuppressLint("InlinedApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        UserCareAnswerOptionViewHolder holder = null;
        if (convertView == null)
        {
            holder = new UserCareAnswerOptionViewHolder(this);
            
            convertView = this.inflater.inflate(R.layout.item_careverselect_option, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);

            holder.optionLayout = convertView.findViewById(R.id.layout_option_item);
            convertView.setTag(holder);
        }
        else
        {
            holder = (UserCareAnswerOptionViewHolder) convertView.getTag();
        }
        Banner op = (Banner) this.options.get(position);
        holder.nameView.setText(op.name);
        // The gravity is set on every bind, so each row, new or recycled, aligns its text to the
        // start edge and the vertical centre.
        holder.nameView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        
        // Position 1 marks a selected option, shown as white text on sky blue; any other value
        // gives black text on dark gray.
        if (op.position == 1)
        {
            holder.nameView.setTextColor(this.activity.getResources().getColor(
                    R.color.font_white));
            holder.optionLayout.setBackgroundResource(R.color.common_bg_skyblue);
        }
        else
        {
            holder.nameView.setTextColor(this.activity.getResources().getColor(
                    R.color.font_black));
            holder.optionLayout.setBackgroundResource(R.color.common_bg_darkgray);
        }
        return convertView;
    }
}
