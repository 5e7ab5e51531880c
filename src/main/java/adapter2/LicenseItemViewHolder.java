/*
 * Shows one collected license's certificate name and forwards a tap on its row layout to an
 * ItemClickListener, carrying that entity.
 */
package adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseViewHolder;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.CollectLicenseEntity;

/**
 *我的证件 子项
 **/
public class LicenseItemViewHolder extends BaseViewHolder {
    private LinearLayout layout;
    private TextView nameText;
    public LicenseItemViewHolder(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.collectLicenseItem);
        nameText = itemView.findViewById(R.id.licenseName);
    }


    public void bind(final CollectLicenseEntity entity,final ItemClickListener listener){
        if (entity != null) {
            // An empty or null name leaves whatever text this recycled view already had.
            if (!TextUtils.isEmpty(entity.certname)){
                nameText.setText(entity.certname);
            }
            // With a null listener no click handler is set, so a handler from an earlier bind of
            // this view stays in place.
            if(listener != null){
                layout.setOnClickListener((v)-> dispatchItemClick(listener,entity,v));
            }
        }
    }

    private static void dispatchItemClick(final ItemClickListener listener,final CollectLicenseEntity entity , final View v) {
        listener.onItemClick(entity);
    }

    public interface ItemClickListener{
        void onItemClick(CollectLicenseEntity entity);
    }
}
