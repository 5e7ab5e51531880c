/*
 * Opens with a department id and a title, loads that department's grouped sub-department data over
 * HTTP, and shows it as swipeable tabs, one per group. onCreate binds the views, reads the extras
 * and calls initView. The success callback parses the response into
 * reservationDepartmentListGroupDTO and posts message 100. mHandler then builds one fragment per
 * group, each fed the department list as filtered by getList, and wires up the adapter, pager and
 * tab strip. The search box does not take input; tapping it opens the search screen.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemreservation.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.adapter.SearchViewPagerAdapter;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationDepartmentListDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationDepartmentListGroupDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationDeptGroupListDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.fragment.ReservationGroupDeptListFragment;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.tablayout.SlidingTabLayout;
import com.pelnetro.common.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ReservationGroupDeptListActivity extends CommonActivity {


    /**
     * Starts this screen for a result with request code 10002. The department id goes under "id"
     * and the title under "key_activity_title", and onCreate reads both keys back.
     */
    public static void startAction(Activity activity, String id, String title) {
        Intent intent = new Intent(activity, ReservationGroupDeptListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("key_activity_title", title);
        activity.startActivityForResult(intent, 10002);
    }

    /**
     * 1.1 tab切换
     * 1.2 tablayout
     * 1.3 viewPager
     * 1.4 fragment 列表
     */
    private ViewPager mViewPager;
    private SlidingTabLayout mTabLayout;
    private List<ReservationGroupDeptListFragment> listFragments;
    private SearchViewPagerAdapter mPagerAdapter;

    private String departmentId;
    private ReservationDepartmentListGroupDTO reservationDepartmentListGroupDTO;
    /**
     * Created during field initialization with the no-argument constructor, so it is tied to the
     * looper of the thread that builds the activity. Message 100 is the only case handled. When
     * the parsed data is null or has no departments, nothing is built and the pager stays empty.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    if (reservationDepartmentListGroupDTO != null && reservationDepartmentListGroupDTO.getDepartmentList() != null && reservationDepartmentListGroupDTO.getDepartmentList().size() > 0) {
                        hideLoadingView();
                        listFragments = new ArrayList<>();
                        List<String> titleList = new ArrayList<>();
                        // Titles and fragments are appended in the same loop, so index i of
                        // titleList and listFragments always describes the same group. The adapter
                        // and tab strip rely on this pairing.
                        for (ReservationDeptGroupListDTO reservationDeptGroupListDTO : reservationDepartmentListGroupDTO.getGroupList()) {
                            titleList.add(reservationDeptGroupListDTO.getGroupName());
                            listFragments.add(ReservationGroupDeptListFragment.createNew(getList(reservationDeptGroupListDTO, reservationDepartmentListGroupDTO.getDepartmentList())));
                        }
                        mPagerAdapter = new SearchViewPagerAdapter(listFragments, titleList, getSupportFragmentManager());
                        // Keeps every page alive. With 4 groups the limit is 4, so swiping never
                        // destroys and rebuilds a group's fragment.
                        mViewPager.setOffscreenPageLimit(titleList.size());
                        mViewPager.setAdapter(mPagerAdapter);
                        mTabLayout.setViewPager(mViewPager, titleList.toArray(new String[titleList.size()]));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_group_dept_list);
        bindView();
        showLoadingView();
        // Must be read before initView, which formats it into the request URL.
        departmentId = getIntent().getStringExtra("id");
        setCenterTitle(getIntent().getStringExtra("key_activity_title"));
        initView();
    }

    public void bindView() {
        mTabLayout = findViewById(R.id.m_tablayout);
        mViewPager = findViewById(R.id.m_viewpager);
        // Not focusable, so a tap does not open the keyboard; the click listener below opens the
        // search screen with an empty keyword instead.
        EditText mSearchET = (EditText) findViewById(R.id.common_search_tv);
        mSearchET.setFocusable(false);
        mSearchET.setHint("请输入需要办理的服务");
        findViewById(R.id.common_search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReservationSearchActivity.startAction(mCommonActivity, "");
            }
        });
    }

    private void initView() {
        AppHttpUtils.getJson(mCommonContext, String.format(InnochinaServiceConfig.GET_CHILDEN_GROUP_DEPT_LIST, departmentId), new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object result, JsonObject jsonObject) {
                hideLoadingView();
                // The parsed DTO is kept in a field because the handler, not this callback, reads
                // it when message 100 arrives.
                reservationDepartmentListGroupDTO = GsonUtil.jsonToBean(result.toString(), ReservationDepartmentListGroupDTO.class);
                mHandler.sendEmptyMessage(100);
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                // On either failure path only the loading view is hidden and the base handler
                // decides what else happens; no tabs are created.
                hideLoadingView();
                return super.onSysFail(jsonObject);
            }

            @Override
            public boolean onFail(JsonObject jsonObject) {
                hideLoadingView();
                return super.onFail(jsonObject);
            }
        });
    }

    /**
     * A group with showAll equal to 1 gets the whole department list instance, not a copy, so all
     * such tabs share one list. Any other group gets a new list of the departments whose group
     * equals the group name. Example: departments in groups X, Y, X and a group named X with
     * showAll 0 yield the first and third departments.
     */
    private ArrayList<ReservationDepartmentListDTO> getList(ReservationDeptGroupListDTO reservationDeptGroupListDTO, List<ReservationDepartmentListDTO> list) {
        if (reservationDeptGroupListDTO.getShowAll() == 1) {
            return (ArrayList<ReservationDepartmentListDTO>) list;
        } else {
            ArrayList<ReservationDepartmentListDTO> subList = new ArrayList<>();
            for (ReservationDepartmentListDTO reservationDepartmentListDTO : list) {
                if (reservationDepartmentListDTO.getGroup().equals(reservationDeptGroupListDTO.getGroupName())) {
                    subList.add(reservationDepartmentListDTO);
                }
            }
            return subList;
        }
    }
}
