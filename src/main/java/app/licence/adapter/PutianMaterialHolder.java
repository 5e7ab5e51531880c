/*
 * Holder for one material row of the signing list: it shows the name and creation time and a badge
 * for the signing state, and forwards every tap to ItemClickListener when one is given.
 */
package app.licence.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.PutianMaterialEntity;

import base.BaseViewHolder;

public class PutianMaterialHolder extends BaseViewHolder {

    private LinearLayout itemLyout;
    private TextView name;
    private TextView time;
    private ImageView state;

    public PutianMaterialHolder(View itemv) {
        super(itemv);
        itemLyout = itemv. findViewById(R.id.listItem);
        name = itemv. findViewById(R.id.materialName);
        time =itemv. findViewById(R.id.date);
        state = itemv. findViewById(R.id.materialStatus);
    }

    public void bind(final PutianMaterialEntity item, final ItemClickListener listener) {
        if (item != null) {
            // Background is reset on each bind, since views are reused.
            itemLyout.setBackgroundResource(R.drawable.materiallist);
            // Empty name or creation time leaves the previous text.
            if (!TextUtils.isEmpty(item.materialName)) {
                name.setText(item.materialName);
            }
            if (!TextUtils.isEmpty(item.createTime)) {
                time.setText(item.createTime);
            }
            // Unlike MaterialHolder, taps are forwarded for every state; with a null listener they
            // are ignored.
            itemLyout.setOnClickListener(v -> {
                if (listener!=null){
                    listener.onItemclickListener(v,item);
                }
            });
            // Only "0", "1" and "2" are handled; any other state leaves the badge as the reused
            // view had it.
            if ("0".equals(item.state)) {
                //未签名
                state.setVisibility(View.VISIBLE);
                state.setImageResource(R.drawable.stay_sign);
            } else if ("1".equals(item.state)) {
                //已签名
                state.setVisibility(View.GONE);
            } else if ("2".equals(item.state)) {
                //签名失败
                state.setVisibility(View.VISIBLE);
                state.setImageResource(R.drawable.sign_fail);
            }
        }
    }
}
