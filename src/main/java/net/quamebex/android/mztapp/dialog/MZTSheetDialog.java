/*
 * Bottom sheet that lists strings in a RecyclerView. The constructor builds the adapter over a
 * list the dialog owns, wires item taps and the cancel label, pins the window to the bottom and
 * applies the mzt_BottomStyle window animations. setData refills that list and notifies the
 * adapter, and setOnClickListener stores the caller's callback; both return the dialog so calls
 * can chain before show(). An item tap forwards its position and view to the callback, if one is
 * set, and then dismisses.
 */
package net.quamebex.android.mztapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.adapter.dialog.MZTSheetDialogAdapter;
import net.quamebex.android.mztapp.myinterface.OnMZTItemClickListener;

/**
 * 底部选项框：点选一项回调其位置后关闭，取消直接关闭
 */
public class MZTSheetDialog extends Dialog {

    /**
     * Passed to the adapter in the constructor and afterwards only cleared and refilled, never
     * reassigned.
     */
    private final List<String> list = new ArrayList<>();
    private final MZTSheetDialogAdapter adapter;
    private OnMZTItemClickListener listener;

    public MZTSheetDialog(@NonNull Context context) {
        super(context, R.style.mzt_Dialog);
        adapter = new MZTSheetDialogAdapter(context, list);
        adapter.setOnClickListener(new OnMZTItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The callback is optional; the dialog dismisses after a tap whether or not one is
                // set.
                if (listener != null) {
                    listener.onItemClick(position, view);
                }
                dismiss();
            }
        });
        View view = LayoutInflater.from(context).inflate(R.layout.mzt_dialog_sheet, null);
        RecyclerView rvContent = (RecyclerView) view.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(adapter);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.mzt_BottomStyle);
    }

    @Override
    protected void onStart() {
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows; the window is then stretched to full width and wrapped to content height.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public MZTSheetDialog setData(List<String> data) {
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
        return this;
    }

    public MZTSheetDialog setOnClickListener(OnMZTItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
