/*
 * Shows a centered list of options with one marked as the current choice. Picking an item passes
 * its position to the caller's listener and always dismisses the dialog. initData creates the list
 * and a StringBuffer and hands both to the adapter; setData later fills both in place. show sets
 * the window size just before the dialog appears.
 */
package net.quamebex.android.mztapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.adapter.MZTSelectDialogAdapter;
import net.quamebex.android.mztapp.myinterface.OnMZTItemClickListener;
import net.quamebex.android.mztapp.utils.ScreenUtils;

public class MZTSelectDialog extends Dialog {

    private Context context;
    /**
     * The same buffer object is passed to the adapter in initData, so text appended later in
     * setData reaches the adapter without reassigning the field.
     */
    private StringBuffer initValue = new StringBuffer();
    private int initPosition = 0;
    private TextView tvTitle;
    private ImageView ivClose;
    private List<String> list;
    private RecyclerView rvContent;
    private MZTSelectDialogAdapter adapter;
    private OnMZTItemClickListener listener;
    private LinearLayoutManager layoutManager;

    public MZTSelectDialog(@NonNull Context context) {
        super(context, R.style.mzt_Dialog);
        initData(context);
        initView();
    }

    public MZTSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initData(context);
        initView();
    }

    private void initData(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
        this.adapter = new MZTSelectDialogAdapter(context, list, initValue);
        this.adapter.setOnItemClickListener(new OnMZTItemClickListener() {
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
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.mzt_dialog_select, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        rvContent = (RecyclerView) view.findViewById(R.id.rv_content);
        rvContent.setAdapter(adapter);
        rvContent.setLayoutManager(layoutManager);
        setContentView(view);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public MZTSelectDialog setData(String title, List<String> list, String value) {
        // Finds the first entry equal to value: for value "B" and list [A, B, C], initPosition
        // becomes 1. With no match it keeps its earlier value, which is 0 on a new dialog; a null
        // value throws here.
        for (int i = 0; i < list.size(); i++) {
            if (value.equals(list.get(i))) {
                initPosition = i;
                break;
            }
        }
        // Appended after any entries already held in the adapter's list.
        this.list.addAll(list);
        // 初始选中的内容
        initValue.append(value);
        tvTitle.setText(title);
        rvContent.scrollToPosition(initPosition);
        return this;

    }


    public MZTSelectDialog setOnItemClickListener(OnMZTItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Width is fixed at 250 dp through ScreenUtils.dp2px; the attributes are set before
        // super.show() so the first layout uses them.
        params.width = ScreenUtils.dp2px(context, 250.0F);
        // 如果超过7个，设置高度为 330
        if (list.size() > 7) {
            params.height = ScreenUtils.dp2px(context, 330.0F);
        }
        win.setAttributes(params);
        super.show();
    }


}
