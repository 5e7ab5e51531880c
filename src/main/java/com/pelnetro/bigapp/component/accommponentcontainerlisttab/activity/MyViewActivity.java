/*
 * Activity that shows the myview_main layout with its text set from a string resource, and keeps a
 * static reference to the live instance. From start_up it asks the second module, through the
 * router, to open its activity and logs the result that comes back.
 */
package com.pelnetro.bigapp.component.accommponentcontainerlisttab.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentcontainerlisttab.R;

/**
 * 展示我的vie.
 */
public class MyViewActivity extends Activity {
    /**
     * Set in onCreate and cleared in onDestroy. getInstance returns null when no instance is alive,
     * and otherwise the latest instance.
     */
    private static MyViewActivity instance;
    private static final int REQUEST_SECOND_CODE = 1102;

    public static MyViewActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myview_main);
        TextView title_tv = (TextView) findViewById(R.id.demo_textview);
        title_tv.setText(getString(R.string.my_view_text));

        // Set only after the layout and text are in place, so code reaching the activity through
        // getInstance finds its views ready.
        instance = this;

    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance that is destroyed after a newer one started
        // from clearing the newer reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
    //跳转第二个module
    public void  start_up(View  view){
                    // 1. 构建ACUri实例，调用second模块的startSecondActivity方法
                    ACUri uri = new ACUri(
                                    "second://activity/startSecondActivity"+
                                                    "?param=view"+"&requestCode="+REQUEST_SECOND_CODE);
                    // 2. 调用, 并打印回调结果
                    ACRouter.getACRouter().getmClient().invoke(this, uri, new RouterCallback() {
                        @Override
                        public void callback(Result result) {
                            Log.i("callback", result + "");
                        }
                    });
            }
}
