/*
 * Shows the departments of one area that belong to a topic type and opens a department's topic
 * service list on tap. The factories pack mode, area code, topic type and an isNew flag into the
 * arguments; onCreateView reads them back, sets up the adapter and calls initData. initData
 * fetches the department list from a URL built from area code and topic type and replaces the
 * adapter data, and it can be called again later with another area code to reload.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.SpecialServiceListActivity;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.contacts.ContactsUrl;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovDeptDTO;
import com.pelnetro.common.activity.CommonFragment;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题下的部门分类：区域内该专题类型的部门，点击进入部门的专题事项列表
 */
public class DepartmentCategoryFragment extends CommonFragment {

    private String mode;
    private String areaCode;
    private String specialType;
    private BaseQuickAdapter<GovDeptDTO, BaseViewHolder> adapter;

    public static DepartmentCategoryFragment createSpecialNew(String mode, String areaCode, String specialType) {
        // Same as createNewSpecialNew with isNew set to false.
        return createNewSpecialNew(mode, areaCode, specialType, false);
    }

    public static DepartmentCategoryFragment createNewSpecialNew(String mode, String areaCode, String specialType, boolean isNew) {
        DepartmentCategoryFragment fragment = new DepartmentCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mode", mode);
        bundle.putString("areaCode", areaCode);
        bundle.putString("specialType", specialType);
        bundle.putBoolean("isNew", isNew);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_department_category, container, false);
        // Arguments are read here, so the fragment must come from one of the factories; a bare
        // instance has no arguments and fails on getArguments.
        mode = getArguments().getString("mode");
        areaCode = getArguments().getString("areaCode");
        specialType = getArguments().getString("specialType");
        RecyclerView recyclerView = view.findViewById(R.id.department_category_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<GovDeptDTO, BaseViewHolder>(R.layout.item_gov_dept_list, new ArrayList<GovDeptDTO>()) {
            @Override
            protected void convert(BaseViewHolder helper, GovDeptDTO item) {
                helper.setText(R.id.content, item.getName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                // The position indexes the adapter's current data, so the department passed on is
                // whatever the latest initData response put at that position.
                SpecialServiceListActivity.startAction(getActivity(), areaCode, specialType, adapter.getData().get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        initData(areaCode);
        return view;
    }

    /**
     * 按区域加载部门
     */
    public void initData(String areaCode) {
        // Stored first; if the adapter or context is missing the call stops here without loading,
        // and onCreateView later sets the area from its arguments and loads it.
        this.areaCode = areaCode;
        if (adapter == null || getContext() == null) {
            return;
        }
        // The URL is the service base, the department path, the area code, a slash and the topic
        // type, e.g. area A1 with type 2 ends in A1/2.
        String url = CommonConfig.getServiceUrl() + ContactsUrl.GET_SPECIAL_DEPARTMENT_CATEGORY + areaCode + "/" + specialType;
        AppHttpUtils.getJson(getContext(), url, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object o, JsonObject jsonObject) {
                // A null result clears the list; otherwise the result's text is parsed as a JSON
                // array of departments, and setNewData replaces the previous list entirely.
                List<GovDeptDTO> list = o == null ? new ArrayList<GovDeptDTO>()
                        : GsonUtil.<List<GovDeptDTO>>jsonToBean(o.toString(), new TypeToken<List<GovDeptDTO>>() {
                }.getType());
                adapter.setNewData(list);
            }
        });
    }
}
