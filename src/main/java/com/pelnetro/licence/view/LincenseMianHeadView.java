/*
 * Inflates a tile holding an icon, a remark and a title, and uses the title text to choose which
 * screen a click opens. The boolean constructor sets weighted, which makes the tile stretch to its
 * parent's height; the XML constructors leave it false. showView with an entity unpacks it into
 * the three-argument showView, which sets the views and installs the click listener.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseMianHeadEntity;
import com.pelnetro.licence.ui.CunZhengMainActivity;
import com.pelnetro.licence.ui.enterprise.YingshangEnvActivity;
import com.pelnetro.licence.ui.license.NewProverApplayActivity;
import com.pelnetro.licence.ui.license.RepairLicenseActivity;
import com.pelnetro.licence.ui.license.delegate.SpecialLicenseActivity;
import com.pelnetro.licence.ui.license.licenseAuth.LicenceAuthoneActivity;
import com.pelnetro.licence.ui.license.print.LicensePrintMainActivity;
import com.pelnetro.licence.util.StringUtils2;

public class LincenseMianHeadView extends LinearLayout{
    private boolean weighted;
    private View itemView;
    private ImageView iconView;
    private TextView remarkView;
    private TextView titleView;

    /**
     * weighted is assigned before initView because initView reads it.
     */
    public LincenseMianHeadView(Context context, boolean weighted){
        super(context);
        this.weighted=weighted;
        this.initView();
    }

    public LincenseMianHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }
    public LincenseMianHeadView(Context context, @Nullable AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.initView();
    }
    private void initView(){
        // Inflating with this as root attaches the layout and returns this view itself, so
        // itemView and this are the same object.
        itemView =  LayoutInflater.from(getContext()).inflate(R.layout.license_mian_head_view,this);
        if (weighted){
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.weight=1;
            itemView.setLayoutParams(lp);
        }
        iconView =itemView.findViewById(R.id.image);
        remarkView=itemView.findViewById(R.id.remark);
        titleView=itemView.findViewById(R.id.title);
        // Because itemView is this, these params replace the weighted ones set above: width
        // wrap_content, weight 1, and height match_parent only when weighted.
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, weighted ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
    }

    public void showView(int red,String remark,String title){
        if(red>0){
            iconView.setImageResource(red);
        }

        if (!StringUtils2.isEmpty(remark))
            remarkView.setText(remark);
        // The title and listener are set only when remark is non-empty; with an empty remark the
        // tile shows no title and ignores clicks.
        if (!StringUtils2.isEmpty(remark)){
            titleView.setText(title);
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click opens a screen only when the title equals one of these labels
                    // exactly; any other title reaches default and does nothing. title must not be
                    // null, since switching on a null String throws.
                    switch (title){
                        case "证照委托":
                            boolean notBusiness = false;
                            // Role type "1" sets notBusiness for the delegation screen; any other
                            // value leaves it false. getRoleType must not return null, as equals
                            // is called on it.
                            if (DzzzApplication.getComponent().cachConfigDataUtil().getRoleType().equals("1")) {
                                notBusiness = true;
                            }
                            LicenceAuthoneActivity.startWithType(getContext(), notBusiness,"");
                            break;
                        case "证明申请":
                            NewProverApplayActivity.start(getContext());
                            break;
                        case "证照存证":
                            CunZhengMainActivity.start(getContext());
                            break;
                        case "代理证照":
                            SpecialLicenseActivity.start(getContext());
                            break;
                        case "补证登记":
                            RepairLicenseActivity.start(getContext());
                            break;
                        case "多证一码":
                            LicensePrintMainActivity.start(getContext(),"多证一码");
                            break;
                        case "营商环境":
                            YingshangEnvActivity.start(getContext());
                            break;
                        default:
                          break;
                    }
                }
            });
        }

    }

    /**
     * A null entity changes nothing; returning this lets a caller create, fill and add the tile in
     * one expression.
     */
    public LincenseMianHeadView showView(LincenseMianHeadEntity entity){
        if(null !=entity){
            showView(entity.red,entity.remak,entity.title);
        }
        return this;
    }
}
