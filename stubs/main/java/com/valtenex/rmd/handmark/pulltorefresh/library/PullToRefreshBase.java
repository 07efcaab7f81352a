// Stands in for the pull-to-refresh library (Android-PullToRefresh): a vertical layout holding a
// small state header, the refreshable view and a small state footer. A drag down at the top (or up
// at the end) past a threshold starts a refresh and calls the OnRefreshListener2.
package com.valtenex.rmd.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_PULL_UP = "上拉加载更多";
    private static final String TEXT_RELEASE = "松开刷新";
    private static final String TEXT_REFRESHING = "正在刷新…";
    private static final String TEXT_LOADING = "正在加载…";

    private T refreshableView;
    private TextView headerView;
    private TextView footerView;
    private CharSequence lastUpdatedLabel;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> refreshListener;
    private boolean refreshing;
    private boolean dragging;
    private boolean pullingDown;
    private float downY;
    private final int touchSlop;
    private final int threshold;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A release after a fixed 48 dp of raw finger travel starts a refresh here. The library
        // instead divides the travel by a friction factor and compares it with the size of its
        // loading layout.
        threshold = (int) (48 * getResources().getDisplayMetrics().density);
        headerView = createStateView(context);
        footerView = createStateView(context);
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(View.NO_ID);
        // The layout's visibility belongs to this wrapper, which the callers show and hide.
        refreshableView.setVisibility(VISIBLE);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView createStateView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(12);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setVisibility(GONE);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the content is at its top, so a drag down may start a refresh. */
    protected abstract boolean isReadyForPullStart();

    /** True when the content is at its end, so a drag up may start a refresh. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Only the OnRefreshListener2 form is accepted here, while the library also accepts the
     * single-method OnRefreshListener.
     */
    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener = listener;
    }

    /**
     * Both flags are ignored, and the label only ever shows in the header, because showState adds
     * it only there. The library's proxy sets the label on the start layout, the end layout or
     * both, as the flags choose.
     */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                lastUpdatedLabel = label;
            }
        };
    }

    private final Runnable pullDownCall = new Runnable() {
        @Override
        public void run() {
            if (refreshing && refreshListener != null) {
                refreshListener.onPullDownToRefresh(PullToRefreshBase.this);
                if (refreshing) {
                    showState(headerView, TEXT_REFRESHING);
                }
            }
        }
    };

    /**
     * Shows the refreshing state in the header, then calls the listener's onPullDownToRefresh
     * from the message queue unless onRefreshComplete comes first.
     */
    public final void setRefreshing() {
        if (!refreshing) {
            refreshing = true;
            showState(headerView, TEXT_REFRESHING);
            footerView.setVisibility(GONE);
            post(pullDownCall);
        }
    }

    /**
     * Ends the refreshing state and hides the header and footer.
     */
    public final void onRefreshComplete() {
        removeCallbacks(pullDownCall);
        refreshing = false;
        dragging = false;
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
    }

    private void startRefresh(boolean fromStart) {
        refreshing = true;
        if (fromStart) {
            showState(headerView, TEXT_REFRESHING);
            footerView.setVisibility(GONE);
        } else {
            showState(footerView, TEXT_LOADING);
            headerView.setVisibility(GONE);
        }
        if (refreshListener != null) {
            if (fromStart) {
                refreshListener.onPullDownToRefresh(this);
            } else {
                refreshListener.onPullUpToRefresh(this);
            }
        }
        if (fromStart && refreshing) {
            // The listener usually sets a new last-updated label.
            showState(headerView, TEXT_REFRESHING);
        }
    }

    private void showState(TextView view, String state) {
        if (view == headerView && lastUpdatedLabel != null) {
            view.setText(state + "\n" + lastUpdatedLabel);
        } else {
            view.setText(state);
        }
        view.setVisibility(VISIBLE);
    }

    /** Starts a drag when the move goes the way the mode and the content position allow. */
    private boolean checkDragStart(float dy) {
        if (dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
            pullingDown = true;
            dragging = true;
        } else if (dy < -touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
            pullingDown = false;
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || !(mode.allowsStart() || mode.allowsEnd())) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDragStart(event.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || !(mode.allowsStart() || mode.allowsEnd())) {
            return false;
        }
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || checkDragStart(dy)) {
                    boolean past = Math.abs(dy) >= threshold;
                    if (pullingDown) {
                        showState(headerView, past ? TEXT_RELEASE : TEXT_PULL);
                    } else {
                        showState(footerView, past ? TEXT_RELEASE : TEXT_PULL_UP);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= threshold) {
                        startRefresh(pullingDown);
                    } else {
                        onRefreshComplete();
                    }
                }
                return true;
        }
        return dragging;
    }
}
