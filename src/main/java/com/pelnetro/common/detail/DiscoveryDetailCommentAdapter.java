/*
 * Binds each CommentListDTO to an item_discovery_comment row showing writer, creation time text
 * and content. The report control on each row opens DiscoveryReportActivity with that comment's id
 * and TYPE_COMMENT, using the context kept from construction.
 */
package com.pelnetro.common.detail;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.common.R;

import java.util.List;

/**
 * The comments under an article: writer, time and text; "report" opens the report screen for that comment.
 */
public class DiscoveryDetailCommentAdapter extends BaseQuickAdapter<CommentListDTO, BaseViewHolder> {
    private final Context context;

    public DiscoveryDetailCommentAdapter(Context context, List<CommentListDTO> data, Handler handler) {
        super(R.layout.item_discovery_comment, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentListDTO item) {
        helper.setText(R.id.comment_user, item.getUserName());
        helper.setText(R.id.comment_time, item.getCreateTimeStr());
        helper.setText(R.id.comment_content, item.getContent());
        // Set again on every bind, so a recycled row reports the comment it shows now, captured as
        // the final item.
        helper.getView(R.id.comment_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoveryReportActivity.startAction(context, item.getId(), DiscoveryReportActivity.TYPE_COMMENT);
            }
        });
    }
}
