/*
 * Holder for one repair application: it shows the certificate name, handling unit and apply time,
 * and a status text whose color is picked from applyStatus.
 */
package app.licence.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.RepairEntity;

import base.BaseViewHolder;

public class RepairHolder extends BaseViewHolder {
    private TextView name;
    private TextView state;
    private TextView org;
    private TextView time;
    private ImageView iconStatus;
    public RepairHolder(View itemv) {
        super(itemv);
     name= itemv.findViewById(R.id.licenseName);
     state=itemv.findViewById(R.id.stute);
     org=itemv.findViewById(R.id.org);
     time=itemv.findViewById(R.id.time);
    }

    @SuppressLint("ResourceType")
    public void bindRepair(RepairEntity item){
        if (item!=null){
            name.setText(item.certificateName);
            org.setText(item.handleUnitName);
            time.setText(item.applyTime);
            // applyStatus must be non-null, since a switch on a null String throws. "0" and "1"
            // share one color, "3" and "4" share another, and "2" has its own; other codes leave
            // the status text and color unchanged.
            switch (item.applyStatus){
                case "0":
                    setStatus(item.applyStatusCn,R.color.c_ff9800);
                    break;
                case "1":
                    setStatus(item.applyStatusCn,R.color.c_ff9800);
                    break;
                case "2":
                    setStatus(item.applyStatusCn,R.color.c_19b341);
                    break;
                case "3":
                    setStatus(item.applyStatusCn,R.color.c_f42442);
                    break;
                case "4":
                    setStatus(item.applyStatusCn,R.color.c_f42442);
                    break;
            }
        }
    }
    /**
     * Resolves the color resource through the item view's resources, then sets the given text.
     */
    public void setStatus(String des,int res){
        state.setTextColor(itemView.getResources().getColor(res));
        state.setText(des);
    }
}
