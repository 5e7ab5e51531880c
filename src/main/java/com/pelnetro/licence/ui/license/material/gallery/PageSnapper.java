/*
 * Adds page-change reporting to a snap helper. Once attached to a list, it waits for each scroll
 * to come to rest and asks the snap helper which child view sits at the snap point. When that
 * child's adapter position differs from the remembered one, it stores the position and calls the
 * listener. The remembered position starts at 0, so a first settle on page 0 is not reported.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps the gallery to one picture at a time and tells the listener the position of the picture that settled in
 * the middle, once each time it changes.
 */
public class PageSnapper extends ToggleLinearSnapHelper {

    public interface PageChangeListener {
        void onPageSelected(int position);
    }

    private int position;
    private PageChangeListener pageChangeListener;

    /**
     * Lets the caller set the remembered page, for example after jumping to a picture in code, so
     * that a later settle on it does not call the listener.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void attachToRecyclerView(final RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Only an idle list has a settled page, so the dragging and settling states are
                // skipped.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || rv.getLayoutManager() == null) {
                    return;
                }
                View snapView = findSnapView(rv.getLayoutManager());
                if (snapView == null) {
                    return;
                }
                int current = rv.getLayoutManager().getPosition(snapView);
                if (current != RecyclerView.NO_POSITION && current != position) {
                    position = current;
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageSelected(current);
                    }
                }
            }
        });
    }
}
