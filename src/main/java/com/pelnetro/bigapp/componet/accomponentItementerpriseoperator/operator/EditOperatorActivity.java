/*
 * Shows one operator's details, fetched by the id passed in the intent, and lets the user delete
 * the operator or, after switching to edit mode, save. The intent's type string sets the mode. In
 * "1" the edit button and time row are visible and commit asks to delete. In "2" both are hidden
 * and commit saves. With "0" the layout is left as inflated and commit does nothing. onCreate
 * reads the extras, binds views, applies the type, then requests the detail asynchronously, and
 * updateDetail fills the views when it arrives. A delete or update answered with content true
 * finishes with RESULT_OK.
 */
package com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.operator;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.InnochinaServiceConfig;
import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.R;
import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.dto.EnterpriseAgentDetailDTO;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.innochina.core.entity.params.base.IDParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditOperatorActivity extends CommonActivity {
    /**
     * Request code for callers to pass to startAction and match in onActivityResult.
     */
    public final static int EDIT_OPERATOR_CODE = 8100;
    View btnEdit;
    Button btnCommit;
    LinearLayout lineTime;
    List<MyData> list = new ArrayList<>();
    /**
     * Assigned only by initEditFragment and otherwise null, which is why the edit click checks it
     * before forwarding the new type.
     */
    OperatorEditFragment operatorEditFragment;
    String type, title, id;
    TextView tvName, tvPhone, tvTime;
    CircleImageView imgIcon;
    /**
     * Set from the detail response. It stays null until that arrives or if the response carries no
     * data.
     */
    EnterpriseAgentDetailDTO info;
    /**
     * The extras keys must match the ones onCreate reads. A request_code of 0 or less, for example
     * 0, starts the activity without expecting a result.
     */
    public static void startAction(Activity act, String title, String type, String id, int request_code) {
        Intent intent = new Intent(act, EditOperatorActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("TYPE", type);
        intent.putExtra("ID", id);
        if (request_code > 0) {
            act.startActivityForResult(intent, request_code);
        } else {
            act.startActivity(intent);
        }
    }

    public void bindView() {
        imgIcon = (CircleImageView) findViewById(R.id.imgIcon);
        tvName = (TextView) findViewById(R.id.tvName);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvTime = (TextView) findViewById(R.id.tv_time);
        btnEdit = findViewById(R.id.btn_edit);
        lineTime = (LinearLayout) findViewById(R.id.line_time);
        btnCommit = (Button) findViewById(R.id.btn_commit);
        // Each button gets its own listener instance. The shared class tells them apart by view
        // id.
        btnEdit.setOnClickListener(new MyClickListener());
        btnCommit.setOnClickListener(new MyClickListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator_manage, R.layout.layout_toolbar_normal);
        // Any extra may be null. updateType and getAgentDetail both return early on an empty
        // value.
        title = getIntent().getStringExtra("TITLE");
        type = getIntent().getStringExtra("TYPE");
        id = getIntent().getStringExtra("ID");
        setCenterTitle(title);
        bindView();
        // The buttons are configured synchronously from the intent type, before the detail request
        // that follows returns.
        updateType();
        getAgentDetail();

    }

    private void initEditFragment() {
        initData();
        updateType();
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getFragments() == null || fragmentManager.getFragments().size() == 0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            operatorEditFragment = new OperatorEditFragment();
            operatorEditFragment.setList(list);
            operatorEditFragment.setType(type);
            transaction.add(R.id.fl_content, operatorEditFragment);
            transaction.commit();
        }

    }

    /**
     * Only "1" and "2" change the layout. "0" and unknown values leave the visibility and text as
     * they are.
     */
    private void updateType() {
        if (StringUtil.isEmpty(type))
            return;
        switch (type) {
            case "0":
                break;
            case "1":
                btnEdit.setVisibility(View.VISIBLE);
                lineTime.setVisibility(View.VISIBLE);
                btnCommit.setText("删除经办人");
                break;
            case "2":
                btnEdit.setVisibility(View.GONE);
                lineTime.setVisibility(View.GONE);
                btnCommit.setText("保存");

                break;
        }
    }

    /**
     * Clears first so repeated calls keep 11 placeholder entries, aa0 through aa10.
     */
    private void initData() {
        list.clear();
        for (int i = 0; i < 11; i++) {
            MyData data = new MyData();
            data.setName("aa" + i);
            list.add(data);

        }
    }

    private void getAgentDetail(){
        if (StringUtil.isEmpty(id))
            return;
        // The id is appended directly to the detail endpoint path and fetched with GET.
        AppHttpUtils.getJson(mCommonActivity, InnochinaServiceConfig.OPERATOR.AGENT_DETAIL+id, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object mudule, JsonObject jsonObject) {
                super.onSuccess(mudule, jsonObject);
                if(mudule==null) return;
                // The returned module is turned back into JSON text with toString and parsed into
                // EnterpriseAgentDetailDTO. A null module returns early and leaves the views
                // unfilled.
                info=(EnterpriseAgentDetailDTO) GsonUtil.jsonToBean(mudule.toString(), new TypeToken<EnterpriseAgentDetailDTO>(){}.getType());
                updateDetail();
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }

            @Override
            public boolean onFail(JsonObject jsonObject) {
                return super.onFail(jsonObject);
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                return super.onSysFail(jsonObject);
            }
        });
    }
    /**
     * The photo is loaded only when its URL is non-empty, and getFormatUrl receives 80 as its size
     * argument. The name is shown as nickname followed by the real name in parentheses, for
     * example Tom(Tom Lee).
     */
    private void updateDetail() {
        if(info==null) return;
        if (!TextUtils.isEmpty(info.getPhoto())) {
            UniversalImageLoaderUtils.displayImage(UniversalImageLoaderUtils.getFormatUrl(info.getPhoto(), 80), imgIcon,
                    R.drawable.icon);
        }
        tvName.setText(info.getNickName()+"("+ info.getRealName()+")");
        tvPhone.setText("手机号: " + info.getPhone());
        tvTime.setText(info.getCreateTimeStr());
    }

    private void getDelAgent(){
        if (StringUtil.isEmpty(id))
            return;
        // Sends an HTTP DELETE to the delete endpoint with the id appended to its path.
        AppHttpUtils.deleteJson(mCommonActivity, InnochinaServiceConfig.OPERATOR.AGENT_DELETE+id, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object mudule, JsonObject jsonObject) {
                super.onSuccess(mudule, jsonObject);
                if(jsonObject!=null){
                    boolean  bln= jsonObject.get("content").getAsBoolean();
                    if(bln){
                        ToastUtils.show(mCommonActivity,"删除成功");
                        doFinishAct();
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                // The error text is shown as a toast before the base handler runs.
                ToastUtils.show(mCommonActivity,errMsg);
                super.onFail(errMsg);
            }

            @Override
            public boolean onFail(JsonObject jsonObject) {
                return super.onFail(jsonObject);
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                return super.onSysFail(jsonObject);
            }
        });
    }
    /**
     * The update request body holds only the id, wrapped in IDParams.
     */
    private void getUpdateAgent(){
        if (StringUtil.isEmpty(id))
            return;
        IDParams params=new IDParams();
        params.setId(id);
        AppHttpUtils.postJson(mCommonActivity, InnochinaServiceConfig.OPERATOR.AGENT_UPDATE, params, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object mudule, JsonObject jsonObject) {
                super.onSuccess(mudule, jsonObject);
                if(jsonObject!=null){
                    boolean  bln= jsonObject.get("content").getAsBoolean();
                    // As with delete, only a true content value shows the toast and finishes. A
                    // false value keeps the screen open.
                    if(bln){
                        ToastUtils.show(mCommonActivity,"保存成功");
                        doFinishAct();
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtils.show(mCommonActivity,errMsg);
                super.onFail(errMsg);
            }

            @Override
            public boolean onFail(JsonObject jsonObject) {
                return super.onFail(jsonObject);
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                return super.onSysFail(jsonObject);
            }
        },"真正保存");

    }
    /**
     * The edit button's selected state works as a one-shot latch. The first click selects it,
     * switches type to "2", updates this layout and the fragment if one exists, and later clicks
     * return at once.
     */
    public class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_edit) {
                if (v.isSelected()) return;
                v.setSelected(true);
                type = "2";
                updateType();
                if (operatorEditFragment != null) {
                    operatorEditFragment.updateType(type);
                }
            } else if (v.getId() == R.id.btn_commit) {
                doCommit();
            }
        }
    }

    /**
     * In mode "1", delete runs only after the confirm button in the dialog, and the cancel
     * button's handler does nothing. In mode "2", save runs at once with no confirmation. Mode "0"
     * has no action.
     */
    private void doCommit() {
        if (StringUtil.isEmpty(type))
            return;
        switch (type) {
            case "0":  //添加
                break;
            case "1":  // 查看
                CustomDialog.Builder builder = new CustomDialog.Builder(mCommonContext);
                builder.setTitle("是否删除经办人?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getDelAgent();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                builder.create().show();
                break;
            case "2": // 编辑
                getUpdateAgent();
                break;
        }

    }

    /**
     * Returns RESULT_OK with an empty Intent, so the caller knows only that the change succeeded.
     */
    private void doFinishAct() {
        setResult(RESULT_OK,new Intent());
        finish();
    }
}
