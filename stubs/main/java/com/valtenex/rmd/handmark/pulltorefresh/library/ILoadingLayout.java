// Stands in for the pull-to-refresh library (Android-PullToRefresh): the loading-layout proxy of
// PullToRefreshBase, reduced to the one member the app calls.
package com.valtenex.rmd.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    /**
     * Sets the line under the state text of the header, e.g. the time of the last update.
     */
    void setLastUpdatedLabel(CharSequence label);
}
