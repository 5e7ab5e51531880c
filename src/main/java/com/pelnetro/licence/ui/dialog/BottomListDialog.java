/*
 * Shows a list of strings in a bottom-anchored dialog with a Cancel button. onCreate inflates the
 * layout, sizes the content panel and attaches a DialogItemAdapter to the XRecyclerView.
 * bindListeners then routes Cancel and item clicks to optional listeners and dismisses the dialog
 * after each. Back-key presses are consumed, so the dialog closes through its buttons, an item
 * click or an explicit dismiss call.
 */
package com.pelnetro.licence.ui.dialog;

import base.BaseRecyclerAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.licence.list.DialogItemAdapter;
import app.licence.list.DialogItemHolder;

import com.pelnetro.licence.R;
import com.pelnetro.licence.util.DensityUtil;
import com.pelnetro.licence.view.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BottomListDialog extends Dialog {


    private Context context;
    private LinearLayout contentLayout;
    private BaseRecyclerAdapter<String, DialogItemHolder> adapter;
    private XRecyclerView recyclerView;
    private Button cancelButton;
    /**
     * Replaced by the list given to the constructor; that same list object is handed to the
     * adapter in initViews.
     */
    private List<String> items = new ArrayList<>();
    private View.OnClickListener cancelListener;
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener;
    /**
     * Written by setOutsideCancelable; initViews does not read it.
     */
    private boolean outsideCancelable = true;

    /**
     * Listeners may be set before or after show, because both are read at click time.
     */
    public BottomListDialog(@NonNull Context context, List<String> items) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_content_circle);

        initViews();
        bindListeners();
    }

    private void bindListeners() {
        // Must run after initViews, which creates the adapter and finds cancelButton.
        cancelButton.setOnClickListener(this::onCancelClicked);
        adapter.setOnItemClickListener(this::onItemClicked);
        setOnKeyListener(BottomListDialog::onBackKey);
    }


    private void onCancelClicked(View view) {
        if (cancelListener != null) {
            cancelListener.onClick(view);
        }
        dismiss();
    }

    /**
     * Forwards the adapter's click and position before dismissing, so the listener runs while the
     * dialog is still showing.
     */
    private void onItemClicked(BaseRecyclerAdapter parent, View v, int pos) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, v, pos);
        }
        dismiss();
    }

    private static boolean onBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The down and up events of a single back press both have a repeat count of zero and are
        // consumed here, so back does not cancel the dialog. Auto-repeat events fall through to
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        } else {
            return false;
        }
    }

    private void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.bottomDialogLayout);
        recyclerView = (XRecyclerView) findViewById(R.id.contentRecy);
        cancelButton = (Button) findViewById(R.id.cancelBtn);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        // The panel width is the screen width minus 16dp as converted by DensityUtil, with an 8dp
        // gap below the panel.
        lp.width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, 16.0F);
        lp.bottomMargin = DensityUtil.dp2px(context, 8.0F);
        contentLayout.setLayoutParams(lp);

        // This runs on first show, so outside-touch cancelling stays off unless
        // setOutsideCancelable is called after the dialog has been shown.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        // The layout manager and divider are added only when the adapter is first created, so a
        // repeated pass does not stack dividers.
        if (adapter == null) {
            adapter = new DialogItemAdapter(R.layout.dialog_item);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }

        adapter.setData(items);
        recyclerView.setAdapter(adapter);
    }


    public void setOutsideCancelable(boolean cancelable) {
        outsideCancelable = cancelable;
        // Takes effect on the dialog window at once.
        setCanceledOnTouchOutside(outsideCancelable);
    }

    public void setItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

}
