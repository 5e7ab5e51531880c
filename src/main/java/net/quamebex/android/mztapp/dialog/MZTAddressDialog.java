/*
 * Shows a list of strings as a bottom sheet spanning the screen width. Tapping an item passes its
 * position to the caller's listener and closes the dialog; the close icon also closes it. Each
 * constructor must run initData before initView, because initView attaches the adapter and layout
 * manager that initData creates. Callers then fill and label the dialog through the chained
 * setData, setTitle and setOnClickListener before showing it.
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
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.adapter.MZTSheetDialogAdapter;
import net.quamebex.android.mztapp.myinterface.OnMZTItemClickListener;

public class MZTAddressDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String title;
    private TextView tvTitle;
    private ImageView ivClose;
    private RecyclerView rvContent;
    private List<String> list = new ArrayList<>();
    private MZTSheetDialogAdapter adapter;
    private OnMZTItemClickListener listener;
    private LinearLayoutManager layoutManager;

    public MZTAddressDialog(@NonNull Context context) {
        super(context, R.style.mzt_Dialog);
        initData(context);
        initView();
    }

    public MZTAddressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initData(context);
        initView();
    }

    /**
     * The adapter keeps a reference to this list, so later updates must change its contents in
     * place rather than replace the field.
     */
    private void initData(Context context) {
        this.context = context;
        this.list = new ArrayList<String>();
        this.adapter = new MZTSheetDialogAdapter(context, list);
        // The internal listener forwards the click only if the caller set one, but it dismisses
        // the dialog in every case.
        this.adapter.setOnClickListener(new OnMZTItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (listener != null) {
                    listener.onItemClick(position, view);
                }
                dismiss();
            }
        });
        this.layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.mzt_dialog_address, null);
        rvContent = (RecyclerView) view.findViewById(R.id.rv_content);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        rvContent.setAdapter(adapter);
        rvContent.setLayoutManager(layoutManager);
        setContentView(view);
        setProperty();
        ivClose.setOnClickListener(this);
    }

    /**
     * Pins the window to the bottom edge and applies the bottom-sheet animation style.
     */
    private void setProperty() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.mzt_BottomStyle);
    }

    @Override
    protected void onStart() {
        // A color value of 0 is fully transparent, so only the inflated layout's own background
        // shows; the window then takes the full width and only the height its content needs.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Clears and refills the shared list, scrolls back to the top and tells the adapter to redraw.
     * The caller's items are copied in, so later changes to the caller's list have no effect here.
     */
    public MZTAddressDialog setData(List<String> list) {
        this.list.clear();
        this.list.addAll(list);
        rvContent.scrollToPosition(0);
        adapter.notifyDataSetChanged();
        return this;
    }

    public MZTAddressDialog setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
        return this;
    }

    public MZTAddressDialog setOnClickListener(OnMZTItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

}
