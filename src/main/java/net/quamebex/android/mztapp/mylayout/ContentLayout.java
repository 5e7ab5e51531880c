/*
 * FrameLayout that overlays its inflated content with a full-size white error label.
 * setContentStatus(1) shows the label and any other value hides it. Tapping the label calls the
 * refresh listener, if one is set.
 */
package net.quamebex.android.mztapp.mylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 内容容器：状态 0 显示内容，状态 1 显示加载失败提示，点提示重新加载
 */
public class ContentLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final TextView errorView;
    private OnRefreshListener onRefreshListener;

    public ContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        errorView = new TextView(context);
        errorView.setText("页面加载失败，点击重新加载");
        errorView.setGravity(Gravity.CENTER);
        errorView.setBackgroundColor(0xFFFFFFFF);
        errorView.setVisibility(GONE);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after inflation so the label is the last child; it draws on top of the XML
        // children and its opaque white background hides them. Views built in code without
        // inflation never get the label.
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setContentStatus(int status) {
        errorView.setVisibility(status == 1 ? VISIBLE : GONE);
    }
}
