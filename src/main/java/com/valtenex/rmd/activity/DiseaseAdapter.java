/*
 * Feeds the disease category list to a ListView and marks each row selected or not, based on the
 * diseases in the activity's userInfo. Rows reuse inflated views through a DiseaseViewHolder kept
 * in each view's tag. setItems swaps the backing list and triggers a redraw.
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
import com.valtenex.rmd.model.Disease;
import com.valtenex.rmd.model.DiseaseCategory;

import java.util.ArrayList;
import java.util.Iterator;

class DiseaseAdapter extends BaseAdapter {

	final PersonalInfoActivity activity;

	/**
	 * items may be null, and getCount then reports 0. Every element is cast to DiseaseCategory in
	 * getView.
	 */
	public DiseaseAdapter(PersonalInfoActivity ownerActivity, Context context,
			ArrayList<?> items) {
		activity = ownerActivity;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The redraw is requested through activity.diseaseAdapter, so this instance only refreshes
	 * when it is the adapter the activity holds.
	 */
	public void setItems(ArrayList<DiseaseCategory> items) {
		this.items = items;
		activity.diseaseAdapter.notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiseaseViewHolder holder;
		// A fresh row is inflated only when there is no recycled view. Recycled rows get their
		// child views back from the holder in the tag instead of looking them up again.
		if (convertView == null) {
			holder = new DiseaseViewHolder(this);
			convertView = inflater.inflate(R.layout.item_disease, null);
			holder.image = ((ImageView) convertView
					.findViewById(R.id.img_select));
			holder.label = ((TextView) convertView
					.findViewById(R.id.txt_disease));
			convertView.setTag(holder);
		} else {
			holder = (DiseaseViewHolder) convertView.getTag();
		}

		// A category with children counts as selected when any child's diseaseId appears in
		// userInfo.diseases. A category without children is checked against its own diseaseId. The
		// comparison uses ==, so both ids must be primitive values or be compared by identity.
		boolean isFound = false;
		DiseaseCategory item = (DiseaseCategory) items.get(position);
		if (item.children != null && item.children.size() > 0) {
			Iterator<DiseaseCategory> it = item.children.iterator();
			while (it.hasNext()) {
				DiseaseCategory subItem = (DiseaseCategory) it.next();
				Iterator<Disease> itParent = activity.userInfo.diseases
						.iterator();
				while (itParent.hasNext()) {
					Disease dd = (Disease) itParent.next();
					if (subItem.diseaseId == dd.diseaseId) {
						isFound = true;
						break;
					}
				}
				// The break above leaves only the inner loop, so this check stops the scan over
				// the children once a match is found.
				if(isFound == true)
					break;
			}
		} else {
			Iterator<Disease> itParent = activity.userInfo.diseases
					.iterator();
			while (itParent.hasNext()) {
				Disease dd = (Disease) itParent.next();
				if (item.diseaseId == dd.diseaseId) {
					isFound = true;
					break;
				}
			}
		}

		// Both branches set the icon, so a recycled row never keeps the previous row's selection
		// state.
		holder.image
				.setImageResource(isFound == true ? R.drawable.btn_agree
						: R.drawable.btn_disagree);
		holder.label.setText(item.name);
		return convertView;
	}

	private LayoutInflater inflater = null;
	private ArrayList<?> items = null;

}
