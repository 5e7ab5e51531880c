/*
 * Shows the handling opinions of one process instance as a timeline list, using the list machinery
 * of RecyclerViewFragment. getBundle packs the list settings, including a GET request URL built
 * from the instance id, and createNew attaches them as arguments. Each row's JSON is parsed into
 * ViewOpinionListDTO in customRenderItem. That method hides the timeline connectors at the two
 * ends, fills the text fields, hides the opinion body when the DTO asks for it, and inflates one
 * clickable row per attached file that opens the file URL through a browser chooser.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemgovservice.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareFileDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.ViewOpinionListDTO;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;
import com.nostra13.universalimageloader.utils.L;

/**
 * describe：办理意见
 */
public class HandleOpinionsFragment  extends RecyclerViewFragment {
    /**
     * 初始化
     */
    public static final HandleOpinionsFragment createNew(String instanceId){
        // Static factory: the list settings from getBundle become the fragment's arguments, so the
        // fragment carries its request across re-creation.
        HandleOpinionsFragment handleOpinionsFragment=new HandleOpinionsFragment();
        handleOpinionsFragment.setArguments(getBundle(instanceId));
        return handleOpinionsFragment;
    }

    /**
     * 路由相关参数
     */
    public static Bundle getBundle(String instanceId){
        // The instance id is appended directly to GET_OPINION with no separator, so for an id
        // "abc" the URL is GET_OPINION followed by "abc". The settings are stored in the bundle
        // under the key "params".
        ListParams params=new ListParams();
        params.setrClass(R.id.class);
        params.setItemLayoutId(R.layout.item_handle_opinions);
        params.setLoadLocal(true);
        params.setServiceUrl(InnochinaServiceConfig.GET_OPINION+instanceId);
        params.setPost(false);
        Bundle bundle=new Bundle();
        bundle.putSerializable("params",params);
        return bundle;
    }

    @Override
    public String getEmptyTip() {
        // Text for the case where the opinion list has no rows ("no handling opinions yet").
        return "暂无办理意见";
    }

    @Override
    public void onRecyclerViewItemClick(View convertView, JsonObject jsonObject,
                                        int position) {
        ViewOpinionListDTO opinionListDTO = GsonUtil.jsonToBean(jsonObject, ViewOpinionListDTO.class);
    }

    @Override
    public void customRenderItem(BaseViewHolder viewHolder, JsonObject item) {
        final  ViewOpinionListDTO opinionListDTO = GsonUtil.jsonToBean(item, ViewOpinionListDTO.class);
        // Row 0 hides its top connector and is marked selected, and the last row hides its bottom
        // connector. With a single row, both connectors are hidden. Both branches set the state
        // explicitly because a recycled holder keeps whatever the previous row set.
        int position=viewHolder.getLayoutPosition();
        if (position==0){
            viewHolder.getView(R.id.line_top).setVisibility(View.GONE);
            viewHolder.getConvertView().setSelected(true);;
        }else{
            viewHolder.getView(R.id.line_top).setVisibility(View.VISIBLE);
            viewHolder.getConvertView().setSelected(false);
        }
        if (position==getData().size()-1){
            viewHolder.getView(R.id.line_bottom).setVisibility(View.GONE);
        }else{
            viewHolder.getView(R.id.line_bottom).setVisibility(View.VISIBLE);
        }
        // Each field is set from its value. An empty value clears the text the recycled view
        // may still hold.
        if (!TextUtils.isEmpty(opinionListDTO.getNodeName())){//审批状态
            viewHolder.setText(R.id.state_tv,opinionListDTO.getNodeName());
        }else{
            viewHolder.setText(R.id.state_tv,"");
        }
        if (!TextUtils.isEmpty(opinionListDTO.getAuthor())){//名字
            viewHolder.setText(R.id.handle_name_tv,opinionListDTO.getAuthor());
        }else{
            viewHolder.setText(R.id.handle_name_tv,"");
        }
        if (!TextUtils.isEmpty(opinionListDTO.getBody())){//办理意见
            viewHolder.setText(R.id.handle_opinion_tv,opinionListDTO.getBody());
        }else{
            viewHolder.setText(R.id.handle_opinion_tv,"");
        }
        if (!TextUtils.isEmpty(opinionListDTO.getModifiedTimeStr())){//办理时间
            viewHolder.setText(R.id.handle_time_tv,opinionListDTO.getModifiedTimeStr());
        }else{
            viewHolder.setText(R.id.handle_time_tv,"");
        }
        //办理意见是否展示
        if (opinionListDTO.getNoShowBody()==1){
            viewHolder.getView(R.id.handle_opinion_ll).setVisibility(View.GONE);
        }else{
            viewHolder.getView(R.id.handle_opinion_ll).setVisibility(View.VISIBLE);
        }
        LinearLayout handleFileLl= (LinearLayout) viewHolder.getView(R.id.handle_file_ll);//文件组件
        //文件
        if (opinionListDTO.getFiles()!=null&&opinionListDTO.getFiles().size()>0){
            viewHolder.getView(R.id.handle_file_pre_ll).setVisibility(View.VISIBLE);
            handleFileLl.removeAllViews();
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            for (final DeclareFileDTO declareFileDTO : opinionListDTO.getFiles()) {
                // The row is inflated with attachToRoot false so the container's layout params
                // apply, and it is then added by the explicit addView at the end of the loop.
                View childView = layoutInflater
                        .inflate(R.layout.item_handle_opinions_file, handleFileLl, false);
                TextView fileIndexNameTv = (TextView) childView
                        .findViewById(R.id.item_handle_opinions_file_name);
                fileIndexNameTv.setText(declareFileDTO.getFileName());
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         // The file URL goes into a VIEW intent. When resolveActivity finds no
                         // handler, a toast asks the user to download a browser instead of
                         // launching. When a handler exists, a chooser titled "please choose a
                         // browser" is shown, and the first match's class name is logged.
                         Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(declareFileDTO.getFileUrl());
                            intent.setData(content_url);
                            if(intent.resolveActivity(mActivity.getPackageManager()) != null){
                                L.d("componentName = " + intent.resolveActivity(mActivity.getPackageManager()).getClassName());
                                mActivity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                            } else {
                                Toast.makeText(mActivity.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
                            }

                    }
                });

                handleFileLl.addView(childView);
            }
        }else{
            viewHolder.getView(R.id.handle_file_pre_ll).setVisibility(View.GONE);
        }

    }

}
