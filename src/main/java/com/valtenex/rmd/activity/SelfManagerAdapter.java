/*
 * Turns the activity's titles and icons lists into rows, matched by position. The row count comes
 * only from titles, and icons are read only when the list is long enough, so it may be shorter
 * than titles. Rows are recycled through a SelfManagerViewHolder kept in the view's tag.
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

public class SelfManagerAdapter extends BaseAdapter {
    final SelfManagerActivity activity;
    private LayoutInflater inflater = null;

    public SelfManagerAdapter(SelfManagerActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null titles list shows an empty list rather than failing.
        return this.activity.titles != null ? this.activity.titles.size() : 0;
    }

    public Object getItem(int paramInt) {
        return this.activity.titles.get(paramInt);
    }

    public long getItemId(int paramInt) {
        // The position doubles as the id, so ids are not stable if titles changes order.
        return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        SelfManagerViewHolder localSelfManagerViewHolder;
        if (paramView == null) {
            // A holder is built only for a freshly inflated row; a recycled row brings its holder
            // back from the tag.
            localSelfManagerViewHolder = new SelfManagerViewHolder(this);
            paramView = this.inflater.inflate(R.layout.item_selfmanager, null);
            localSelfManagerViewHolder.titleView = ((TextView) paramView.findViewById(R.id.txt_title));
            localSelfManagerViewHolder.imageView = ((ImageView) paramView.findViewById(R.id.img_info));
            paramView.setTag(localSelfManagerViewHolder);
        } else {
            localSelfManagerViewHolder = (SelfManagerViewHolder) paramView.getTag();
        }
        localSelfManagerViewHolder.titleView.setText((CharSequence) this.activity.titles.get(paramInt));
        // Example: 3 titles and 2 icons give row 2 no icon instead of an index error.
        if (this.activity.icons.size() > paramInt) {
            localSelfManagerViewHolder.imageView.setImageResource(((Integer) this.activity.icons.get(paramInt)).intValue());
            return paramView;
        }
        // A null bitmap clears any icon left on a recycled row.
        localSelfManagerViewHolder.imageView.setImageBitmap(null);
        return paramView;
    }
}
