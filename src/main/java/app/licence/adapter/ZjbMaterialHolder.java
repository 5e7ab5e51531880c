/*
 * Holder that shows a material's name as the title and its update time in the view with id dept.
 */
package app.licence.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

import base.BaseViewHolder;

public class ZjbMaterialHolder extends BaseViewHolder {
    private TextView title,dept;
    public ZjbMaterialHolder(View itemv) {
        super(itemv);
        title=itemv.findViewById(R.id.title);
        dept=itemv.findViewById(R.id.dept);
    }

    public void bind(LincenseEntity data, int mode){
        if (data!=null){
            // Each field is set only when non-empty, so empty values leave the reused view's
            // earlier text.
            if (!TextUtils.isEmpty(data.materialName)){
                title.setText(data.materialName);
            }
            if (!TextUtils.isEmpty(data.updateTime)){
                dept.setText(data.updateTime);
            }
        }
    }
}
