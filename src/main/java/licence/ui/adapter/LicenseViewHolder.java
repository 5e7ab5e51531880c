/*
 * Shows a license's name and its dept text, hiding the dept line when that text is null or empty.
 */
package licence.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import base.BaseViewHolder;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

public class LicenseViewHolder extends BaseViewHolder {


    private TextView deptText;
    private TextView nameText;

    public LicenseViewHolder(View itemView) {
        super(itemView);
        deptText = (TextView) itemView.findViewById(R.id.licenDept);
        nameText = (TextView) itemView.findViewById(R.id.licenseName);
    }

    public void bind(LincenseEntity licence){
        if (licence!=null){
            if (TextUtils.isEmpty(licence.dept)){
                deptText.setVisibility(View.GONE);
            }else {
                // Visibility is reset explicitly because a reused holder may still be hidden from
                // an earlier item that had no dept.
                deptText.setVisibility(View.VISIBLE);
                deptText.setText(licence.dept);
            }
            nameText.setText(licence.licenseName);
        }
    }
}
