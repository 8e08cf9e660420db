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
        // both go to b(), and only the idle state reaches d().
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            fab.b();
        } else {
            fab.d();
        }

        super.onScrollStateChanged(recyclerView,newState);
    }
}
