/*
 * Pull-to-refresh list screen, started with a string in the type extra. The base activity handles
 * refreshing and the list itself. This class supplies a vertical linear layout manager and a
 * SelectableWhiteAdapter that is created once and returned on every request.
 */
package com.pelnetro.licence.ui.windowauth;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.licence.adapter.SelectableWhiteAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;

import base.BaseRecyclerAdapter;

public class WindowPastDueActivity extends BaseRefreshPullRecyclerActivity<WindowPastDuePresenter> {
    private SelectableWhiteAdapter pastDueAdapter;

    /**
     * Puts type in the type extra and starts the screen from the given activity.
     */
    public static void start(Activity activity,String type) {
        Intent intent = new Intent(activity, WindowPastDueActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }
    @Override
    protected void injectComponent() {
        getActivityComponent().injectWindowPastDueActivity(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.window_past_due_activity;
    }
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Built on the first call, so repeated createAdapter calls return the same instance.
        if (pastDueAdapter == null) {
            pastDueAdapter=new SelectableWhiteAdapter(false,null,null);
        }
        return pastDueAdapter;
    }
}
