package com.alvonix.mynotes;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

class FabRecyclerScrollListener extends RecyclerView.OnScrollListener {

    final ActivityMainNew activity;
    final FloatingActionButton fab;

    FabRecyclerScrollListener(ActivityMainNew activity, FloatingActionButton fab) {
        this.activity = activity;
        this.fab = fab;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        // Unlike the list-view listener, touch dragging also counts here. Dragging and settling
        // both go to hide(), and only the idle state reaches show().
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            fab.hide();
        } else {
            fab.show();
        }

        super.onScrollStateChanged(recyclerView,newState);
    }
}
