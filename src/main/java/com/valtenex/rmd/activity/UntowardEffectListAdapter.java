/*
 * Shows the activity's list of adverse effects as rows with a name, a start date, a duration label
 * and a delete button. It reads the list through the activity each time, so refresh after a change
 * redraws the rows. The delete button's tag carries the row position that
 * DeleteRequestClickListener later reads to pick the item.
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
import com.valtenex.rmd.model.AdverseEffect;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;

class UntowardEffectListAdapter extends BaseAdapter
{
    final UntowardEffectListActivity activity;
    
    private LayoutInflater inflater = null;
    
    public UntowardEffectListAdapter(UntowardEffectListActivity activity, Context context)
    {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }
    
    public void refresh()
    {
        this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        // A null list counts as empty.
        return this.activity.list != null ? this.activity.list.size() : 0;
    }
    
    @Override
    public Object getItem(int position)
    {
        return this.activity.list.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        UntowardEffectListViewHolder holder = null;
        if (convertView == null)
        {
            holder = new UntowardEffectListViewHolder(this);
            
            // The activity's setImageClick is applied only when a row is inflated; recycled rows
            // keep that setup and only their data changes.
            convertView = this.inflater.inflate(R.layout.item_untowardeffect, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_untowardeffect_name);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.txt_untowardeffect_begindate);
            holder.durationView = (TextView) convertView
                    .findViewById(R.id.txt_untowardeffect_duration_type);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.img_delete);
            this.activity.setImageClick(holder.deleteButton);
            convertView.setTag(holder);
        }
        else
        {
            holder = (UntowardEffectListViewHolder) convertView.getTag();
        }
        // The tag is reset on every bind because a recycled row can move to a new position; a
        // stale tag would point the delete at the wrong item.
        holder.deleteButton.setTag(Integer.valueOf(position));
        AdverseEffect ade = (AdverseEffect) this.activity.list.get(position);
        holder.nameView.setText(ade.effectName);
        // A start date that does not parse shows a dash instead of a blank.
        java.util.Date date = DateFormatUtils.parseDate(ade.beginDate);
        if (date != null)
        {
            holder.dateView.setText(DateFormatUtils.formatDate(date, "yyyy-MM-dd"));
        }
        else
        {
            holder.dateView.setText("-");
        }
        // Zero or negative values leave the label blank, and so do values past the end of the
        // choices; for example durationType 2 shows choices.get(1). Blanking also clears text left
        // on a recycled row.
        if (ade.durationType > 0)
        {
            // durationType is 1-based
            ArrayList<String> choices = AdverseEffect.durationChoices();
            if (ade.durationType > 0 && ade.durationType <= choices.size())
            {
                holder.durationView.setText(choices.get(ade.durationType - 1));
            }
            else
            {
                holder.durationView.setText("");
            }
            
        }
        else
        {
            holder.durationView.setText("");
        }
        
        return convertView;
    }
}
