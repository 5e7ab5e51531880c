/*
 * A list page on RecyclerViewFragment that shows the enterprises the user acts for and returns the
 * one tapped. Each JSON row is turned into AgentEnterpriseListDTO to fill its photo, name and
 * legal person's name. A tap sends the raw row back as a string under "KEY_DATA" with RESULT_OK
 * and closes the activity.
 */
package com.pelnetro.bigapp.componet.accomponentltementerpriseagent.agent;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.componet.accomponentltementerpriseagent.R;
import com.pelnetro.bigapp.componet.accomponentltementerpriseagent.dto.AgentEnterpriseListDTO;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The enterprises the user acts for, to pick one: a tap returns that enterprise (its row as JSON under KEY_DATA)
 * to the screen that asked.
 */
public class AgentSelectListFragment extends RecyclerViewFragment {

    @Override
    public String getEmptyTip() {
        return mActivity.getString(R.string.blank_agent);
    }

    @Override
    public void customRenderItem(BaseViewHolder helper, JsonObject jsonObject) {
        AgentEnterpriseListDTO info = GsonUtil.jsonToBean(jsonObject, AgentEnterpriseListDTO.class);
        // If the row gives no bean, the item is left as the layout draws it and nothing fails.
        if (info == null) {
            return;
        }
        CircleImageView imageView = helper.getView(R.id.imgIcon);
        if (!TextUtils.isEmpty(info.getPhoto())) {
            // Rows with a photo load it through a URL built by getFormatUrl with 80; rows without
            // one get the default image directly.
            UniversalImageLoaderUtils.displayImage(UniversalImageLoaderUtils.getFormatUrl(info.getPhoto(), 80),
                    imageView, R.drawable.img_default_photo);
        } else {
            imageView.setImageResource(R.drawable.img_default_photo);
        }
        helper.setText(R.id.tvGroupName, info.getName());
        helper.setText(R.id.tvName, "法人姓名: " + info.getCorporationName());
    }

    @Override
    public void onRecyclerViewItemClick(View view, JsonObject jsonObject, int position) {
        if (jsonObject == null) {
            return;
        }
        Intent intent = new Intent();
        // The whole row goes back as JSON text, so the caller parses the fields it needs; a null
        // row returns above and the page stays open.
        intent.putExtra("KEY_DATA", jsonObject.toString());
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }
}
