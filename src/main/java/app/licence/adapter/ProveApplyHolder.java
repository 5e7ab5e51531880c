/*
 * Shows one proof application: its name, department, creation time and a coloured state label. The
 * label text comes from stateKey, while state decides the colour and whether the label is set at
 * all.
 */
package app.licence.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.ProveApplyListEntity;

import base.BaseViewHolder;

public class ProveApplyHolder extends BaseViewHolder {
    private TextView licenseNameView;
    private TextView stateView;
    private TextView timeView;
    private TextView orgView;
    private ImageView imageView;

    public ProveApplyHolder(View itemView) {
        super(itemView);
        licenseNameView = (TextView) itemView.findViewById(R.id.licenseName);
        stateView = (TextView) itemView.findViewById(R.id.stute);
        orgView = (TextView) itemView.findViewById(R.id.org);
        timeView = (TextView)itemView.findViewById(R.id.time);
    }

    public void bind(ProveApplyListEntity entity){
        if (entity != null){
            licenseNameView.setText(entity.proveName);
            // Falls back to the Dept field when dept is null or empty, so dept "" with Dept "X"
            // shows "X".
            String dept;
            if (entity.dept != null){
                if (entity.dept.equals("")){
                    dept = entity.Dept;
                }else {
                    dept = entity.dept;
                }
            }else {
                dept = entity.Dept;
            }
            orgView.setText(dept);
            timeView.setText(entity.createTime);



            // state must be non-null, because a switch on a string throws on null. "0", "1" and
            // "3" use c_19b341 and "4" uses c_f42442. Any other value leaves the label as the
            // recycled row had it. Placing default before case "4" does not change which case
            // matches.
            switch (entity.state) {
                case "0":
                    setState(entity.stateKey,R.color.c_19b341);
                    break;
                case "1":
                    setState(entity.stateKey,R.color.c_19b341);
                    break;
                case "3":
                    setState(entity.stateKey,R.color.c_19b341);
                    break;
                default:
                    break;
                case "4":
                    setState(entity.stateKey,R.color.c_f42442);
                    break;
            }
        }
    }

    /**
     * color is a colour resource id, resolved through the item view's resources before it is
     * applied.
     */
    public void setState(String state,int color){
        stateView.setTextColor(itemView.getResources().getColor(color));
        stateView.setText(state);
    }
}
