/*
 * Shows one company row: its name in the legal-person name view and its companyId in the unified
 * social credit code view.
 */
package app.licence.manage;

import android.view.View;
import android.widget.TextView;

import base.BaseViewHolder;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.CompanyEntity;

public class CompanyViewHolder extends BaseViewHolder {
    private TextView nameText;
    private TextView creditCodeText;
    public CompanyViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.legalPersonName);
        creditCodeText = itemView.findViewById(R.id.unifiedSocialCreditCode);
    }

    public void bind(CompanyEntity item) {
        // A null item leaves both views with whatever this recycled view last showed.
        if (item!=null){
            nameText.setText(item.name);
            creditCodeText.setText(item.companyId);
        }
    }
}
