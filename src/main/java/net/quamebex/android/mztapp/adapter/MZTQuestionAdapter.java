/*
 * Shows secret-question choices in a BaseQuickAdapter list, printing each question's name and
 * showing a check icon only on items whose isSelect is true. A tap anywhere on a row reports the
 * row's current adapter position through the nested OnItemClickListener. The adapter never changes
 * any selection itself, so the caller must update isSelect and refresh the list for the icon to
 * move.
 */
package net.quamebex.android.mztapp.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.bean.SecretQuestion;

/**
 * 用户选择安全问题
 */

public class MZTQuestionAdapter extends BaseQuickAdapter<SecretQuestion, BaseViewHolder> {
    private Context context;
    List<SecretQuestion> list = new ArrayList<>();
    MZTQuestionAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(MZTQuestionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MZTQuestionAdapter(Context context, int layoutResId, @Nullable List<SecretQuestion> data) {
        super(layoutResId, data);
        this.context = context;
        this.list = data;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, SecretQuestion item) {
        baseViewHolder.setText(R.id.tvQuestion, item.getDIC_NAME());
        // Both branches set visibility, so a recycled row never keeps the check icon from a
        // previously bound question.
        if (item.isSelect()){
            baseViewHolder.getView(R.id.ivSelect).setVisibility(View.VISIBLE);
        }else{
            baseViewHolder.getView(R.id.ivSelect).setVisibility(View.GONE);
        }
        baseViewHolder.getView(R.id.llItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after binding still takes effect; without
                // one, taps are ignored.
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(baseViewHolder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Receives only the position; the caller looks up the matching SecretQuestion in its own data.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
