/*
 * Hosts a list for choosing an agent enterprise. It always opens for a result with the caller's
 * request code and shows a fixed title. It adds an AgentSelectListFragment fed with the same
 * AGENT_LIST URL as the management list, but with the item_agent_select row layout.
 */
package com.pelnetro.bigapp.componet.accomponentltementerpriseagent.agent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pelnetro.bigapp.componet.accomponentltementerpriseagent.InnochinaServiceConfig;
import com.pelnetro.bigapp.componet.accomponentltementerpriseagent.R;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.innochina.core.entity.params.base.IDAppPageParams;

/**
 * 代理企业跳转列表
 */
public class AgentSelectListActivity extends CommonActivity {
    AgentSelectListFragment agentListFragment;


    /**
     * Always uses startActivityForResult, so the caller's onActivityResult receives this
     * requestCode.
     */
    public  static void startAction(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AgentSelectListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent);
        setCenterTitle("选择代理企业");
        initView();
    }

    private void initView() {
        FragmentManager fm = getSupportFragmentManager();
        // Adds the fragment only when the manager holds none, so a recreated activity keeps the
        // restored fragment rather than adding a duplicate to fl_content.
        if (fm.getFragments() == null || fm.getFragments().size() == 0) {
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            agentListFragment = new AgentSelectListFragment();
            Bundle bundle = new Bundle();
            // Passed as Serializable under the key 'params'; item_agent_select is the only
            // difference from the management list's settings.
            bundle.putSerializable("params", getListParams(InnochinaServiceConfig.AGENT.AGENT_LIST, R.layout.item_agent_select));
            agentListFragment.setArguments(bundle);
            ft.add(R.id.fl_content, agentListFragment);
            ft.commit();
        }
    }


    public  ListParams getListParams(String url, int layoutId) {
        ListParams listParams = new ListParams();
        listParams.setrClass(R.id.class);// R class
        listParams.setItemLayoutId(layoutId);
        listParams.setServiceUrl(url);
        IDAppPageParams pageParams = new IDAppPageParams();
        // A logged-in user's id goes into the request body; when no one is logged in, the page
        // params are sent without an id.
        if (AppSessionUtils.getInstance().isLogin(this)) {
            pageParams.setId(AppSessionUtils.getInstance().getLoginInfo(this).getUserId());
        }
        // The params are stored as a JSON string built by GsonUtil, not as an object.
        listParams.setDefaultVisitorParams(GsonUtil.getJsonStr(pageParams));
        return listParams;
    }


}
