/*
 * Hosts the operator list screen. It shows an OperatorListFragment loaded from the agent list
 * service, takes its title from the string passed to startAction, and offers a right-hand "添加"
 * button that opens AddOperatorActivity. Results from adding or viewing an operator come back
 * through onActivityResult, which refreshes the list on success. The request codes have the same
 * values as those OperatorListFragment uses when it opens those screens.
 */
package com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.operator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.InnochinaServiceConfig;
import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.R;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.innochina.core.entity.params.base.IDAppPageParams;

public class OperatorListActivity  extends CommonActivity {

    OperatorListFragment  operatorListFragment;


    Button rightMenu;
    //启动方法，提供给外部调用
    public static void startAction(Activity activity, String data) {
        // The title travels under KEY_DATA and is read back in onCreate.
        Intent intent=new Intent(activity,OperatorListActivity.class);
        intent.putExtra("KEY_DATA",data);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator);
        // bindView must run first because it assigns rightMenu, which is used below.
        bindView();
        setCenterTitle(getIntent().getStringExtra("KEY_DATA"));
        initView();
        rightMenu.setVisibility(View.VISIBLE);
        rightMenu.setText("添加");
    }




    public void bindView(){
        rightMenu=(Button) findViewById(R.id.right_menu);
        rightMenu.setOnClickListener(new onClick());
    }

    /**
     * Reacts only to clicks on the right menu button; any other view is ignored.
     */
    public class onClick implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.right_menu){
                AddOperatorActivity.startAction(mCommonActivity,REQUEST_ADD);
            }
        }
    }


    /**
     * Code for adding an operator; a result other than RESULT_OK for it finishes this screen.
     */
    private static final int REQUEST_ADD = 8000;
    /**
     * Code for viewing or changing an operator; only RESULT_OK for it has an effect.
     */
    private static final int REQUEST_CHANGE = 8100;

    private void initView() {
        FragmentManager fragmentManager=getSupportFragmentManager();
        // The list fragment is added only when the manager holds no fragments, so a fragment
        // restored after recreation is not duplicated. In that case operatorListFragment stays
        // null, and result handling skips the refresh.
        if(fragmentManager.getFragments()==null||fragmentManager.getFragments().size()==0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            operatorListFragment = new OperatorListFragment();
            Bundle bundle = new Bundle();
            // The fragment receives its list parameters in its arguments under "params".
            bundle.putSerializable("params", getListParams(InnochinaServiceConfig.OPERATOR.AGENT_LIST, R.layout.item_operator));
            operatorListFragment.setArguments(bundle);
            transaction.add(R.id.fl_content, operatorListFragment);
            transaction.commit();
        }

    }


    /**
     * 获取列表页的参数
     * @param url
     * @param itemLayoutId
     * @return
     */
    public ListParams getListParams(String url, int itemLayoutId) {
        ListParams params = new ListParams();
        params.setrClass(R.id.class);
        params.setItemLayoutId(itemLayoutId);
        params.setServiceUrl(url);

        // The default request parameters are the JSON of an IDAppPageParams that carries the user
        // id only when a user is logged in; otherwise no id is set.
        IDAppPageParams idAppPageParams = new IDAppPageParams();
        if (AppSessionUtils.getInstance().isLogin(this)) {
            idAppPageParams.setId(AppSessionUtils.getInstance().getLoginInfo(this).getUserId());
        }
        params.setDefaultVisitorParams(GsonUtil.getJsonStr(idAppPageParams));
        return params;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any result other than RESULT_OK closes this activity. This happens whether the add
            // screen was opened from the button or automatically by OperatorListFragment.
            case REQUEST_ADD:
                if(resultCode== Activity.RESULT_OK){
                    if(operatorListFragment!=null)
                    {
                        operatorListFragment.autoRefresh();
                    }
                }else
                {
                    finish();
                }
                break;
            case REQUEST_CHANGE:
                if(resultCode== Activity.RESULT_OK){
                    if(operatorListFragment!=null)
                    {
                        operatorListFragment.autoRefresh();
                    }
                }
                break;

        }
    }


}
