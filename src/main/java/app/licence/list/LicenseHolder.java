/*
 * Shows one licence row with an issuer line and a licence name, each taken from a fallback field
 * when the preferred field is empty.
 */
package app.licence.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.util.StringUtils2;

import base.BaseViewHolder;

public class LicenseHolder extends BaseViewHolder {
    private TextView deptText;
    private TextView licenseNameText;

    public LicenseHolder(View itemView) {
        super(itemView);
        deptText = (TextView) itemView.findViewById(R.id.licenDept);
        licenseNameText = (TextView) itemView.findViewById(R.id.licenseName);
    }

    public void bind(LincenseEntity data) {
        if (data == null) return;

        // The issuer line is hidden only when both certificateIssuingOrganization and licenseName
        // are empty. Otherwise it shows the organization, or dept when the organization is empty.
        // Example: empty organization, licenseName set, dept "X" gives a visible line reading "X".
        if (TextUtils.isEmpty(data.certificateIssuingOrganization) && TextUtils.isEmpty(data.licenseName)) {
            deptText.setVisibility(View.GONE);
        } else {
            deptText.setVisibility(View.VISIBLE);
            deptText.setText(StringUtils2.isEmpty(data.certificateIssuingOrganization) ? data.dept : data.certificateIssuingOrganization);
        }
        // certificateName is preferred, and licenseName is used when it is empty.
        licenseNameText.setText(StringUtils2.isEmpty(data.certificateName) ? data.licenseName : data.certificateName);
    }
}
