/*
 * Result screen that shows the string from the data extra in both the info view and the result
 * view, and closes when the finish button is pressed.
 */
package com.pelnetro.licence.ui.windowauth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;

public class WindowAuthSuessActivity extends BaseActivity<WindowAuthSuessPresenter> {
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.tv_result)
    TextView tv_result;

    /**
     * data travels as a string extra and may be null.
     */
    public static void start(Context context,String data) {
        Intent intent = new Intent(context, WindowAuthSuessActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extra is read after super.onCreate, because showResult needs info and tv_result to
        // be bound.
        super.onCreate(savedInstanceState);
        if(getIntent().getStringExtra("data")!=null) {
            showResult(getIntent().getStringExtra("data"));
        }
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectWindowAuthSuessActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.window_auth_suess;
    }
    public void showResult(String result) {
        // A null or empty result leaves both views with the text from the layout.
        if(result!=null&&!result.equals("")) {
            info.setText(result);
            tv_result.setText(result);
        }
    }

    @OnClick(R.id.btn_finish)
    public void onViewClicked() {
        this.finish();
    }
}
