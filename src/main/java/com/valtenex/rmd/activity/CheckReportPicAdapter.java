/*
 * Shows the pictures of a report in a list in which a null entry stands for the add-photo slot.
 * Rows reuse a PicItemHolder kept in the view tag. Pictures with a positive id are fetched from
 * picUrl by the activity's imageFetcher. Other pictures are decoded from the path in description,
 * scaled to the activity's imageWidth and imageHeight, and kept in the activity's bitmapCache
 * under that same path. Whether the add slot and the delete icons show depends on
 * activity.editing, so the list has to be redrawn after that flag changes.
 */
package com.valtenex.rmd.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.ReportPic;

import app.core.BitmapUtils;

import java.util.ArrayList;

/**
 * the adapter of report images
 */
class CheckReportPicAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    ArrayList items;

    final CheckReportDetailActivity activity;

    public CheckReportPicAdapter(CheckReportDetailActivity activity, Context context) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList();
    }

    /**
     * Replaces the list reference itself and redraws. A null list shows no items, because getCount
     * treats it as empty.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (items != null ? items.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicItemHolder holder;
        if (convertView == null) {
            holder = new PicItemHolder(this);
            convertView = inflater.inflate(R.layout.item_checkreportpic, null);
            holder.picView = (ImageView) convertView.findViewById(R.id.img_pic);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.img_delete);
            convertView.setTag(holder);
        } else {
            holder = (PicItemHolder) convertView.getTag();
        }

        ReportPic pic = (ReportPic) items.get(position);
        // A null entry is the add-photo cell. It shows the add image only while editing; otherwise
        // it is made INVISIBLE, so it keeps its space but draws nothing.
        if (pic == null) {
            if (activity.editing) {
                convertView.setVisibility(View.VISIBLE);
                holder.picView.setImageResource(R.drawable.btn_manage_addphoto);
                holder.deleteButton.setVisibility(View.INVISIBLE);
            } else {
                convertView.setVisibility(View.INVISIBLE);
            }

        } else {
            convertView.setVisibility(View.VISIBLE);

            // An id above zero loads from picUrl through the fetcher. An id of zero or less is
            // treated as a local file whose path is held in description.
            if (pic.id > 0) {
                activity.imageFetcher.loadImage(pic.picUrl, holder.picView);
            } else {
                Bitmap cacheImage = activity.bitmapCache.get(pic.description);
                // Decoding happens only on a cache miss, so each local file is decoded once for as
                // long as the cache keeps its bitmap.
                if (cacheImage == null) {
                    cacheImage = BitmapUtils.decodeSampled(pic.description, activity.imageWidth, activity.imageHeight);
                    activity.bitmapCache.put(pic.description, cacheImage);
                }
                holder.picView.setImageBitmap(cacheImage);
            }

            if (activity.editing) {
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                holder.deleteButton.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }
}
