/*
 * Reuses the text edit screen to collect feedback and posts it as JSON to the feedback endpoint.
 * onCreate writes the title, a limit of 200 and the hint into its own intent, then relabels the
 * save button as submit. submit sends the app id, the site area code and the trimmed text, and it
 * closes the screen only on success.
 */
package com.pelnetro.bigapp.component.accomponentitemfeedback.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.http.BaseParamsInits;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.bigapp.component.accomponentitemfeedback.R;

/**
 * 意见反馈：输入反馈内容，提交到服务器
 */
public class FeedbackActivity extends TextEditActivity {

    public static final String FEEDBACK = CommonConfig.getServiceUrl() + "/tongplatform/common/social/v1/feedback/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These extras are written before super.onCreate, so they are already in the intent when
        // the parent's setup runs.
        getIntent().putExtra(KEY_ACTIVITY_TITLE, "意见反馈");
        getIntent().putExtra(KEY_REMAIN_WORD_COUNT, 200);
        getIntent().putExtra(KEY_WORD_HINT, "请输入您的意见或建议");
        super.onCreate(savedInstanceState);
        getSaveButton().setText("提交");
        getSaveButton().setOnClickListener(v -> submit());
    }

    private void submit() {
        EditText editText = (EditText) findViewById(R.id.edit_content);
        JsonObject params = new JsonObject();
        params.addProperty("appId", BaseParamsInits.getAppId());
        params.addProperty("siteAreaCode", BaseParamsInits.getSiteAreaCode());
        // The text is trimmed, and an entry left empty is still sent.
        params.addProperty("content", editText.getText().toString().trim());
        AppHttpUtils.postJson(this, FEEDBACK, params, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject jsonResult) {
                ToastUtils.show(FeedbackActivity.this, "提交成功，感谢您的反馈");
                // The screen closes only on success. On failure it shows a toast and stays open
                // with the text still in place.
                finish();
            }

            @Override
            public boolean onSysFail(JsonObject jsonResult) {
                ToastUtils.show(FeedbackActivity.this, "提交失败");
                return true;
            }
        }, "正在提交");
    }
}
