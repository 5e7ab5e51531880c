/*
 * Holder for one material row: name, update time and a status badge chosen from state, with taps
 * passed to MaterialListener.onItemClick except for state "4" rows, which are dimmed and ignore
 * taps.
 */
package app.licence.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialEntity;

import base.BaseViewHolder;

public class MaterialHolder extends BaseViewHolder {

    private LinearLayout itemLyout;
    private TextView name;
    private TextView time;
    private ImageView state;

    public MaterialHolder(View itemv) {
        super(itemv);
        itemLyout = itemv.findViewById(R.id.listItem);
        name = itemv.findViewById(R.id.materialName);
        time = itemv.findViewById(R.id.date);
        state = itemv.findViewById(R.id.materialStatus);
    }

    public void bind(final MaterialEntity item, final MaterialListener listener) {
        if (item != null) {
            // Empty name or time leaves the view's current text in place.
            if (!TextUtils.isEmpty(item.materialName)) {
                name.setText(item.materialName);
            }
            if (!TextUtils.isEmpty(item.updateTime)) {
                time.setText(item.updateTime);
            }
            // Routed through dispatchItemClick, so the state check happens at tap time.
            itemLyout.setOnClickListener(v -> dispatchItemClick(listener, item, v));
            // Background and full opacity are reset on each bind, so a reused view that showed a
            // dimmed state "4" row looks normal again.
            itemLyout.setBackgroundResource(R.drawable.materiallist);
            name.setAlpha(1.0f);
            time.setAlpha(1.0f);
            // States "1" and "2" hide the badge and "3" shows the sign_fail badge; any other value
            // leaves the badge as the reused view had it.
            if ("1".equals(item.state)) {
                state.setVisibility(View.GONE);
            } else if ("2".equals(item.state)) {
                state.setVisibility(View.GONE);
            } else if ("3".equals(item.state)) {
                state.setVisibility(View.VISIBLE);
                state.setImageResource(R.drawable.sign_fail);
            } else if ("4".equals(item.state)) {
                // 状态 4 的条目置灰，且不响应点击
                state.setVisibility(View.VISIBLE);
                state.setImageResource(R.drawable.siging);
                itemLyout.setBackgroundResource(R.drawable.materiallist);
                name.setAlpha(0.3f);
                time.setAlpha(0.3f);
            }
        }
    }

    /**
     * Calls onItemClick only with a non-null listener and a state other than "4"; for example a
     * state "3" row reaches the listener and a state "4" row does not.
     */
    private static void dispatchItemClick(MaterialListener l, MaterialEntity item, View v) {
        if (l != null) {
            boolean isExpired = "4".equals(item.state);
            if (!isExpired) {
                l.onItemClick(v, item);
            }
        }
    }


}
