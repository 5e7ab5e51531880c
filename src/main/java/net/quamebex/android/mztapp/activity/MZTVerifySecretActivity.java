/*
 * Lets the signed-in user prove a security question before changing it. Tapping the question row
 * opens a picker for a result. The chosen question's display name goes into the text view and its
 * id into that view's tag, and submit reads the tag back together with the typed answer.
 * submitData checks both, wraps them in one JSON string under POSTPARAM_JSON and posts it. On a
 * success reply it opens the modify screen, returns RESULT_OK to its caller and closes. The user
 * info loaded in initData supplies the user id for the request.
 */
package net.quamebex.android.mztapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.bean.SecretQuestion;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.ToastUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

import org.json.JSONObject;

/**
 * 验证密保问题
 *
 */
public class MZTVerifySecretActivity extends MZTBaseActivity {

  @BindView(R.id.tv_secret_question)
  TextView tvQuestion;
  @BindView(R.id.et_secret_answer)
  EditText etAnswer;

  private MZTUserInfo MZTUserInfo;
  /**
   * Request codes are matched in onActivityResult. QUESTION marks a launch of the question picker.
   */
  private static final int QUESTION = 0x01;
  private static final int NEXT_QUESTION = 0x02;

  @Override
  protected int getLayoutId() {
    return R.layout.mzt_activity_verify_secret;
  }

  @Override
  protected void initData() {
    MZTUserInfo = UserInfoUtils.getUserInfo(this);
  }

  @Override
  protected void initView() {

  }

  /**
   * 点击事件
   */
  @OnClick({R.id.ll_secret_question, R.id.tv_verify})
  public void onClick(View v) {
    switch (v.getId()) {
      // 选择密保问题
      case R.id.ll_secret_question:
        startActivityForResultX(tvQuestion, QUESTION);
        break;

      case R.id.tv_verify:
        submitData();
        break;
    }
  }

    /**
     * 跳转选择结果
     */
  private void startActivityForResultX(TextView target, int requestCode) {
    SecretQuestion secretQuestion = new SecretQuestion();
    // The current text and tag are sent so the picker can see the existing choice; before any pick
    // the tag may be null.
    secretQuestion.setDIC_NAME(target.getText().toString().trim());
    secretQuestion.setDIC_VALUE((String) target.getTag());
    Intent itn = new Intent(this, MZTSecretQuestionActivity.class);
    Bundle b = new Bundle();
    b.putSerializable("info", secretQuestion);
    itn.putExtras(b);
    startActivityForResult(itn, requestCode);
    overridePendingTransition(R.anim.mzt_bottom_in, R.anim.mzt_bottom_silent);
  }

    /**
     * 选择结果
     */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case QUESTION:
        if (resultCode == RESULT_OK) {
          // Only an OK result is read for the "info" extra, so a cancelled pick leaves the
          // previous question and tag as they were.
          SecretQuestion info = (SecretQuestion) data.getSerializableExtra("info");
          tvQuestion.setText(info.getDIC_NAME());
          tvQuestion.setTag(info.getDIC_VALUE());
        }
        break;
      case NEXT_QUESTION:
        // An OK result on this code is passed straight up to this screen's caller, and the screen
        // closes.
        if (resultCode == RESULT_OK) {
          setResult(RESULT_OK);
          finish();
        }
        break;
    }
  }

    /**
     * 提交数据
     */
  private void submitData() {
    // The tag holds the question id set in onActivityResult. It stays null until a question is
    // picked, and TextUtils.isEmpty counts that as empty.
    String questionId = (String) tvQuestion.getTag();
    String answer = etAnswer.getText().toString().trim();

    if (TextUtils.isEmpty(questionId)) {
      ToastUtils.showBad(this, "请选择密保问题");
      return;
    }

    if (TextUtils.isEmpty(answer)) {
      ToastUtils.showBad(this, "请输入密保问题答案");
      return;
    }

    // Both callbacks hide this dialog, so every outcome of the request closes it.
    showLoadingDialog("提交中");
    HashMap<String, String> params = new HashMap<>();
    params.put("POSTPARAM_JSON", getJson(questionId, answer));
    new MZTOkHttp().postMap("https://portal.example:8303/dataset/AppSerController/invokeservice.do", params, new MZTOkHttp.OnPostListener() {
      @Override
      public void onFailure(String failMsg) {
        hideLoadingDialog();
        ToastUtils.showBad(MZTVerifySecretActivity.this, getString(failMsg));
      }

      @Override
      public void onSuccess(String info) {
        hideLoadingDialog();
        BaseBean info2 = (BaseBean) JsonUtils.toObject(info, BaseBean.class);
        if (info2.isSuccess()) {
          // The modify screen is started before this one finishes, so the user lands there while
          // the caller still receives RESULT_OK.
          startActivity(new Intent(MZTVerifySecretActivity.this, MZTModifySecretActivity.class));
          ToastUtils.showOk(MZTVerifySecretActivity.this, "密保验证成功！");
          setResult(RESULT_OK);
          finish();
        } else {
          ToastUtils.showBad(MZTVerifySecretActivity.this, getString(info2.getMsg()));
        }
      }
    });
  }

  /**
   * 创建参数
   * @return String 验证密保是json参数
   */
  private String getJson(String questionId, String answer) {
    StringBuilder sb = new StringBuilder();
    // The JSON is assembled by hand. Only the answer goes through JSONObject.quote, which adds the
    // surrounding quotes and escapes, so a"b becomes "a\"b". The question id and user id are
    // placed between literal quotes as they are.
    sb.append("{\"INVOKESERVICE_CODE\":\"042\",\"INVOKECALLER_CODE\":\"")
        .append(MZTConstant.INVOKECALLER_CODE)
        .append("\",\"USER_ID\":\"")
        .append(MZTUserInfo.getUSER_ID())
        .append("\",\"QUESLIST\":[{\"PASSQUES_CODE\": \"")
        .append(questionId)
        .append("\",\"PASSQUES_ANSWER\": ")
        .append(JSONObject.quote(answer) + "}]}");
    return sb.toString();
  }

  @Override
  protected String getTitleName() {
    return "验证密保问题";
  }

}
