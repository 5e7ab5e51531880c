/*
 * Shows a four-column grid of MyData items in an OperatorEditAdapter. The list and mode must be
 * handed in through setList and setType before the view is created. onCreateCustomView builds the
 * grid and pushes both into the adapter only once. Afterwards updateType switches the mode in
 * place, while setList changes only the field and never reaches the adapter.
 */
package com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.operator;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.R;
import com.pelnetro.common.activity.CommonFragment;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.SystemUtils;

import java.util.List;

public class OperatorEditFragment extends CommonFragment {

    private RecyclerView recyclerView;

    private View view;
    OperatorEditAdapter operatorEditAdapter;

    List<MyData> list;
    String type;
    @Nullable
    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView relies on view being set here, and updateData relies on the adapter that
        // initView creates.
        view= inflater.inflate(R.layout.fragment_operatoredit, container, false);
        initView();
        updateData();
        return view;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void initData() {
    }



    private void initView(){

        if (view == null) {
            return;
        }

        // Both gaps are 12 dp converted to pixels.
        int spacingInPixels = SystemUtils.dip2px(mActivity, 12);
        int spacingInPixelsLeftRight = SystemUtils.dip2px(mActivity, 12);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleview_content);
        operatorEditAdapter=new OperatorEditAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels,spacingInPixelsLeftRight));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(operatorEditAdapter);

    }

    /**
     * Does nothing before initView has created the adapter.
     */
    private void updateData(){
        if(operatorEditAdapter!=null){
            operatorEditAdapter.setType(type);
            operatorEditAdapter.setNewData(list);
        }
    }

    public void updateType(String type){
        // Empty values and the current type are ignored, so repeated calls do not rebind the grid.
        if(!StringUtil.isEmpty(type)&&!type.equals(this.type)) {


            this.type = type;

            if (operatorEditAdapter != null) {
                operatorEditAdapter.setType(this.type);
                operatorEditAdapter.notifyDataSetChanged();
            }
        }

    }


    public List<MyData> getList() {
        return list;
    }

    /**
     * Has a visible effect only when called before the view is created.
     */
    public void setList(List<MyData> list) {
        this.list = list;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
