/*
 * List adapter for GoodsInfoDetailActivity showing one row per CouponLog. Each row shows a
 * creation date, the goods type with a signed count, the kind of operation and a validity period.
 * Rows alternate between two backgrounds and text colours by position, and recycled views keep
 * their GoodsInfoDetailViewHolder in the view tag. The goodsType and handleType codes select
 * string resources, and handleType also picks the sign and whether the validity line is visible.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.CouponLog;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;

/**
 * 显示服务购买和使用记录的适配器
 *
 */
class GoodsInfoDetailAdapter extends BaseAdapter {
    final GoodsInfoDetailActivity activity;

    private LayoutInflater inflater = null;

    /**
     * May be null, in which case getCount reports zero, but getItem and getView assume a list is
     * present.
     */
    private ArrayList<CouponLog> items;

    public GoodsInfoDetailAdapter(GoodsInfoDetailActivity act, Context context,
                                  ArrayList<CouponLog> items) {
        this.activity = act;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setItems(ArrayList<CouponLog> items) {
        this.items = items;
        // The refresh goes through the activity's goodsAdapter field rather than this instance.
        activity.goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row position is used as the id.
        return arg0;
    }

    @SuppressLint({"SimpleDateFormat", "InflateParams"})
    @Override
    public View getView(final int position, View convertView,
                        final ViewGroup parent) {
        GoodsInfoDetailViewHolder holder;
        // view重用
        if (convertView == null) {
            holder = new GoodsInfoDetailViewHolder(this);
            // The row is inflated without a parent, so the root layout params from the XML are
            // ignored. The lint warning for this is suppressed above.
            convertView = inflater.inflate(R.layout.item_goodsinfodetail, null);
            holder.layout = (RelativeLayout) convertView
                    .findViewById(R.id.layout_detail);
            holder.createTimeView = (TextView) convertView
                    .findViewById(R.id.txt_create_time);
            holder.typeCountView = (TextView) convertView
                    .findViewById(R.id.txt_goods_type_and_count);
            holder.handleTypeView = (TextView) convertView
                    .findViewById(R.id.txt_handle_type);
            holder.validityView = (TextView) convertView
                    .findViewById(R.id.txt_can_use_time);
            // Storing the holder in the tag lets recycled rows reuse the looked-up views.
            convertView.setTag(holder);
        } else {
            holder = (GoodsInfoDetailViewHolder) convertView
                    .getTag();
        }

        CouponLog item = items.get(position);
        // Even positions get the title background with white text, and odd positions get the gray
        // background with black text. Both branches set all four colours because a recycled row
        // keeps whatever colours its previous position set.
        if (position % 2 == 0) {
            holder.layout.setBackgroundResource(R.drawable.bg_dialog_title);
            holder.createTimeView.setTextColor(activity.getResources()
                    .getColor(R.color.font_white));
            holder.typeCountView.setTextColor(activity.getResources()
                    .getColor(R.color.font_white));
            holder.handleTypeView.setTextColor(activity.getResources()
                    .getColor(R.color.font_white));
            holder.validityView.setTextColor(activity.getResources()
                    .getColor(R.color.font_white));
        } else {
            holder.layout
                    .setBackgroundResource(R.drawable.bg_data_edit_gray);
            holder.createTimeView.setTextColor(activity.getResources()
                    .getColor(R.color.font_black));
            holder.typeCountView.setTextColor(activity.getResources()
                    .getColor(R.color.font_black));
            holder.handleTypeView.setTextColor(activity.getResources()
                    .getColor(R.color.font_black));
            holder.validityView.setTextColor(activity.getResources()
                    .getColor(R.color.font_black));
        }

        // The creation time is shown as year-month-day joined by dashes, and the validity bounds
        // use dots. Parsing and formatting are both delegated to DateFormatUtils.
        holder.createTimeView.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(item.createTime), "yyyy-MM-dd"));
        holder.validityView.setText(
                String.format(activity.getString(R.string.goodsinfodetail_validity_period_title),
                        DateFormatUtils.formatDate(DateFormatUtils.parseDate(item.canUseStart), "yyyy.MM.dd"),
                        DateFormatUtils.formatDate(DateFormatUtils.parseDate(item.canUseEnd), "yyyy.MM.dd")));

        String goodsTypeText;
        // Codes 1, 2 and 3 are the same three service types counted in GoodsInfoAdapter, and any
        // other code uses the unknown title. The chosen string is later used as a format pattern,
        // not as plain text.
        switch (item.goodsType) {
            case 1:
                goodsTypeText = activity.getString(R.string.goodsinfodetail_goods_type_picandword_title);
                break;

            case 2:
                goodsTypeText = activity.getString(R.string.goodsinfodetail_goods_type_phone_title);
                break;

            case 3:
                goodsTypeText = activity.getString(R.string.goodsinfodetail_goods_type_increase_title);
                break;
            default:
                goodsTypeText = activity.getString(R.string.goodsinfodetail_goods_type_unknown_title);
                break;
        }

        String countSymbol;
        // Buy (1) and side order (4) get the plus mark, use (2) and cancel (3) get the minus mark,
        // and other codes get no sign. The validity line stays visible for 1, 2 and 4. It becomes
        // INVISIBLE, still taking its space, for 3 and any other code. Every branch sets
        // visibility because recycled rows keep the previous state.
        switch (item.handleType) {
            case 1:
                countSymbol = activity.getString(R.string.mark_plus);
                holder.handleTypeView
                        .setText(activity.getString(R.string.goodsinfodetail_handle_type_buy_title));
                holder.validityView.setVisibility(View.VISIBLE);
                break;

            case 2:
                countSymbol = activity.getString(R.string.mark_minus);
                holder.handleTypeView
                        .setText(activity.getString(R.string.goodsinfodetail_handle_type_use_title));
                holder.validityView.setVisibility(View.VISIBLE);
                break;

            case 3:
                countSymbol = activity.getString(R.string.mark_minus);
                holder.handleTypeView
                        .setText(activity.getString(R.string.goodsinfodetail_handle_type_cancel_title));
                holder.validityView.setVisibility(View.INVISIBLE);
                break;
            case 4:
                countSymbol = activity.getString(R.string.mark_plus);
                holder.handleTypeView
                        .setText(activity.getString(R.string.goodsinfodetail_handle_type_sideorder_title));
                holder.validityView.setVisibility(View.VISIBLE);
                break;
            default:
                countSymbol = "";
                holder.handleTypeView
                        .setText(activity.getString(R.string.goodsinfodetail_handle_type_other_title));
                holder.validityView.setVisibility(View.INVISIBLE);
                break;
        }

        // The goods type string receives the sign and then the count as its two arguments. For
        // example, handleType 2 with goodsCount 3 passes the minus mark and 3.
        holder.typeCountView.setText(String.format(goodsTypeText, countSymbol,
                item.goodsCount));

        return convertView;
    }
}
