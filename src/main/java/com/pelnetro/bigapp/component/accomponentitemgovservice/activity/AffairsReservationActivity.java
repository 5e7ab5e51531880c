/*
 * Shows one department's services. onCreate reads the department id and title from the launching
 * intent, titles the toolbar, then sets up a search box and embeds a service list fragment. Both
 * paths use the id: it goes into the search route's deptId parameter and into the list fragment's
 * request parameters, so it must be read before either init method runs.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.activity;

import com.pelnetro.bigapp.component.accomponentitemsearchgov.fragment.AllServiceListFragment;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.contacts.GovServiceConstants;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.params.AllMatterListParams;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.config.CommonConfig;

/**
 * 事项预约
 */
public class AffairsReservationActivity extends CommonActivity {

    /**
     * Read-only search box that acts as a button and opens the search component instead of taking
     * typed input.
     */
    private EditText mSearchView;

    private String mId;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affairs_reservation, R.layout.layout_toolbar_normal);
        // AllDeptListFragment puts both extras when a department row is tapped; a missing title
        // falls back to the fixed default below.
        mId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            setCenterTitle("部门服务");
        } else {
            setCenterTitle(title);
        }
        initSearchView();
        initServiceListFragment();
    }

    private void initSearchView() {
        mSearchView = (EditText) findViewById(R.id.common_search_tv);
        // With both focus modes off, no keyboard opens, so a tap reaches the click listener and
        // opens the search screen.
        mSearchView.setFocusable(false);
        mSearchView.setFocusableInTouchMode(false);
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Router URI for the search component in department mode with type 1, scoped to
                // this department by deptId; the title is URL-encoded so spaces or '&' in a name
                // cannot split the query string.
                String url = "ACComponentItemSearchGov://activity/startAction?mode=" + GovServiceConstants.MODE_TYPE_DEPT + "&" +
                        "areaCode=" + "&" +
                        "specialType=" + "&" +
                        "type=" + "1" + "&" +
                        "keyword=" + "&" +
                        "positionId=" + "&" +
                        "instanceId=" + "&" +
                        "themeValue=" + "&" +
                        "deptId=" + mId + "&" +
                        "titleName=" + (title == null ? "" : Uri.encode(title));
                ACRouter.getACRouter().getmClient().invoke(AffairsReservationActivity.this, new ACUri(url), new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                        boolean success = result.getData();
                    }
                });
            }
        });
    }

    private void initServiceListFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The list is added only when the fragment manager holds no fragments, so a recreated
        // activity keeps its restored fragment and does not stack a second copy.
        if (null == fragmentManager.getFragments() || fragmentManager.getFragments().size() == 0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            AllMatterListParams allMatterListParams = new AllMatterListParams();
            allMatterListParams.setDeptId(mId);
            allMatterListParams.setForUser(GovServiceConstants.MODE_TYPE_DEPT);
            transaction.add(R.id.list_service_fl, AllServiceListFragment.createNew(allMatterListParams,
                    CommonConfig.getServiceUrl() + "/tongplatform/business/gov-affairs/v1/third-gov-affairs/affairs-search"));
            transaction.commit();
        }
    }
}
