/*
 * Shows one complaint. The list entry passed in the intent fills the title and time at once, then
 * a request by id fetches the content, attachments and reply. When the response arrives, the views
 * are filled from it and either the reply block or the "no reply yet" block is shown.
 */
package com.pelnetro.bigapp.accomponentitemcomplain.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.accomponentitemcomplain.Constant;
import com.pelnetro.bigapp.accomponentitemcomplain.R;
import com.pelnetro.bigapp.accomponentitemcomplain.adapter.ComplainImgAdapter;
import com.pelnetro.bigapp.accomponentitemcomplain.bean.ComplaintInfoDetailsDTO;
import com.pelnetro.bigapp.accomponentitemcomplain.bean.ComplaintInfoListDTO;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ToastUtils;

public class ComplainDetailActivity extends CommonActivity {

    //内容
    private TextView mContent;
    //回复部门
    private TextView mReplyDeptName;
    //回复时间
    private TextView mReplyTime;
    //图片列表
    private RecyclerView mImgRecyclerView;
    //回复
    private LinearLayout mRelay;
    //回复内容
    private TextView mReplyContent;
    //未回复
    private RelativeLayout mNoRelay;

    /**
     * This is the summary row handed over by the list fragment. Its id is what selects the detail
     * to fetch.
     */
    private ComplaintInfoListDTO mComplaintInfoListDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complain_detail,R.layout.layout_toolbar_normal);
        setCenterTitle("投诉详情");
        // The list fragment puts the entry under "KEY_DATA". It must be present, because initViews
        // reads its title, time and id without a null check.
        mComplaintInfoListDTO = (ComplaintInfoListDTO) getIntent().getSerializableExtra("KEY_DATA");
        initViews();
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.title);
        mContent = (TextView) findViewById(R.id.content);
        mReplyDeptName = (TextView) findViewById(R.id.dept_name);
        mReplyTime = (TextView) findViewById(R.id.reply_time);
        mReplyContent = (TextView) findViewById(R.id.reply_content);
        mImgRecyclerView = (RecyclerView) findViewById(R.id.img_recycler);
        mRelay = (LinearLayout) findViewById(R.id.reply);
        mNoRelay = (RelativeLayout) findViewById(R.id.no_reply);
        TextView time = (TextView) findViewById(R.id.time);
        TextView blank_tip_tv = (TextView) findViewById(R.id.blank_tip_tv);
        // Sets the text of the empty-state block shown when no reply exists.
        blank_tip_tv.setText("暂未回复");



        title.setText(mComplaintInfoListDTO.getTitle());
        time.setText(mComplaintInfoListDTO.getCreateTimeStr());
        // Called last, after every view field is bound, because the response callback writes into
        // those fields.
        getComplainDetail();
    }

    /*获取投诉详情*/
    private void getComplainDetail() {
        // The URL is the detail base path with the id appended, so an id of 42 requests
        // ".../complaints/42".
        AppHttpUtils.getJson(this, Constant.COMPLAIN_DETAIL+mComplaintInfoListDTO.getId(), new AppHttpResultHandler<Object>(){
            @Override
            public void onSuccess(Object data, JsonObject jsonResult) {
                // The payload arrives as a generic object, so it is turned back into text and
                // parsed into the detail DTO.
                ComplaintInfoDetailsDTO complaintInfoDetailsDTO = GsonUtil.jsonToBean(data.toString(), ComplaintInfoDetailsDTO.class);
                initComplainInfo(complaintInfoDetailsDTO);
                initRelay(complaintInfoDetailsDTO);
            }
            @Override
            public boolean onSysFail(JsonObject jsonResult) {
                // The failure toast text is the one used for notice details.
                ToastUtils.show(ComplainDetailActivity.this,"获取公告详情失败");
                return true;
            }
        });
    }

    //初始化投诉信息
    private void initComplainInfo(ComplaintInfoDetailsDTO complaintInfoDetailsDTO) {
        mContent.setText(complaintInfoDetailsDTO.getContent());
        // A fresh adapter is built from the response's file list every time the detail loads.
        ComplainImgAdapter adapter=new ComplainImgAdapter(complaintInfoDetailsDTO.getFileList());
        mImgRecyclerView.setAdapter(adapter);
        // Lays out the attachments three per row, so seven images take three rows.
        mImgRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
    }

    //回复状态切换
    private void initRelay(ComplaintInfoDetailsDTO complaintInfoDetailsDTO) {
        // A present reply object shows the reply block and hides the placeholder, and a null one
        // does the reverse. The two blocks are never visible together.
        if(complaintInfoDetailsDTO.getReplyDTO()!=null){
            mRelay.setVisibility(View.VISIBLE);
            mNoRelay.setVisibility(View.GONE);
            mReplyDeptName.setText(complaintInfoDetailsDTO.getReplyDTO().getDeptName());
            mReplyTime.setText(complaintInfoDetailsDTO.getReplyDTO().getCreateTimeStr());
            mReplyContent.setText(complaintInfoDetailsDTO.getReplyDTO().getContent());
        }else {
            mRelay.setVisibility(View.GONE);
            mNoRelay.setVisibility(View.VISIBLE);
        }
    }
}
