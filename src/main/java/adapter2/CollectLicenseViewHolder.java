/*
 * Holds one collected-license row: the name, the department, and a claim label. The label's text,
 * colour and click behaviour follow the entity's status, where 1 means not yet claimed.
 */
package adapter2;

import android.view.View;
import android.widget.TextView;

import base.BaseViewHolder;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.CollectLicenseEntity;
import com.pelnetro.licence.util.LogUtils2;

/**
 * 收藏证照布局帮助类
 **/
class CollectLicenseViewHolder extends BaseViewHolder {
    private TextView nameText;
    private TextView deptText;
    private TextView receiveText;

    public CollectLicenseViewHolder(View itemView) {
        super(itemView);
        nameText = findView(R.id.name);
        deptText = findView(R.id.dep);
        receiveText = findView(R.id.receive);
    }

    public void bind(final CollectLicenseEntity o, final CollectLicenseAdapter.OnCollectClickListener listener) {
        nameText.setText(o.bindLicenseTypeName);
        deptText.setText(o.deptName);
        // Status 1 shows the claimable label and 0 shows the in-progress one. Any other value
        // leaves the label's text and colour as this recycled view last had them.
        if (o.status == 1) {
            receiveText.setText("领取");
            receiveText.setTextColor(receiveText.getResources().getColor(R.color.c_1890ff));
        } else if(o.status == 0) {
            receiveText.setText("领取中");
            receiveText.setTextColor(receiveText.getResources().getColor(R.color.c_999999));
        }
        receiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    LogUtils2.logError("sssssss:" + o.status);
                    // The listener is reached only for status 1. Status is read when the tap
                    // happens, so a later change to the same entity takes effect.
                    if(o.status == 1) {
                        // 1表示未领取，才可调用领取接口
                        listener.onCollectClick(o);
                    }
                }
            }
        });
    }
}
