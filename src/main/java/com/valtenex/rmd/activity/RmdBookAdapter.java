/*
 * Shows a list of ArticleLink items as rows with a formatted title and a picture. setData replaces
 * the list reference and then notifies through the activity's bookAdapter field, so that field
 * must point at this same adapter for the list to refresh. Rows reuse an RmdBookViewHolder kept in
 * the view tag. Pictures load through the activity's imageWorker, and rows without a picture link
 * get a placeholder.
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
import com.valtenex.rmd.model.ArticleLink;

import java.util.ArrayList;

class RmdBookAdapter extends BaseAdapter {
    final RmdBookActivity activity;
    private LayoutInflater inflater = null;
    /**
     * This is a raw list; getView casts each element to ArticleLink, so every element must be one.
     */
    private ArrayList rmdBooks;

    public RmdBookAdapter(RmdBookActivity activity, Context context, ArrayList items) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.rmdBooks = items;
    }

    /**
     * No copy is made: the caller's list is shown directly, so later changes to it reach the
     * adapter.
     */
    public void setData(ArrayList items) {
        this.rmdBooks = items;
        this.activity.bookAdapter.notifyDataSetChanged();
    }

    public int getCount() {
        // A null list shows as empty rather than failing.
        return this.rmdBooks != null ? this.rmdBooks.size() : 0;
    }

    public Object getItem(int paramInt) {
        return this.rmdBooks.get(paramInt);
    }

    public long getItemId(int paramInt) {
        return paramInt;
    }

    @SuppressLint({"InflateParams"})
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        RmdBookViewHolder localRmdBookViewHolder;
        // A holder is built only for a freshly inflated row; a recycled row brings its holder back
        // from the tag.
        if (paramView == null) {
            localRmdBookViewHolder = new RmdBookViewHolder(this);
            paramView = this.inflater.inflate(R.layout.item_rmdbook, null);
            localRmdBookViewHolder.titleView = ((TextView) paramView.findViewById(R.id.txt_title));
            localRmdBookViewHolder.picView = ((ImageView) paramView.findViewById(R.id.img_pic));
            paramView.setTag(localRmdBookViewHolder);
        } else {
            localRmdBookViewHolder = (RmdBookViewHolder) paramView.getTag();
        }
        ArticleLink localArticleLink = (ArticleLink) this.rmdBooks.get(paramInt);
        // The book title is inserted into the rmdbook_name_title format string.
        String str = String.format(this.activity.getString(R.string.rmdbook_name_title), new Object[]{localArticleLink.title});
        localRmdBookViewHolder.titleView.setText(str);
        // A null or empty pic takes the placeholder. Setting it explicitly also clears the picture
        // left on a recycled row.
        if (!TextUtils.isEmpty(localArticleLink.pic)) {
            this.activity.imageWorker.loadImage(localArticleLink.pic, localRmdBookViewHolder.picView);
        } else {
            localRmdBookViewHolder.picView.setImageResource(R.drawable.bg_rmdbook_placeholder_image);
        }
        return paramView;
    }
}
