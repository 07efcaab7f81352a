/*
 * Stores the tapped book in the activity's selectedBook, then calls openBookDetail. That method
 * must read selectedBook rather than receive the position. The tap position indexes books
 * directly.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.ArticleLink;

class RmdBookItemClickListener implements AdapterView.OnItemClickListener {
    final RmdBookActivity activity;

    RmdBookItemClickListener(RmdBookActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        this.activity.selectedBook = ((ArticleLink) this.activity.books.get(paramInt));
        this.activity.openBookDetail();
    }
}
