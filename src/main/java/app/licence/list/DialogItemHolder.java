package app.licence.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;

import a.f_2;

public class DialogItemHolder extends f_2 {

    private TextView itemText;
    private LinearLayout typeLayout;

    public DialogItemHolder(View itemView) {

        super(itemView);
        typeLayout = (LinearLayout) itemView.findViewById(R.id.dialogItemLayout);
        itemText = (TextView) itemView.findViewById(R.id.dialogItem);
    }

    public void bind(String content) {

        // Empty content leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(content)) {
            itemText.setText(content);
        }
        // The background follows b(): 0 gets the top style, 3 the bottom style, and any other
        // value the middle style.
        if (b() == 0) {
            typeLayout.setBackgroundResource(R.drawable.dialog_style_top);
        } else if (b() == 3) {
            typeLayout.setBackgroundResource(R.drawable.dialog_style_bottom);
        } else {
            typeLayout.setBackgroundResource(R.drawable.dialog_style);
        }
    }

}
