/*
 * Renders the service packages as priced rows and marks the chosen one. The list lives in packages
 * and is replaced through setPackages. DoctorServerPackageClickListener and
 * DoctorServerSelectClickListener change tempEntity.userInfo and call notifyDataSetChanged.
 * getView then compares each row's id with that selection to choose the highlighted or plain
 * style.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.ProductInfo;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;

/**
 * Shows the package list and highlights the package whose id equals tempEntity.userInfo.
 * That selection must be non-null while rows are drawn.
 */
@SuppressLint("InflateParams")
class DoctorServerPackageAdapter extends BaseAdapter{
	final DoctorServerDetailActivity activity;
	private LayoutInflater inflater = null;
	/**
	 * A raw list whose entries are cast to ProductInfo in getView. A null list counts as empty.
	 */
	private ArrayList packages;
	
	public DoctorServerPackageAdapter(DoctorServerDetailActivity context, Context mContext){
		this.activity = context;
		inflater = LayoutInflater.from(mContext);
	}

	public void setPackages(ArrayList packages) {
		this.packages = packages;
		// The redraw goes through activity.packageAdapter, so this adapter must already be set as
		// that field before setPackages is called.
		activity.packageAdapter.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return packages != null ? packages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return packages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorServerPackageViewHolder holder = null;
		if(convertView == null){
			holder = new DoctorServerPackageViewHolder(this);
			convertView = inflater.inflate(R.layout.item_package, null);
			holder.infoLayout = convertView.findViewById(R.id.layout_pk_info);
			holder.unitPriceView = (TextView)convertView.findViewById(R.id.txt_unitprice);
			holder.typeView = (TextView)convertView.findViewById(R.id.txt_type);
			holder.originalPriceLayout = convertView.findViewById(R.id.layout_originalprice);
			holder.originalPriceView = (TextView)convertView.findViewById(R.id.txt_originalprice);
			holder.nameView = (TextView)convertView.findViewById(R.id.txt_pk_name);
			holder.discountView = (ImageView)convertView.findViewById(R.id.img_discount);
			
			convertView.setTag(holder);
		}else{
			holder = (DoctorServerPackageViewHolder)convertView.getTag();
		}
		
		ProductInfo productInfo = (ProductInfo)packages.get(position);
		// Both branches set the background and all four text colours, so a recycled row never
		// keeps the highlight of the package it showed before.
		if(productInfo.id == activity.tempEntity.userInfo.id){
			holder.infoLayout.setBackgroundResource(R.drawable.bg_serbag_s);
			holder.unitPriceView.setTextColor(activity.getResources().getColor(R.color.font_white));
			holder.typeView.setTextColor(activity.getResources().getColor(R.color.font_white));
			holder.originalPriceView.setTextColor(activity.getResources().getColor(R.color.font_white));
			holder.nameView.setTextColor(activity.getResources().getColor(R.color.font_white));
		}else{
			holder.infoLayout.setBackgroundResource(R.drawable.bg_serbag);
			holder.unitPriceView.setTextColor(activity.getResources().getColor(R.color.font_skyblue));
			holder.typeView.setTextColor(activity.getResources().getColor(R.color.font_skyblue));
			holder.originalPriceView.setTextColor(activity.getResources().getColor(R.color.font_skyblue));
			holder.nameView.setTextColor(activity.getResources().getColor(R.color.font_skyblue));
		}
		String unitType = null;
		// Types 1, 2 and 3 pick the month, quarter or year label. Any other type leaves unitType
		// null, so the type text is empty and the original price string is formatted with a null
		// unit.
		switch(productInfo.type){
		case 1:unitType = activity.getString(R.string.package_type_month);break;
		case 2:unitType = activity.getString(R.string.package_type_quarter);break;
		case 3:unitType = activity.getString(R.string.package_type_year);break;
		}
		holder.unitPriceView.setText(String.format(activity.getString(R.string.package_price_discount), DateFormatUtils.formatYuanOptional(productInfo.unitPrice)));
		holder.typeView.setText(unitType);
		// The original price line and the discount icon appear only when the two prices differ.
		// With a unit price of 30 and an original of 45 both are shown; with 30 and 30 both are
		// hidden.
		if(productInfo.unitPrice != productInfo.originalPrice){
			holder.originalPriceLayout.setVisibility(View.VISIBLE);
			holder.originalPriceView.setText(String.format(activity.getString(R.string.package_price_original), DateFormatUtils.formatYuanOptional(productInfo.originalPrice), unitType));
			holder.discountView.setVisibility(View.VISIBLE);
		}else{
			holder.originalPriceLayout.setVisibility(View.GONE);
			holder.discountView.setVisibility(View.GONE);
		}
		holder.nameView.setText(productInfo.name);

		return convertView;
	}
}
