/*
 * Renders the activity's shownMedicines as medicine usage rows, reading that list through the
 * activity on every call instead of keeping its own copy. getView reuses rows through a
 * MedicalRecordViewHolder stored in the row's tag and fills the names, the date range, the
 * specification and the rate and dose text. A selection mark appears only while the activity is
 * editing, and refresh redraws the rows after the list or the editing state changes.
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
import com.valtenex.rmd.model.MedicineUsage;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.Date;

public class MedicalRecordAdapter extends BaseAdapter
{
    final UntowardEffectDetailActivity activity;
    
    private LayoutInflater inflater = null;
    
    public MedicalRecordAdapter(UntowardEffectDetailActivity activity, Context context)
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
        // A null list counts as empty, so the list shows no rows before the data arrives.
        return this.activity.shownMedicines != null ? this.activity.shownMedicines.size() : 0;
    }
    
    @Override
    public Object getItem(int position)
    {
        // Unlike getCount, this has no null check and is only valid for positions below getCount.
        return this.activity.shownMedicines.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        MedicalRecordViewHolder holder = null;
        // A new row is inflated and its child views cached in a holder once; recycled rows reuse
        // that holder from the tag instead of finding the views again.
        if (convertView == null)
        {
            holder = new MedicalRecordViewHolder(this);
            
            convertView = this.inflater.inflate(R.layout.item_medical_records, null);
            holder.container = convertView.findViewById(R.id.layout_medi);
            holder.commonName = (TextView) convertView.findViewById(R.id.txt_commonname);
            holder.name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.selectImage = (ImageView) convertView.findViewById(R.id.img_select);
            holder.date = (TextView) convertView.findViewById(R.id.txt_date);
            holder.specification = (TextView) convertView.findViewById(R.id.txt_specification);
            holder.rate = (TextView) convertView.findViewById(R.id.txt_rate);
            convertView.setTag(holder);
        }
        else
        {
            holder = (MedicalRecordViewHolder) convertView.getTag();
        }
        // With an empty or null list the row is returned unbound, keeping whatever text a recycled
        // view held.
        if (this.activity.shownMedicines != null && this.activity.shownMedicines.size() > 0)
        {
            MedicineUsage mu = (MedicineUsage) this.activity.shownMedicines.get(position);
            holder.commonName.setText(mu.commonName);
            holder.name.setText(mu.name);
            java.util.Date begindate = DateFormatUtils.parseDate(mu.beginDate);
            java.util.Date enddate = DateFormatUtils.parseDate(mu.endDate);
            // Both dates must parse for a range to show; if either fails, the row shows a single
            // dash instead of half a range.
            if (begindate != null && enddate != null)
            {
                holder.date.setText(new StringBuilder().append(DateFormatUtils.formatDate(begindate, "yyyy.MM.dd"))
                        .append(" - ").append(DateFormatUtils.formatDate(enddate, "yyyy.MM.dd")).toString());
            }
            else
            {
                holder.date.setText("-");
            }
            holder.specification.setText(mu.specificationsName);
            // An id of 0 selects the free-text Other value, and any other id selects the named
            // option; rate and dose are then joined with a full-width comma.
            String rateStr = mu.usageRateId == 0 ? mu.usageRateOther : mu.usageRateName;
            String onceStr = mu.usageOnceId == 0 ? mu.usageOnceOther : mu.usageOnceName;
            holder.rate.setText(new StringBuilder().append(rateStr).append("，").append(onceStr).toString());
            
            // Status 0 leaves the mark unselected and any other status selects it; outside editing
            // the mark is INVISIBLE, so it keeps its space in the layout.
            if (this.activity.isEditing)
            {
                holder.selectImage.setVisibility(View.VISIBLE);
                if (mu.status == 0)
                {
                    holder.selectImage.setSelected(false);
                }
                else
                {
                    holder.selectImage.setSelected(true);
                }
            }
            else
            {
                holder.selectImage.setVisibility(View.INVISIBLE);
            }
        }
        
        return convertView;
    }
}
