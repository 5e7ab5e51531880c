/*
 * Builds a bottom dialog from a list of DialogBean items. The constructor inflates the container,
 * adds one button per item in list order, wires the cancel button, then sets the content view and
 * places the window at the bottom. An item button dismisses the dialog before it runs that item's
 * own listener, so the listener runs once the menu is already closing. An item without a listener
 * only closes the menu, and an empty list leaves just the cancel button.
 */
package com.pelnetro.common.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelnetro.common.R;

import java.util.List;

/**
 * A bottom menu of actions (one button each) and a cancel button.
 */
public class PopItemsBottomDialog extends Dialog {

    /** One action of the menu: its label and what a tap does (the menu closes after it). */
    public static class DialogBean {
        private String text;
        private View.OnClickListener onClickListener;

        public void setText(String text) { this.text = text; }
        public String getText() { return text; }
        public void setOnClickListener(View.OnClickListener onClickListener) { this.onClickListener = onClickListener; }
        public View.OnClickListener getOnClickListener() { return onClickListener; }
    }

    public PopItemsBottomDialog(Context context, List<DialogBean> items) {
        super(context, R.style.common_dialog);
        LinearLayout box = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_items_bottom_list, null);
        LinearLayout itemsBox = box.findViewById(R.id.pop_items_list);
        for (final DialogBean bean : items) {
            // attachToRoot is false so the button gets layout params from itemsBox without being
            // added to it yet; the addView call below adds it once.
            Button button = (Button) LayoutInflater.from(context).inflate(R.layout.pop_items_bottom_item, itemsBox, false);
            button.setText(bean.getText());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The listener is read when the tap happens, so a listener set on the bean
                    // after the dialog was built is still used.
                    if (bean.getOnClickListener() != null) {
                        bean.getOnClickListener().onClick(v);
                    }
                }
            });
            itemsBox.addView(button);
        }
        box.findViewById(R.id.pop_items_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(box);
        Window window = getWindow();
        // getWindow may return null, so the bottom gravity and the full-width, content-high layout
        // are only applied when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
