/*
 * Renders the agent enterprise list and lets the user change which enterprise is the default.
 * customRenderItem parses a row's JSON into AgentEnterpriseListDTO and binds the avatar, radio,
 * names and default label. Tapping a row's line_select area posts that enterprise's id to
 * AGENT.AGENT_UPDATE. A true content flag in the response reloads the list, so the radio and
 * labels are redrawn from the server.
 */
package com.pelnetro.bigapp.componet.accomponentltementerpriseagent.agent;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.componet.accomponentltementerpriseagent.InnochinaServiceConfig;
import com.pelnetro.bigapp.componet.accomponentltementerpriseagent.R;
import com.pelnetro.bigapp.componet.accomponentltementerpriseagent.dto.AgentEnterpriseListDTO;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.innochina.core.entity.params.base.IDParams;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 代理企业管理
 */
public class AgentListFragment extends RecyclerViewFragment {
    @Override
    public String getEmptyTip() {
        // The empty-list text comes from the blank_agent string resource.
        return mActivity.getString(R.string.blank_agent);
    }

    /**
     * Overwritten with the id of each row bound as default, so it holds the most recently bound
     * default row, or stays empty if none was bound.
     */
    public String selectid = "";

    @Override
    public void customRenderItem(BaseViewHolder helper, JsonObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Parsing goes through the JSON text; a row that is null or parses to null is left
        // unbound.
        AgentEnterpriseListDTO info = GsonUtil.jsonToBean(jsonObject.toString(), AgentEnterpriseListDTO.class);
        if (info == null) {
            return;
        }
        CircleImageView mImageView = helper.getView(R.id.imgIcon);
        TextView tvRight = helper.getView(R.id.tv_default);
        // With no photo path, img_default_photo is set directly, so a recycled view never keeps
        // another row's avatar.
        if (!TextUtils.isEmpty(info.getPhoto())) {
            UniversalImageLoaderUtils.displayImage(UniversalImageLoaderUtils.getFormatUrl(info.getPhoto(), 80),
                    mImageView, R.drawable.img_default_photo);
        } else {
            mImageView.setImageResource(R.drawable.img_default_photo);
        }
        RadioButton mRadio = helper.getView(R.id.radio);
        // The default row reads '默认' and every other row reads '设为默认'; the radio is checked from
        // the same flag.
        if (info.isHasDefault()) {
            selectid=info.getId();
            tvRight.setText("默认");
        } else {
            tvRight.setText("设为默认");
        }
        mRadio.setChecked(info.isHasDefault());
        helper.setText(R.id.tvGroupName, info.getName());
        helper.setText(R.id.tvName, "法人姓名: " + info.getCorporationName());
        helper.setText(R.id.tvDesc, "授权事项: ");
        // The description text is set and then hidden, so it does not show.
        helper.getView(R.id.tvDesc).setVisibility(View.GONE);
        // A new listener is made on each bind, capturing the adapter position and DTO as they were
        // at bind time.
        helper.getView(R.id.line_select).setOnClickListener(new MyClickListener(helper.getAdapterPosition(), info));
    }

    @Override
    public void onRecyclerViewItemClick(View view, JsonObject jsonObject, int viewType) {

    }

    /**
     * Holds one row's position and DTO; only clicks on the line_select view lead to a request.
     */
    public class MyClickListener implements View.OnClickListener {
        int mPosition;
        AgentEnterpriseListDTO enterpriseAgentListDTO;

        public MyClickListener(int position, AgentEnterpriseListDTO chargePileFinish) {
            mPosition = position;
            enterpriseAgentListDTO = chargePileFinish;
        }

        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.line_select) {
                //点击设为默认选项

                if(StringUtil.isEmpty(enterpriseAgentListDTO.getId())){
                    return;
                }
                if(enterpriseAgentListDTO.isHasDefault()){
                    return;
                }
                doSelect(enterpriseAgentListDTO.getId(),mPosition);

            }  else if (id == R.id.rel_content) {
            }

        }
    }

    /**
     * 设为默认
     */
    private void doSelect(String id, int postion) {

        if (StringUtil.isEmpty(id)) {
            return;
        }
        IDParams param = new IDParams();
        param.setId(id);
        AppHttpUtils.postJson(mActivity,
                InnochinaServiceConfig.AGENT.AGENT_UPDATE,
                param, new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object data, JsonObject result) {
                        super.onSuccess(data, result);
                        if (result != null) {
                            boolean isSuccess = result.get("content").getAsBoolean();
                            if (isSuccess) {

                                ToastUtils.show(mActivity, "设置成功");
                                // Reloading redraws every row from the server, moving the radio
                                // and the '默认' label to the new default.
                                reloadWithOutAnim();
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        // String failures are shown as a toast; the JsonObject variant below
                        // defers to the base handler.
                        ToastUtils.show(mActivity, result);
                        super.onFail(result);
                    }

                    @Override
                    public boolean onFail(JsonObject result) {
                        return super.onFail(result);
                    }

                }, "");
    }
}
