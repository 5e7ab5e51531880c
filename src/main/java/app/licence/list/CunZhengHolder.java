/*
 * Fills one timeline-style list row from a CunZhengEntity. bind writes the title, time and content
 * into the three TextViews that the constructor looks up once, and shows or hides the time
 * according to listType. updateDownLine separately toggles the connector line below the row, using
 * the holder's position and a row count.
 */
package app.licence.list;

import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.CunZhengEntity;

import base.BaseViewHolder;

public class CunZhengHolder extends BaseViewHolder {


    private TextView typeInfoText;
    private TextView timeText;
    private TextView contentText;
    private TextView downLine;

    public CunZhengHolder(View itemView) {
        super(itemView);
        typeInfoText = (TextView) itemView.findViewById(R.id.typeInfo);
        timeText = (TextView) itemView.findViewById(R.id.time);
        contentText = (TextView) itemView.findViewById(R.id.content);
        downLine = (TextView) itemView.findViewById(R.id.downLine);
    }

    /**
     * A null entity changes nothing, so a recycled row keeps its old text. For listType "3" the
     * time view is made INVISIBLE rather than GONE, so it keeps its layout space, and its text is
     * still set.
     */
    public void bind(CunZhengEntity data, int count, String listType) {
        if (data != null) {
            typeInfoText.setText(data.title);
            if (listType.equals("3")) {
                timeText.setVisibility(View.INVISIBLE);
            } else {
                timeText.setVisibility(View.VISIBLE);
            }
            timeText.setText(data.occurrenceTime);
            contentText.setText(data.content);
        }
    }

    /**
     * 根据位置判断，更新时间轴
     */
    public void updateDownLine(int count) {
        // The line is hidden when getItemPosition() + 1 equals count. For example, with getItemPosition() = 4 and count 5 the
        // line is hidden.
        if (getItemPosition() + 1 == count) {
            downLine.setVisibility(View.INVISIBLE);
        } else {
            downLine.setVisibility(View.VISIBLE);
        }
    }
}
