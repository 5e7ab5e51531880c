/*
 * Hosts the agent enterprise management list. startAction passes the page title as KEY_DATA, and
 * onCreate shows it. initView then adds an AgentListFragment configured by a serialised ListParams
 * that names the list URL, the row layout and the default request body.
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
 * 代理企业管理
 */
public class AgentListActivity extends CommonActivity {
    AgentListFragment agentListFragment;


    /**
     * Always a plain start, so this page returns no result to the caller.
     */
    public static void startAction(Activity activity, String name) {
        Intent intent = new Intent(activity, AgentListActivity.class);
        intent.putExtra("KEY_DATA", name);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent);
        setCenterTitle(getIntent().getStringExtra("KEY_DATA"));
        initView();
    }

    private void initView() {
        FragmentManager fm = getSupportFragmentManager();
        // Adds the fragment only when the manager holds none, so a recreated activity keeps the
        // restored fragment instead of stacking a second one in fl_content.
        if (fm.getFragments() == null || fm.getFragments().size() == 0) {
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            agentListFragment = new AgentListFragment();
            Bundle bundle = new Bundle();
            // Passed as Serializable under the key 'params', with item_agent as the row layout.
            bundle.putSerializable("params", getListParams(InnochinaServiceConfig.AGENT.AGENT_LIST, R.layout.item_agent));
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
