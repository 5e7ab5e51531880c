/*
 * Renders the operator list inside the shared RecyclerViewFragment, which loads data and calls
 * back here to draw rows, handle taps and report results. Each row's JsonObject is parsed into an
 * EnterpriseAgentListDTO before use, and tapping a row opens EditOperatorActivity. When the first
 * load returns no rows, the fragment opens AddOperatorActivity straight away.
 */
package com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.operator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.R;
import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.dto.EnterpriseAgentListDTO;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OperatorListFragment extends RecyclerViewFragment {
    @Override
    public String getEmptyTip() {
        return mActivity.getString(R.string.blank_Operator);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= super.onCreateView(inflater, container, savedInstanceState);
        // Adds 12 dp of padding above the list and keeps the other padding unchanged.
        mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(),
                SystemUtils.dip2px(mContext,12),
                mRecyclerView.getPaddingRight(),
                mRecyclerView.getPaddingBottom());

        return view;
    }

    @Override
    public void onRecyclerViewItemClick(View view, JsonObject jsonObject, int position) {
        if(jsonObject==null)
        {
            return;
        }
        // Rows that are null or fail to parse are ignored.
        EnterpriseAgentListDTO  enterpriseAgentListDTO= GsonUtil.jsonToBean(jsonObject.toString(),EnterpriseAgentListDTO.class);
        if(enterpriseAgentListDTO==null)
        {
            return;
        }
        // Passes the title, the string "1", the agent id and REQUEST_CHANGE. OperatorListActivity
        // refreshes the list on a RESULT_OK for that code.
        EditOperatorActivity.startAction(mActivity,"查看经办人", "1",enterpriseAgentListDTO.getId(),REQUEST_CHANGE);
    }

    @Override
    public void customRenderItem(BaseViewHolder baseViewHolder, JsonObject jsonObject) {
        if(jsonObject==null)
        {
            return;
        }
        EnterpriseAgentListDTO  enterpriseAgentListDTO= GsonUtil.jsonToBean(jsonObject.toString(),EnterpriseAgentListDTO.class);
        if(enterpriseAgentListDTO==null)
        {
            return;
        }
        CircleImageView imgIcon=baseViewHolder.getView(R.id.imgIcon);
        // The name shows as the nickname followed by the real name in parentheses; for example
        // "ab" and "cd" give "ab(cd)".
        baseViewHolder.setText(R.id.tvName,enterpriseAgentListDTO.getNickName()+"("+enterpriseAgentListDTO.getRealName()+")");
        if(!TextUtils.isEmpty(enterpriseAgentListDTO.getPhoto())) {
            // The photo URL is formatted with size 80. The default picture is the placeholder
            // while loading, and it is also the image when there is no photo.
            UniversalImageLoaderUtils.displayImage(UniversalImageLoaderUtils.getFormatUrl(enterpriseAgentListDTO.getPhoto(), 80), imgIcon, R.drawable.img_default_photo);
        }else
        {
            imgIcon.setImageResource(R.drawable.img_default_photo);
        }
        baseViewHolder.setText(R.id.tvMobile,"手机号: "+enterpriseAgentListDTO.getPhone());
        baseViewHolder.setText(R.id.tvDesc,"授权事项: "+enterpriseAgentListDTO.getRealName());
        // The description text is filled in but the view is kept hidden.
        baseViewHolder.getView(R.id.tvDesc).setVisibility(View.GONE);



    }
    /**
     * Stays true until the first success or empty callback, so the automatic add screen opens at
     * most once per fragment instance.
     */
    boolean isMyFirst=true;
    @Override
    public void successCallBack(List<JsonObject> data) {
        // A first result that is null or empty opens the add screen; later refreshes never do.
        if(isMyFirst) {
            if(data==null||data.size()==0) {
                openAddOperatorAct();
            }
        }
        isMyFirst=false;
        super.successCallBack(data);
    }

    @Override
    public void emptyCallBack() {
        // An empty first load reported through this callback triggers the same automatic add
        // screen.
        if(isMyFirst) {
            openAddOperatorAct();
        }
        isMyFirst=false;
        super.emptyCallBack();

    }


    private void openAddOperatorAct()
    {
        AddOperatorActivity.startAction(mActivity,REQUEST_ADD);
        // Zero transition animations make the switch to the add screen immediate.
        mActivity.overridePendingTransition(0, 0);

    }


    /**
     * These values match the codes that OperatorListActivity checks in onActivityResult.
     */
    private static final int REQUEST_ADD = 8000;
    private static final int REQUEST_CHANGE = 8100;
}
