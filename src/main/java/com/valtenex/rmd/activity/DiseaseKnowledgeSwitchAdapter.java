/*
 * Lists activity.titles, each with the icon at the same position in activity.icons. Rows are
 * reused through a DiseaseKnowledgeSwitchViewHolder stored as the view's tag. The row count
 * follows titles alone.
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

public class DiseaseKnowledgeSwitchAdapter extends BaseAdapter {
	private final DiseaseKnowledgeSwitchActivity activity;
	private LayoutInflater inflater = null;
	
	public DiseaseKnowledgeSwitchAdapter(DiseaseKnowledgeSwitchActivity context, Context mContext){
		this.activity = context;
		inflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return activity.titles != null ? activity.titles.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return activity.titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiseaseKnowledgeSwitchViewHolder holder = null;
		if(convertView == null){
			holder = new DiseaseKnowledgeSwitchViewHolder(this);
			
			convertView = inflater.inflate(R.layout.item_rmdbookswitch, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.txt_title);
			holder.iconView = (ImageView)convertView.findViewById(R.id.img_info);
			
			convertView.setTag(holder);
		}else{
			holder = (DiseaseKnowledgeSwitchViewHolder)convertView.getTag();
		}
		
		holder.titleView.setText(activity.titles.get(position));
		// icons is read without a null check, so it must exist. Rows past its end get a null
		// bitmap, which clears any image a recycled row still shows. With three titles and two
		// icons, row 2 shows no icon.
		if(activity.icons.size() > position){
			holder.iconView.setImageResource(activity.icons.get(position));
		}else{
			holder.iconView.setImageBitmap(null);
		}

		return convertView;
	}
}
