package com.alvonix.mynotes;

import android.widget.AbsListView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Fling is the only state routed to hide(); idle and touch scrolling both go to show(), so show() runs
 * again as soon as a fling stops.
 */
class FabScrollListener implements AbsListView.OnScrollListener {

    final ActivityListNote note;
    final FloatingActionButton fab;

    FabScrollListener(ActivityListNote activityListNote, FloatingActionButton floatingActionButton) {
        note = activityListNote; fab = floatingActionButton;
    }

    //Hide the button while flinging, show it in any other state

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (scrollState ==  AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            fab.hide();
        } else {
            fab.show();
        }
    }
}
