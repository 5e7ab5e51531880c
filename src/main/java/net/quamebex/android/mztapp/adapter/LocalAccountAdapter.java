/*
 * Binds account names into rows of a BaseQuickAdapter list, each row showing the account text and
 * a delete icon. The constructor's isLocalAccount flag decides once, for the whole list, whether
 * that icon is visible. Taps on either view go to a single OnItemClickListener2 as the row
 * position plus a flag: true for the delete icon, false for the account text.
 */
package net.quamebex.android.mztapp.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.myinterface.OnItemClickListener2;
import net.quamebex.android.mztapp.utils.MarginUtils;

/**
 * 账号列表的适配器，本地账号时显示删除按钮
 */

public class LocalAccountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Set only at construction and read by convert for every row, so all rows share the same
     * delete-icon visibility.
     */
    private boolean isLocalAccount;
    private Context context;
    OnItemClickListener2 onItemClickListener;
    List<String> list;

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LocalAccountAdapter(Context context, int layoutResId, @Nullable List<String> data, boolean isLocalAccount) {
        super(layoutResId, data);
        this.context = context;
        list = data;
        this.isLocalAccount = isLocalAccount;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, String item) {
        LinearLayout llItem = baseViewHolder.getView(R.id.llItem);
        TextView tvAccount = baseViewHolder.getView(R.id.tvAccount);
        ImageView ivDelete = baseViewHolder.getView(R.id.ivDelete);

        // Background and zero margins on all four sides are applied on every bind, so a recycled
        // row is restyled the same way each time it is reused.
        llItem.setBackgroundResource(R.drawable.mzt_bg_login_edit);
        MarginUtils.setViewMarginDp(context,llItem, 0, 0, 0, 0);
        // Both branches set visibility explicitly, so a recycled row never keeps an icon state
        // from an earlier item.
        if (isLocalAccount){
            ivDelete.setVisibility(View.VISIBLE);
        }else{
            ivDelete.setVisibility(View.GONE);
        }
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, not when the row binds, so it may be
                // set after the list is shown; with none set, taps do nothing.
                if (onItemClickListener != null){
                    // getAdapterPosition is taken at tap time, so it reflects the row's current
                    // place in the adapter; true marks a delete tap.
                    onItemClickListener.onItemClick(baseViewHolder.getAdapterPosition(), true);
                }
            }
        });
        tvAccount.setText(item.toString());
        tvAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    // Same tap-time position as the delete icon, but false tells the caller the
                    // account text itself was chosen.
                    onItemClickListener.onItemClick(baseViewHolder.getAdapterPosition(), false);
                }
            }
        });
    }
}
