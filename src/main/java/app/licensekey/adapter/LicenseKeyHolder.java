/*
 * Shows a licence key entry's licenseCondition text in a single text view.
 */
package app.licensekey.adapter;

import base.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LicenseKeyEntity;

public class LicenseKeyHolder extends BaseViewHolder {
       private TextView nameView;
    public LicenseKeyHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.delegateLicenseName);
    }

    public void bind(LicenseKeyEntity entity){
        // A null entity or an empty condition leaves the text untouched, so a recycled row keeps
        // the previous entry's text.
        if (entity != null && !TextUtils.isEmpty(entity.licenseCondition)){
            nameView.setText(entity.licenseCondition);
        }
    }
}
