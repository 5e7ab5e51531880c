/*
 * Shows one authorization record: the title, content and authorized time from a FootprintEntity,
 * in three TextViews that are looked up once when the holder is created.
 */
package app.licence.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.FootprintEntity;

import base.BaseViewHolder;

public class FootprintHolder extends BaseViewHolder {

    private TextView titleText;
    private TextView contentText;
    private TextView timeText;
    public FootprintHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.itemTitle);
        contentText = (TextView) itemView.findViewById(R.id.authoContent);
        timeText = (TextView) itemView.findViewById(R.id.authoTime);
    }

    /**
     * Each field is written only when it is non-empty, so an empty or null field leaves whatever
     * that view showed before; a null entity changes nothing.
     */
    public void bind(FootprintEntity data){
        if (data != null){
            if (!TextUtils.isEmpty(data.title)){
                titleText.setText(data.title);
            }
            if (!TextUtils.isEmpty(data.content)){
                contentText.setText(data.content);
            }
            if (!TextUtils.isEmpty(data.authorizedTime)){
                timeText.setText(data.authorizedTime);
            }
        }
    }
}
