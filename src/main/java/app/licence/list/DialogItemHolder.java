/*
 * Shows one option row of a dialog list. bind sets the row text and picks a background drawable
 * for the row from the row's position, so the first, last and middle rows can be styled
 * differently.
 */
package app.licence.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;

import base.BaseViewHolder;

public class DialogItemHolder extends BaseViewHolder {

    private TextView itemText;
    private LinearLayout typeLayout;

    public DialogItemHolder(View itemView) {

        super(itemView);
        typeLayout = (LinearLayout) itemView.findViewById(R.id.dialogItemLayout);
        itemText = (TextView) itemView.findViewById(R.id.dialogItem);
    }

    /**
     * A null or empty string leaves the text as it was, but the background is still set, so the
     * style follows the position even then.
     */
    public void bind(String content) {

        if (!TextUtils.isEmpty(content)) {
            itemText.setText(content);
        }
        // The background follows getItemPosition(): 0 gets the top style, 3 the bottom style, and any other
        // value the middle style.
        if (getItemPosition() == 0) {
            typeLayout.setBackgroundResource(R.drawable.dialog_style_top);
        } else if (getItemPosition() == 3) {
            typeLayout.setBackgroundResource(R.drawable.dialog_style_bottom);
        } else {
            typeLayout.setBackgroundResource(R.drawable.dialog_style);
        }
    }

}
