/*
 * Renders the activity's medicines list into item_medicine rows. It reads activity.medicines
 * directly instead of holding its own copy, so refresh only has to notify the ListView. Each row
 * shows the names, a date range, the specification and a rate-and-dose line. Its delete icon
 * carries the row position for MedicineDeleteClickListener.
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

public class MedicineListAdapter extends BaseAdapter {
	final MedicineListActivity activity;
	private LayoutInflater inflater = null;
	
	public MedicineListAdapter(MedicineListActivity activity, Context context) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Call this after activity.medicines changes so the ListView redraws from the shared list.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return activity.medicines != null ? activity.medicines.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return activity.medicines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MedicineItemViewHolder holder = null;
		if (convertView == null)
		{
			holder = new MedicineItemViewHolder(this);
			convertView = inflater.inflate(R.layout.item_medicine, null);

			holder.commonNameText = (TextView)convertView.findViewById(R.id.txt_commonname);
			holder.nameText = (TextView)convertView.findViewById(R.id.txt_name);
			holder.deleteButton = (ImageView)convertView.findViewById(R.id.img_delete);
			// The listener is attached only when the row is inflated. Because it finds the item
			// through the icon's tag, it stays valid when the row is recycled.
			holder.deleteButton.setOnClickListener(new MedicineDeleteClickListener(this));
			holder.dateText = (TextView)convertView.findViewById(R.id.txt_date);
			holder.specificationText = (TextView)convertView.findViewById(R.id.txt_specification);
			holder.rateText = (TextView)convertView.findViewById(R.id.txt_rate);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (MedicineItemViewHolder)convertView.getTag();
		}
		// Set on every bind, not just at inflation, because a recycled row may now show a
		// different position.
		holder.deleteButton.setTag(position);
		
		MedicineUsage medicine = (MedicineUsage)activity.medicines.get(position);
		
		holder.commonNameText.setText(medicine.commonName);
		holder.nameText.setText(medicine.name);
		Date beginDt = DateFormatUtils.parseDate(medicine.beginDate);
		Date endDt = DateFormatUtils.parseDate(medicine.endDate);
		// The range, in yyyy.MM.dd - yyyy.MM.dd form, is shown only when both dates parse; if
		// either is null, the cell shows a dash.
		if (beginDt != null && endDt != null) {
			holder.dateText.setText(DateFormatUtils.formatDate(beginDt, "yyyy.MM.dd") + " - " 
					+ DateFormatUtils.formatDate(endDt, "yyyy.MM.dd"));
		}
		else {
			holder.dateText.setText("-");
		}
		holder.specificationText.setText(medicine.specificationsName);
		
	    // An id of 0 selects the free-text field (usageRateOther or usageOnceOther) instead of the
	    // named choice; the two parts are then joined with a full-width comma.
	    String rate = medicine.usageRateId == 0 ? medicine.usageRateOther : medicine.usageRateName;
	    String once = medicine.usageOnceId == 0 ? medicine.usageOnceOther : medicine.usageOnceName;
	    holder.rateText.setText(rate + "，" + once);        
		
		return convertView;
	}

}
