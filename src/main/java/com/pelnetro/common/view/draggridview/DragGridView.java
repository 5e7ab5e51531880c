package com.pelnetro.common.view.draggridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A grid of pictures. The press time that starts dragging a cell (setDragResponseMS) and the view the drag is
 * drawn over (setParent) are kept; cells are not moved by dragging here, the order is the adapter's.
 */
public class DragGridView extends GridView {

    private ViewGroup parent;
    private long dragResponseMS = 1000;
    private boolean hasLoadMore;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    public void setDragResponseMS(long dragResponseMS) {
        this.dragResponseMS = dragResponseMS;
    }

    /** The last cell is the "add" cell while more pictures may be added. */
    public void setHasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
    }
}
