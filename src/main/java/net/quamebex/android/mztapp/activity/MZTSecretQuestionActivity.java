/*
 * Fetches a list of security questions from the service, shows it, and returns the one the user
 * taps to the caller. initData reads the current choice from the "info" extra, attaches the
 * adapter to an empty list and starts the request. When the response arrives, matching entries are
 * flagged as selected, appended to that same list and the adapter is refreshed. initView hooks
 * item clicks, which put the tapped question into a result intent under "info", set RESULT_OK and
 * finish with the custom exit animation.
 */
package net.quamebex.android.mztapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.adapter.MZTQuestionAdapter;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.bean.SecretQuestion;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.ToastUtils;

public class MZTSecretQuestionActivity extends MZTBaseActivity {
    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;
    /**
     * The adapter is built over this list and notified after it is filled in place, so the field
     * is never reassigned.
     */
    List<SecretQuestion> mListQuestion = new ArrayList<>();
    MZTQuestionAdapter adapter;
    /**
     * Overwritten in initData by the "info" extra before the response handler reads it.
     */
    private SecretQuestion secretQuestion = new SecretQuestion();

    @Override
    protected int getLayoutId() {
        return R.layout.mzt_activity_secret_question;
    }

    @Override
    protected String getTitleName() {
        return "密保问题";
    }

    @Override
    protected void initData() {
        secretQuestion = (SecretQuestion) getIntent().getSerializableExtra("info");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvQuestion.setLayoutManager(manager);
        adapter = new MZTQuestionAdapter(this, R.layout.mzt_item_secret_question, mListQuestion);
        rvQuestion.setAdapter(adapter);
        getSecrectQuestion();
    }

    @Override
    protected void initView() {
        // The adapter is created in initData, so this relies on initData running before initView.
        adapter.setOnItemClickListener(new MZTQuestionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                // position indexes mListQuestion directly, which matches the rows shown because
                // the adapter shares that list.
                b.putSerializable("info", mListQuestion.get(position));
                intent.putExtras(b);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void getSecrectQuestion() {
        showLoadingDialog("获取中");
        Map<String, Object> map = new HashMap<>();
        map.put("INVOKESERVICE_CODE", "004");
        map.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        map.put("TYPE_CODE", "PASSQUES");
        Map<String, String> params = new HashMap<>();
        // The whole request map travels as one JSON string in the POSTPARAM_JSON form field.
        params.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(map));
        MZTOkHttp mztOkHttp = new MZTOkHttp();
        mztOkHttp.postMap("https://service.example:8303/dataset/AppSerController/invokeservice.do", params, new MZTOkHttp.OnPostListener() {
            @Override
            public void onSuccess(String result) {
               hideLoadingDialog();
                BaseBean resBean = (BaseBean) JsonUtils.toObject(result, BaseBean.class);
                if (resBean.isSuccess()) {
                    // The question list is read from the "datas" entry of the response data.
                    List<SecretQuestion> secretQuestions = JsonUtils.listFromJson(JsonUtils.toString(resBean.getData(), "datas"), SecretQuestion.class);
                    // With no prior choice, the first question is preselected. Otherwise each
                    // question whose DIC_VALUE equals the prior one is flagged. For example, a
                    // prior value equal to the third item's flags only that item, and a value
                    // matching nothing leaves no row selected.
                    if (TextUtils.isEmpty(secretQuestion.getDIC_VALUE())) {
                        if (secretQuestions.size() != 0) {
                            secretQuestions.get(0).setSelect(true);
                        }
                    } else {
                        for (SecretQuestion question : secretQuestions) {
                            if (question.getDIC_VALUE().equals(secretQuestion.getDIC_VALUE())) {
                                question.setSelect(true);
                            }
                        }
                    }
                    // This appends rather than replaces. The request is issued only from initData,
                    // so the list is filled once per creation.
                    mListQuestion.addAll(secretQuestions);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showBad(MZTSecretQuestionActivity.this, resBean.getMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTSecretQuestionActivity.this, msg);
            }
        });

    }

    @Override
    public void finish() {
        // The transition is set after super.finish, so every exit, including an item click, uses
        // the same animation.
        super.finish();
        overridePendingTransition(R.anim.mzt_bottom_silent, R.anim.mzt_bottom_out);
    }
}
