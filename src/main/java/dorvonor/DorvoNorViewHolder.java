/*
 * Binds one licence row. A tap reports the entity to the selection listener. The row shows the
 * state in parentheses, a name picked by nameMode, and the validity range.
 */
package dorvonor;

import base.BaseViewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.ui.windowauth.LicenseSelectListener;

public class DorvoNorViewHolder extends BaseViewHolder {
   private LinearLayout itemLayout;
   private TextView nameText;
   private TextView deptText;
   private TextView stateText;
    public DorvoNorViewHolder(View view) {
        super(view);
        itemLayout = view.findViewById(R.id.listItem);
        nameText = view.findViewById(R.id.name);
        deptText = view.findViewById(R.id.dept);
        stateText = findView(R.id.state);
    }

    /**
     * nameMode must be non-null, because equals is called on it. "0" shows licenseName, and any
     * other value shows certificateName.
     */
    public void bindLicence(LincenseEntity entity, LicenseSelectListener listener,String nameMode) {

        itemLayout.setOnClickListener((view)->{
            if (listener != null) {
                listener.onLicenseSelected(entity);
            }
        });
        // stateKey must not be null. The state shows in parentheses unless the key is "1"; in that
        // case stateText is cleared.
        if (!entity.stateKey.equals("1")) {
            stateText.setText("("+entity.state+")");
        } else {
            stateText.setText("");
        }

        if (nameMode.equals("0")) {
            nameText.setText(entity.licenseName);
        } else {
            nameText.setText(entity.certificateName);
        }
        // The begin and end values are joined by the literal 到. A null field appears as the text
        // "null".
        deptText.setText(entity.validTimeBegin+"到"+entity.validTimeEnd);
    }

}
