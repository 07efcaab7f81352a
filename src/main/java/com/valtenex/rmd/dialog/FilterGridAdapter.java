/*
 * Draws MedicineSelectDialog's filter grid straight from the dialog's shownItems and info fields
 * and keeps no list of its own, so callers change those fields and then call refresh. owner.mode
 * selects how each entry is read: 1 MedicineGroup, 2 Medicine, 3 Specialty, 4 and 5 RateRecord,
 * and 6 MedicineTakeaway. In each mode the entry is cast, its name is shown, and the tile is
 * highlighted when it matches the info field for that step. Recycled tiles keep their child views
 * in a FilterGridHolder.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.Medicine;
import com.valtenex.rmd.model.MedicineGroup;
import com.valtenex.rmd.model.MedicineTakeaway;
import com.valtenex.rmd.model.RateRecord;
import com.valtenex.rmd.model.Specialty;

public class FilterGridAdapter extends BaseAdapter {
	
	final MedicineSelectDialog owner;
	
    private LayoutInflater inflater = null;
    
    public FilterGridAdapter(MedicineSelectDialog theDlg, Context context) {
    	super();
    	owner = theDlg;
    	inflater = LayoutInflater.from(context);
	}  
    
    /**
     * Public so that listeners outside the adapter can force a redraw after changing the dialog's
     * selection.
     */
    public void refresh() {
    	this.notifyDataSetChanged();
    }
    
	@Override
	public int getCount() {
		// shownItems is read on every call, so swapping the dialog's list needs only a refresh; a
		// null list shows an empty grid.
		return owner.shownItems != null ? owner.shownItems.size() : 0;
	}
	
	@Override
    public Object getItem(int position) {
        return owner.shownItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions.
        return position;
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterGridHolder holder = null;
        // A holder is made once per inflated tile and read back from the tag when the tile is
        // reused.
        if (convertView == null) {            
            holder = new FilterGridHolder(this);
            convertView = inflater.inflate(R.layout.item_gridfilter, null);
            holder.itemLayout = convertView.findViewById(R.id.layout_item);
            holder.nameText = (TextView)convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);            
        }        
        else {
        	holder = (FilterGridHolder)convertView.getTag();
        }
        // mode must match the element type of shownItems, because each case casts without
        // checking; a mismatch throws ClassCastException.
        switch (owner.mode) {
		case 1:
			{
				MedicineGroup group = (MedicineGroup)owner.shownItems.get(position);
				holder.nameText.setText(group.name);
				// Groups are matched by name rather than by id, so group.name must be non-null.
				// Example: when info.commonName equals a group's name, that tile gets
				// bg_filter_grid_s and font_white.
				if (group.name.equals(owner.info.commonName)) {
					holder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid_s);
					holder.nameText.setTextColor(owner.activity.getResources().getColor(R.color.font_white));
				}
				else {
					holder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid);
					holder.nameText.setTextColor(owner.activity.getResources().getColor(R.color.font_black));
				}
			}
			break;
		case 2:
			{
				Medicine medicine = (Medicine)owner.shownItems.get(position);
				holder.nameText.setText(medicine.name);
				// Medicines are matched by numeric id. After a reset to 0, no tile is highlighted
				// unless some medicine has id 0.
				if (medicine.id == owner.info.medicineId) {
					holder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid_s);
					holder.nameText.setTextColor(owner.activity.getResources().getColor(R.color.font_white));
				}
				else {
					holder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid);
					holder.nameText.setTextColor(owner.activity.getResources().getColor(R.color.font_black));
				}
			}
			break;
		case 3:
			{
				Specialty specialty = (Specialty)owner.shownItems.get(position);
				holder.nameText.setText(specialty.specName);
				// Specifications are matched by id against info.specificationsId.
				if (specialty.id == owner.info.specificationsId) {
					holder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid_s);
					holder.nameText.setTextColor(owner.activity.getResources().getColor(R.color.font_white));
				}
				else {
					holder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid);
					holder.nameText.setTextColor(owner.activity.getResources().getColor(R.color.font_black));
				}
			}
			break;
		case 4:
			{
				RateRecord rate = (RateRecord)owner.shownItems.get(position);
				holder.nameText.setText(rate.rate);
				// Rate tiles show rate.rate as their label and compare rateId with usageRateId.
				if (rate.rateId == owner.info.usageRateId) {
					holder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid_s);
					holder.nameText.setTextColor(owner.activity.getResources().getColor(R.color.font_white));
				}
				else {
					holder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid);
					holder.nameText.setTextColor(owner.activity.getResources().getColor(R.color.font_black));
				}
			}
			break;
		case 5:
			{
				RateRecord rate = (RateRecord)owner.shownItems.get(position);
				holder.nameText.setText(rate.rate);
				// This mode uses the same RateRecord type as mode 4 but compares against
				// usageOnceId, so the two steps keep separate choices.
				if (rate.rateId == owner.info.usageOnceId) {
					holder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid_s);
					holder.nameText.setTextColor(owner.activity.getResources().getColor(R.color.font_white));
				}
				else {
					holder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid);
					holder.nameText.setTextColor(owner.activity.getResources().getColor(R.color.font_black));
				}
			}
			break;
		case 6:
			{
				MedicineTakeaway takeaway = (MedicineTakeaway)owner.shownItems.get(position);
				holder.nameText.setText(takeaway.name);
				// Take ways are matched by id against info.takeWay.
				if (takeaway.id == owner.info.takeWay) {
					holder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid_s);
					holder.nameText.setTextColor(owner.activity.getResources().getColor(R.color.font_white));
				}
				else {
					holder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid);
					holder.nameText.setTextColor(owner.activity.getResources().getColor(R.color.font_black));
				}
			}
			break;
		default:
			// Any other mode draws a blank plain tile. The text is cleared as well, because a
			// recycled tile would otherwise keep its last name.
			holder.nameText.setText("");
			holder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid);
			holder.nameText.setTextColor(owner.activity.getResources().getColor(R.color.font_black));
			break;
		}        
        return convertView;
    }
}
