/*
 * A text entry on the licence home that opens BzBCollectLicenseActivity when tapped; it shows
 * centred text in the theme colour with equal padding on all sides.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.ui.collect.BzBCollectLicenseActivity;

/**
 * The licence home's "collect a licence" entry, shown when the user may collect licences: a tap opens BzBCollectLicenseActivity.
 */
public class AddBzCollectLicenseView extends TextView {

    public AddBzCollectLicenseView(final Context context) {
        super(context);
        setText("领取证照");
        setGravity(Gravity.CENTER);
        // The theme colour is parsed once, when the view is built. The string must be in a form
        // Color.parseColor accepts, or the constructor throws.
        setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
        // Converts 16dp to pixels, for example 32 px at density 2.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BzBCollectLicenseActivity.start(context);
            }
        });
    }
}
