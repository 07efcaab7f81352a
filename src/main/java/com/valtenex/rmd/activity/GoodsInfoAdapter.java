/*
 * List adapter for GoodsInfoActivity that renders one row per DoctorInfo. Each row shows the name,
 * hospital, department and title, head image, an authorization icon and a text summarising
 * remaining counts of three service types. Rows reuse inflated views through a GoodsInfoViewHolder
 * kept in the view tag. Head images load through the activity's imageLoader, and setItems swaps
 * the backing list and then refreshes through the activity's goodsAdapter field.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DoctorInfo;
import com.valtenex.rmd.model.UserGoods;

import java.util.ArrayList;

/**
 * 显示医生信息及剩余服务次数的适配器
 */
class GoodsInfoAdapter extends BaseAdapter {
    final GoodsInfoActivity activity;

    private LayoutInflater inflater = null;

    /**
     * May be null, in which case getCount reports zero, but getItem and getView assume a list is
     * present.
     */
    private ArrayList<DoctorInfo> items;

    public GoodsInfoAdapter(GoodsInfoActivity act, Context context,
                            ArrayList<DoctorInfo> items) {
        this.activity = act;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setItems(ArrayList<DoctorInfo> items) {
        this.items = items;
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
        // The position doubles as the id, so ids follow row order rather than the data.
        return arg0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        GoodsInfoViewHolder holder;
        // view重用
        if (convertView == null) {
            holder = new GoodsInfoViewHolder(this);
            // The row is inflated without a parent, so the root layout params in the row XML are
            // not applied. The lint warning for this is suppressed above.
            convertView = inflater.inflate(R.layout.item_consultswitch, null);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.txt_dr_name);
            holder.hospitalText = (TextView) convertView
                    .findViewById(R.id.txt_dr_hospital);
            holder.departmentText = (TextView) convertView
                    .findViewById(R.id.txt_dr_department_and_title);
            holder.headImage = (ImageView) convertView
                    .findViewById(R.id.img_dr_headpath);
            holder.authorizeImage = (ImageView) convertView
                    .findViewById(R.id.img_authorize_status);
            holder.leftCountText = (TextView) convertView
                    .findViewById(R.id.txt_leftcount);
            // The holder travels with the view in its tag, so recycled rows skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (GoodsInfoViewHolder) convertView
                    .getTag();
        }

        DoctorInfo info = items.get(position);

        holder.nameText.setText(info.drName);
        holder.hospitalText.setText(info.drHospital);
        holder.departmentText
                .setText(new StringBuilder(String.valueOf(info.drDepartment)).append("  ")
                        .append(info.drTitle).toString());
        if (!TextUtils.isEmpty(info.drHeadPath)) {

            activity.imageLoader.loadImage(info.drHeadPath, holder.headImage);
        } else {
            holder.headImage.setImageResource(R.drawable.icon_drhead_default_big);
        }
        // Only status 1 counts as authorized, and any other value shows the unauthorized icon.
        holder.authorizeImage.setImageResource(info.authorizeStatus == 1 ? R.drawable.icon_authorized
                : R.drawable.icon_unauthorized);

        int increaseCount = 0;
        int phoneCount = 0;
        int picAndWordCount = 0;

        // Only entries with useStatus 1 count. Types 1, 2 and 3 fill the picture-and-word, phone
        // and increase counts, and other types are ignored. A later entry of the same type
        // overwrites rather than adds: two used type-2 entries with counts 3 and 5 give phoneCount
        // 5.
        for (UserGoods item : (ArrayList<UserGoods>) info.getStatistics()) {
            if (item.useStatus == 1) {
                switch (item.goodsType) {
                    case 1:
                        picAndWordCount = item.goodsCount;
                        break;

                    case 2:
                        phoneCount = item.goodsCount;
                        break;

                    case 3:
                        increaseCount = item.goodsCount;
                        break;
                }
            }
        }

        StringBuffer sb = new StringBuffer(
                activity.getString(R.string.goodsinfo_leftcount_title));
        // The picture-and-word count is always shown, even at zero, and is followed by a line
        // break.
        sb.append(
                String.format(
                        activity.getString(R.string.goodsinfo_leftcount_picandword_title),
                        picAndWordCount)).append("\n");

        // Phone and increase counts appear only when positive, separated by three spaces when both
        // appear. For example, phone 2 and increase 0 append only the phone text.
        if (phoneCount > 0) {
            sb.append(
                    String.format(String.format(
                            activity.getString(R.string.goodsinfo_leftcount_phone_title),
                            phoneCount)));
            if (increaseCount > 0) {
                sb.append("   ");
            }
        }

        if (increaseCount > 0) {
            sb.append(
                    String.format(String.format(
                            activity.getString(R.string.goodsinfo_leftcount_increase_title),
                            increaseCount)));
        }
        holder.leftCountText.setText(sb.toString());

        return convertView;
    }
}
