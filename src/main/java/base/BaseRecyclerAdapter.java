/*
 * Lays out a list as header views, then either the data rows or a single status row, then footer
 * views, then an optional load-more row, and works out each position's kind from that order. Row
 * holders are made by reflection from the second type argument of the concrete subclass. Paging
 * runs on flags: binding the load-more row calls the load listener once, and setData, addData,
 * loadMoreComplete or showLoadResult clear the loading flag so the next page can be asked for.
 * Every change calls notifyDataSetChanged, so the whole list is rebound each time.
 */
package base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnetro.licence.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base adapter of the licence lists: one row layout, rows bound by {@link #convert}, optional
 * header and footer views, a load-more footer and an empty / network-error row.
 * The row holder H is made from the row layout through its (View) constructor.
 */
public abstract class BaseRecyclerAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * TYPE_HEADER and TYPE_FOOTER are base values: header i gets 100000 + i and footer i gets
     * 200000 + i, so up to 100000 of each fit before the ranges overlap, and onCreateViewHolder
     * gets the index back by subtraction.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;
    private static final int TYPE_LOAD_MORE = 300000;
    private static final int TYPE_STATE = 300001;

    /**
     * state picks the text of the single status row, which shows only while data is empty.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_NET_ERROR = 2;

    private final int layoutId;
    /**
     * setData replaces this list rather than clearing it, so a list taken earlier from getData no
     * longer follows the adapter after that.
     */
    private List<T> data = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    private OnItemClickListener onItemClickListener;
    private OnLoadListener2 onLoadListener;
    private boolean loadMoreEnabled;
    /**
     * loading is true from the call to onLoadMore until one of the clearing methods runs; while it
     * is true, binding the load-more row again asks for nothing.
     */
    private boolean loading;
    private boolean footerShown;
    /**
     * noMoreData switches the load-more row to the no-more text and stops further onLoadMore
     * calls.
     */
    private boolean noMoreData;
    private int state = STATE_NONE;
    private int firstState;

    public BaseRecyclerAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Fills one row with its item.
     */
    protected abstract void convert(H holder, T item);

    public List<T> getData() {
        return data;
    }

    public void setData(Collection<? extends T> items) {
        // The items are copied, so later changes to the caller's collection do not reach the list;
        // null gives an empty list, and the status row is reset.
        data = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
        loading = false;
        state = STATE_NONE;
        notifyDataSetChanged();
    }

    public void setNewData(Collection<? extends T> items) {
        setData(items);
    }

    public void addData(Collection<? extends T> items) {
        // An empty or null page returns before loading is cleared, so the caller must then call
        // loadMoreComplete or showLoadResult, or the load-more row never asks again.
        if (items == null || items.isEmpty()) return;
        data.addAll(items);
        loading = false;
        state = STATE_NONE;
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        // position is a data index with headers not counted, as passed to OnItemClickListener; an
        // index out of range throws IndexOutOfBoundsException.
        data.remove(position);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        removeAt(position);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void addHeader(View view) {
        // A header view is added only once, but addFooterView has no such check.
        if (!headers.contains(view)) {
            headers.add(view);
        }
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        addHeader(view);
    }

    public void removeAllHeaderView() {
        headers.clear();
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Asks the listener for the next page when the last row comes into view.
     */
    public void setOnLoadListener(OnLoadListener2 listener, RecyclerView recyclerView) {
        this.onLoadListener = listener;
        this.loadMoreEnabled = true;
    }

    public void enableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        // Disabling marks the list complete, so the load-more row shows the no-more text; enabling
        // clears that mark. The row still appears only with a listener and at least one item.
        noMoreData = !enable;
        footerShown = true;
        notifyDataSetChanged();
    }

    public void showFooter() {
        footerShown = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        footerShown = false;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        loading = false;
        notifyDataSetChanged();
    }

    public void finishLoadMore() {
        loadMoreComplete();
    }

    /**
     * Kept for the fragment that owns the list (0: the list is shown afresh).
     */
    public void setFirstState(int firstState) {
        this.firstState = firstState;
    }

    public void showEmptyView() {
        state = STATE_EMPTY;
        notifyDataSetChanged();
    }

    public void showNetErrorView() {
        state = STATE_NET_ERROR;
        notifyDataSetChanged();
    }

    /**
     * isLoad false: the last page has come; the footer says so and no more pages are asked.
     */
    public void showLoadResult(boolean isLoad) {
        loading = false;
        noMoreData = !isLoad;
        loadMoreEnabled = isLoad;
        footerShown = true;
        // Example: a first page that returns empty with isLoad false sets the empty state, so the
        // status row replaces the rows and the load-more row stays hidden.
        if (!isLoad && data.isEmpty()) state = STATE_EMPTY;
        notifyDataSetChanged();
    }

    private boolean showsState() {
        return data.isEmpty() && state != STATE_NONE;
    }

    private boolean showsLoadFooter() {
        // The load-more row needs a listener and at least one data row, so an empty list never
        // starts paging from the footer.
        return footerShown && onLoadListener != null && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Example: one header, three items, no footers and a shown load footer give 1 + 3 + 0 + 1
        // = 5; with no items and state EMPTY the same adapter gives 1 + 1 + 0 + 0 = 2.
        return headers.size() + (showsState() ? 1 : data.size()) + footers.size() + (showsLoadFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are consumed in layout order: with one header and three items, position 4
        // leaves 0 after the header and the three rows, no footer matches, and TYPE_LOAD_MORE is
        // returned.
        if (position < headers.size()) return TYPE_HEADER + position;
        position -= headers.size();
        int body = showsState() ? 1 : data.size();
        if (position < body) return showsState() ? TYPE_STATE : TYPE_ITEM;
        position -= body;
        if (position < footers.size()) return TYPE_FOOTER + position;
        return TYPE_LOAD_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType >= TYPE_HEADER && viewType < TYPE_FOOTER) {
            // Each header and footer is a single View, so it is removed from any former parent
            // before a new holder takes it; a View that still has a parent cannot be added again.
            return new BaseViewHolder(detach(headers.get(viewType - TYPE_HEADER)));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_LOAD_MORE) {
            return new BaseViewHolder(detach(footers.get(viewType - TYPE_FOOTER)));
        }
        if (viewType == TYPE_LOAD_MORE || viewType == TYPE_STATE) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            // 16 dp converted to pixels through the screen density.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(text);
        }
        // Only TYPE_ITEM is left here; the row layout is inflated without being attached, and
        // createHolder wraps it.
        return createHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    @SuppressWarnings("unchecked")
    private H createHolder(View view) {
        Class<?> holderClass = holderClass(getClass());
        try {
            // H needs a constructor that takes just a View. setAccessible lets a private one
            // serve, but a non-static inner class has no such constructor, so creation ends in
            // IllegalStateException.
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (H) constructor.newInstance(view);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
    }

    private static Class<?> holderClass(Class<?> type) {
        // Walks up from the runtime class to the class that directly extends BaseRecyclerAdapter.
        // For FooAdapter extends BaseRecyclerAdapter<Item, FooHolder> it returns FooHolder; if the
        // second argument is a type variable there is no match, and plain BaseViewHolder is used.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) superType;
                if (p.getRawType() == BaseRecyclerAdapter.class && p.getActualTypeArguments()[1] instanceof Class) {
                    return (Class<?>) p.getActualTypeArguments()[1];
                }
            }
        }
        return BaseViewHolder.class;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_STATE) {
            ((TextView) holder.itemView).setText(state == STATE_NET_ERROR ? R.string.licence_list_net_error : R.string.licence_list_empty);
            return;
        }
        if (type == TYPE_LOAD_MORE) {
            ((TextView) holder.itemView).setText(noMoreData ? R.string.licence_list_no_more : R.string.licence_list_loading);
            // loading is set before the listener is called, so a rebind of the same row before the
            // page arrives does not ask a second time.
            if (loadMoreEnabled && !noMoreData && !loading && onLoadListener != null) {
                loading = true;
                onLoadListener.onLoadMore();
            }
            return;
        }
        if (type != TYPE_ITEM) return;
        // index is fixed at bind time, so a click reports the data position the row had when it
        // was last bound.
        final int index = position - headers.size();
        holder.setItemPosition(index);
        // A null listener clears any click handler that a recycled row may still carry.
        holder.itemView.setOnClickListener(onItemClickListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(BaseRecyclerAdapter.this, v, index);
            }
        });
        convert((H) holder, data.get(index));
    }

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface OnItemClickListener3 extends OnItemClickListener {
    }

    public interface ServiceClickListener {
        void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface OnLoadListener2 {
        void onLoadMore();
    }
}
