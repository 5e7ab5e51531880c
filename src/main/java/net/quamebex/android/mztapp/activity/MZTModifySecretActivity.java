/*
 * Lets the user pick three different security questions, enter an answer for each and submit them.
 * Tapping a question row opens the question picker for a result, passing the row's current choice.
 * The result writes the question's name into the row's text and its code into the row's tag,
 * unless another row already holds that code. Submit checks the rows in order, builds a JSON body
 * and posts it. On success it marks the stored user info as configured, saves it and finishes with
 * RESULT_OK. The three tags are the state shared by the picker results, the duplicate check and
 * the submission.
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
 * 密保问题设置
 */
public class MZTModifySecretActivity extends MZTBaseActivity {

  /**
   * Each question TextView shows the chosen question's name as its text and keeps its code as its
   * view tag; only the tag is compared and sent.
   */
  @BindView(R.id.tv_secret_question1) TextView tvQuestion1;
  @BindView(R.id.et_secret_answer1) EditText etAnswer1;
  @BindView(R.id.tv_secret_question2) TextView tvQuestion2;
  @BindView(R.id.et_secret_answer2) EditText etAnswer2;
  @BindView(R.id.tv_secret_question3) TextView tvQuestion3;
  @BindView(R.id.et_secret_answer3) EditText etAnswer3;

  /**
   * Request codes for the picker: onActivityResult uses them to choose the row to fill, and
   * hasSelected uses them to choose the two other rows to compare against.
   */
  private static final int QUESTION1 = 1;
  private static final int QUESTION2 = 2;
  private static final int QUESTION3 = 3;

  /**
   * Loaded in initData; getJson reads its user id, and the success callback updates it and saves
   * it back.
   */
  private MZTUserInfo MZTUserInfo;

  @Override protected int getLayoutId() {
    return R.layout.mzt_activity_modify_secret;
  }

  @Override protected void initData() {
    // 用户信息
    MZTUserInfo = UserInfoUtils.getUserInfo(this);
  }

  @Override protected String getTitleName() {
    return "密保问题设置";
  }

  @Override protected void initView() {

  }

  @OnClick({ R.id.ll_secret_question1, R.id.ll_secret_question2, R.id.ll_secret_question3,
      R.id.tv_submit }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_secret_question1:
        startActivityForResultX(tvQuestion1, QUESTION1);
        break;
      case R.id.ll_secret_question2:
        startActivityForResultX(tvQuestion2, QUESTION2);
        break;
      case R.id.ll_secret_question3:
        startActivityForResultX(tvQuestion3, QUESTION3);
        break;
      case R.id.tv_submit:
        submitData();
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result other than RESULT_OK leaves the row unchanged. The duplicate check runs before
    // anything is written, so a row never takes a code that another row already holds.
    if (resultCode == RESULT_OK) {
      SecretQuestion info = (SecretQuestion) data.getSerializableExtra("info");
      if (hasSelected(info, requestCode)) {
        ToastUtils.showBad(this, "该密保问题已选择！");
        return;
      }
      if (requestCode == QUESTION1) {
        tvQuestion1.setText(info.getDIC_NAME());
        tvQuestion1.setTag(info.getDIC_VALUE());
      } else if (requestCode == QUESTION2) {
        tvQuestion2.setText(info.getDIC_NAME());
        tvQuestion2.setTag(info.getDIC_VALUE());
      } else if (requestCode == QUESTION3) {
        tvQuestion3.setText(info.getDIC_NAME());
        tvQuestion3.setTag(info.getDIC_VALUE());
      }
    }
  }

  /**
   * 页面切换
   *
   * @param tvQuestion
   * @param requestCode
   */
  private void startActivityForResultX(TextView tvQuestion, int requestCode) {
    // 保密问题类型
    SecretQuestion question = new SecretQuestion();
    // Before any pick the tag was never set, so View.getTag returns null and the picker receives a
    // question with a null code.
    question.setDIC_NAME(tvQuestion.getText().toString().trim());
    question.setDIC_VALUE((String) tvQuestion.getTag());
    Intent intent = new Intent(this, MZTSecretQuestionActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("info", question);
    intent.putExtras(bundle);
    startActivityForResult(intent, requestCode);
    overridePendingTransition(R.anim.mzt_bottom_in, R.anim.mzt_bottom_silent);
  }

  /**
   * 判断某个问题是否已经选择
   *
   * @param question
   * @param requestCode
   * @return
   */
  private boolean hasSelected(SecretQuestion question, int requestCode) {
    // A missing question has nothing to clash with.
    if (question == null) {
      return false;
    }
    // Only the two other rows are checked, so choosing the same question again for the same row is
    // accepted. Example: row 2 holds code A and row 1's picker returns A, so the result is true, a
    // toast shows and row 1 keeps its old value.
    if (requestCode == QUESTION1) {
      if (getString((String) tvQuestion2.getTag()).equals(question.getDIC_VALUE())) {
        return true;
      }
      if (getString((String) tvQuestion3.getTag()).equals(question.getDIC_VALUE())) {
        return true;
      }
    } else if (requestCode == QUESTION2) {
      if (getString((String) tvQuestion1.getTag()).equals(question.getDIC_VALUE())) {
        return true;
      }
      if (getString((String) tvQuestion3.getTag()).equals(question.getDIC_VALUE())) {
        return true;
      }
    } else if (requestCode == QUESTION3) {
      if (getString((String) tvQuestion1.getTag()).equals(question.getDIC_VALUE())) {
        return true;
      }
      if (getString((String) tvQuestion2.getTag()).equals(question.getDIC_VALUE())) {
        return true;
      }
    }
    return false;
  }

  /**
   * 提交密保问题设置信息
   */
  private void submitData() {
    // 密保问题1
    String quesCode1 = (String) tvQuestion1.getTag();
    String quesAnswer1 = etAnswer1.getText().toString().trim();
    // Rows are checked one at a time, question before answer, and the first gap stops the submit
    // so only one message shows. Answers are trimmed, so an answer of only spaces counts as empty.
    if (TextUtils.isEmpty(quesCode1)) {
      ToastUtils.showBad(this, "请选择密保问题1");
      return;
    }
    if (TextUtils.isEmpty(quesAnswer1)) {
      ToastUtils.showBad(this, "请输入密保问题1答案");
      return;
    }
    // 密保问题2
    String quesCode2 = (String) tvQuestion2.getTag();
    String quesAnswer2 = etAnswer2.getText().toString().trim();
    if (TextUtils.isEmpty(quesCode2)) {
      ToastUtils.showBad(this, "请选择密保问题2");
      return;
    }
    if (TextUtils.isEmpty(quesAnswer2)) {
      ToastUtils.showBad(this, "请输入密保问题2答案");
      return;
    }
    // 密保问题3
    String quesCode3 = (String) tvQuestion3.getTag();
    String quesAnswer3 = etAnswer3.getText().toString().trim();
    if (TextUtils.isEmpty(quesCode3)) {
      ToastUtils.showBad(this, "请选择密保问题3");
      return;
    }
    if (TextUtils.isEmpty(quesAnswer3)) {
      ToastUtils.showBad(this, "请输入密保问题3答案");
      return;
    }
    // 加载loading，显示提交
    showLoadingDialog("提交中");
    HashMap<String, String> params = new HashMap<>();
    params.put("POSTPARAM_JSON", getJson(quesCode1, quesAnswer1, quesCode2, quesAnswer2, quesCode3,
        quesAnswer3));
    new MZTOkHttp().postMap("https://gov-services.example:8303/dataset/AppSerController/invokeservice.do",
        params, new MZTOkHttp.OnPostListener() {

      @Override public void onFailure(String msg) {
        hideLoadingDialog();
        ToastUtils.showBad(MZTModifySecretActivity.this, getString(msg));
      }

      @Override public void onSuccess(String result) {
        hideLoadingDialog();
        BaseBean bean = (BaseBean) JsonUtils.toObject(result, BaseBean.class);
        // The reply is parsed into BaseBean, and its success flag decides between finishing and
        // showing the server's message.
        if (bean.isSuccess()) {
          ToastUtils.showOk(MZTModifySecretActivity.this, "密保设置成功！");
          // Sets the configured flag and saves the user info, so later reads of it see the
          // questions as set. RESULT_OK then tells the caller the setup finished.
          MZTUserInfo.setUSER_CONFIGPASS(1);
          UserInfoUtils.setUserInfo(MZTModifySecretActivity.this, MZTUserInfo);
          setResult(RESULT_OK);
          finish();
        } else {
          ToastUtils.showBad(MZTModifySecretActivity.this, getString(bean.getMsg()));
        }
      }
    });
  }

  /**
   * 设置密保json
   *
   * @return
   */
  private String getJson(String quesCode1, String quesAnswer1, String quesCode2, String quesAnswer2,
      String quesCode3, String quesAnswer3) {
    // Builds the body by hand: service code "005", the caller code, the user id, and QUESLIST
    // holding three objects in row order 1, 2, 3. Codes and the user id go between literal quotes
    // as they are. Answers go through JSONObject.quote, which adds the quotes and escapes
    // characters such as quotes and backslashes, so the answer a"b becomes "a\"b".
    StringBuffer sb = new StringBuffer();
    sb.append("{");
    sb.append("\"INVOKESERVICE_CODE\":\"005\",");
    sb.append("\"INVOKECALLER_CODE\":\"" + MZTConstant.INVOKECALLER_CODE + "\",");
    sb.append("\"USER_ID\":\"" + MZTUserInfo.getUSER_ID() + "\",");
    sb.append("\"QUESLIST\":[");
    sb.append("{");
    sb.append("\"PASSQUES_CODE\": \"" + quesCode1 + "\",");
    // 答案为用户输入，需转义
    sb.append("\"PASSQUES_ANSWER\": " + JSONObject.quote(quesAnswer1));
    sb.append("},");
    sb.append("{");
    sb.append("\"PASSQUES_CODE\": \"" + quesCode2 + "\",");
    sb.append("\"PASSQUES_ANSWER\": " + JSONObject.quote(quesAnswer2));
    sb.append("},");
    sb.append("{");
    sb.append("\"PASSQUES_CODE\": \"" + quesCode3 + "\",");
    sb.append("\"PASSQUES_ANSWER\": " + JSONObject.quote(quesAnswer3));
    sb.append("}");
    sb.append("]}");
    return sb.toString();
  }
}
