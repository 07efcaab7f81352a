/*
 * Applies one page of book results to RmdBookActivity. The firstPage flag is fixed at construction
 * and decides whether books is cleared, and keyword reset from recCreateDate, before the page is
 * appended. A separate callback is therefore needed for a reload and for a next-page request.
 * After appending, the number of books held is compared with the server count to decide whether
 * pull-up loading stays enabled.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valtenex.rmd.response.ConsultWikiListRequest;

class RmdBookCallback extends RequestCallback {
    final RmdBookActivity activity;
    /**
     * true replaces the shown books; false appends to them.
     */
    private boolean firstPage = false;

    public RmdBookCallback(RmdBookActivity activity, boolean paramBoolean) {
        this.activity = activity;
        this.firstPage = paramBoolean;
    }

    /**
     * Failure runs the same dismissProgress and refreshGrid.onRefreshComplete() as success, then handles the error
     * and shows the error view.
     */
    @Override
    public void onFailure(ErrorEvent paramError) {
        this.activity.dismissProgress();
        this.activity.refreshGrid.onRefreshComplete();
        this.activity.showError(paramError);
        this.activity.showErrorView();
    }

    public void onRmdBookLoaded(ConsultWikiListRequest paramConsultWikiListRequest) {
        this.activity.dismissProgress();
        this.activity.refreshGrid.onRefreshComplete();
        if (this.firstPage) {
            this.activity.books.clear();
            // Only the first page sets keyword; later pages leave it unchanged.
            this.activity.keyword = paramConsultWikiListRequest.recCreateDate;
        }
        this.activity.books.addAll(paramConsultWikiListRequest.getConsultWikiList());
        // Example: with count 45 and pages of 20, after two pages 40 < 45 keeps Mode.BOTH and
        // loadingMore true. The third page reaches 45 and switches to PULL_FROM_START.
        if (activity.books.size() < paramConsultWikiListRequest.count) {
            this.activity.loadingMore = true;
            this.activity.refreshGrid.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            activity.loadingMore = false;
            this.activity.refreshGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // updateView runs last, so it sees both the updated list and the new mode.
        this.activity.updateView();
    }

    @Override
    public void onSuccess(Object paramObject) {
        onRmdBookLoaded((ConsultWikiListRequest) paramObject);
    }
}
