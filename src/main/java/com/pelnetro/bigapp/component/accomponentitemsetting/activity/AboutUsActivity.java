/*
 * Shows one centred 16sp text view with the application name and, on a second line, the label 版本
 * followed by the installed version name, under the centred title 关于我们; the view is built in code
 * and no layout file is used.
 */
package com.pelnetro.bigapp.component.accomponentitemsetting.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.utils.ApkUtils;

/** About: the app's name and version. */
public class AboutUsActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView about = new TextView(this);
        about.setGravity(Gravity.CENTER);
        about.setTextSize(16);
        about.setText(StaticApplication.getAppName() + "\n版本 " + ApkUtils.getVerName(this));
        setContentView(about);
        setCenterTitle("关于我们");
    }
}
