package com.pelnetro.licence.ui.web;

import android.content.Context;
import android.content.Intent;

/**
 * A web page shown inside the app under a title: the web screen, opened under this name by the
 * protocol link, the signing pages and the aggregated forms.
 */
public class WebActivity extends MaterialWebActivity {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(MaterialWebActivityPresenter.WEB_URL, url);
        intent.putExtra(MaterialWebActivityPresenter.TITLE, title);
        context.startActivity(intent);
    }
}
