/*
 * Draws the rows for activity.items, with a row style chosen by list size. With more than two
 * items, each row shows the author and the date. With two or fewer, a fuller row shows the title,
 * the summary, the imageUrl text and an icon.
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
import com.valtenex.rmd.model.ItemDetail;

public class DiagnosisSwitchAdapter extends BaseAdapter {
	private final DiagnosisSwitchActivity activity;
	private LayoutInflater inflater = null;
	
	public DiagnosisSwitchAdapter(DiagnosisSwitchActivity context, Context mContext){
		this.activity = context;
		inflater = LayoutInflater.from(mContext);
	}
	
	public void refresh(){
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return activity.items!=null?activity.items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder and a new row are inflated on every call, and convertView is not reused, so
		// each row's contents come only from the current item.
		DiagnosisSwitchViewHolder holder = new DiagnosisSwitchViewHolder(this);
		View itemView = null;
		ItemDetail itemDetail = activity.items.get(position);
		
		if(activity.items.size()>2){
			itemView = inflater.inflate(R.layout.item_diaswitch_simple, null);
			holder.titleView = (TextView)itemView.findViewById(R.id.txt_info1);
			holder.subtitleView = (TextView)itemView.findViewById(R.id.txt_info2);

			itemView.setTag(holder);

			holder.titleView.setText(itemDetail.author);
			holder.subtitleView.setText(itemDetail.date);
		}else{
			itemView = inflater.inflate(R.layout.item_diaswitch, null);
			holder.titleView = (TextView)itemView.findViewById(R.id.txt_info1);
			holder.subtitleView = (TextView)itemView.findViewById(R.id.txt_info2);
			holder.extraView = (TextView)itemView.findViewById(R.id.txt_info3);
			holder.iconView = (ImageView)itemView.findViewById(R.id.img_icon);
			
			itemView.setTag(holder);
			
			holder.titleView.setText(itemDetail.title);
			holder.subtitleView.setText(itemDetail.summary);
			holder.extraView.setText(itemDetail.imageUrl);
			// The item's count field is passed as a drawable resource id, so in the fuller layout
			// it must name a valid drawable.
			holder.iconView.setImageResource(itemDetail.count);
		}

		return itemView;
	}
}
