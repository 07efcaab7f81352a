/*
 * Turns the activity's titles, sources and icons lists into rows, matched by position. The row
 * count comes only from titles. Sources and icons are read at the same position only when they are
 * long enough, so they may be shorter than titles. Rows are recycled through a
 * ReportSwitchViewHolder kept in the view's tag.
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

public class ReportSwitchAdapter extends BaseAdapter {
    final ReportSwitchActivity activity;
    private LayoutInflater inflater = null;

    public ReportSwitchAdapter(ReportSwitchActivity activity, Context context) {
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
        // The position doubles as the id, so ids are not stable if the lists change order.
        return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ReportSwitchViewHolder localReportSwitchViewHolder;
        // A holder is built only for a freshly inflated row; a recycled row brings its holder back
        // from the tag.
        if (paramView == null) {
            localReportSwitchViewHolder = new ReportSwitchViewHolder(this);
            paramView = this.inflater.inflate(R.layout.item_reportswitch, null);
            localReportSwitchViewHolder.titleView = ((TextView) paramView.findViewById(R.id.txt_title));
            localReportSwitchViewHolder.fromView = ((TextView) paramView.findViewById(R.id.txt_from));
            localReportSwitchViewHolder.imageView = ((ImageView) paramView.findViewById(R.id.img_info));
            paramView.setTag(localReportSwitchViewHolder);
        } else {
            localReportSwitchViewHolder = (ReportSwitchViewHolder) paramView.getTag();
        }
        localReportSwitchViewHolder.titleView.setText((CharSequence) this.activity.titles.get(paramInt));
        // Example: 2 titles and 1 source give row 1 an empty source text instead of an index
        // error.
        if (this.activity.sources.size() > paramInt) {
            localReportSwitchViewHolder.fromView.setText((CharSequence) this.activity.sources.get(paramInt));
        } else {
            // The text is cleared explicitly because a recycled row may still show another row's
            // source.
            localReportSwitchViewHolder.fromView.setText("");
        }
        if (this.activity.icons.size() > paramInt) {
            localReportSwitchViewHolder.imageView.setImageResource(((Integer) this.activity.icons.get(paramInt)).intValue());
            return paramView;
        }
        // A null bitmap clears any icon left on a recycled row when no icon exists for this
        // position.
        localReportSwitchViewHolder.imageView.setImageBitmap(null);
        return paramView;
    }
}
