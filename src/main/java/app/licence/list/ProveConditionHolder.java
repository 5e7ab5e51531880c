/*
 * Shows one condition row: bind writes the entity's value into the single title TextView found in
 * the constructor, and does nothing for a null entity.
 */
package app.licence.list;

import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.ProveConditionItemEntity;

import base.BaseViewHolder;

public class ProveConditionHolder extends BaseViewHolder {

    private TextView titleText;

    public ProveConditionHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.prove_condition_tv_title);
    }

    public void bind(ProveConditionItemEntity data, int position) {
        if (data == null) {
            return;
        }
        titleText.setText(data.value);
    }

}
