package app.licence.entrust;

import base.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.Entrust;

public class EntrustViewHolder extends BaseViewHolder{

    private LinearLayout contentLayout;
    private TextView nameView;
    private ImageView deleteView;
    private TextView idCardView;
    private TextView typeView;

    public EntrustViewHolder(View itemView) {
        super(itemView);
        contentLayout= (LinearLayout) itemView.findViewById(R.id.contentLayout);
        nameView= (TextView) itemView.findViewById(R.id.name);
        deleteView= (ImageView) itemView.findViewById(R.id.del);
        idCardView= (TextView) itemView.findViewById(R.id.idcard);
        typeView= findView(R.id.type);
    }

    /**
     * A person entrust is recognised by a non-empty targetUserName. Otherwise the company name and
     * company id are shown.
     */
    public void bind(final Entrust entrust, EntrustAdapter.OnEntrustDeleteListener listener){
        if(TextUtils.isEmpty(entrust.targetUserName)){
            nameView.setText(entrust.targetCompanyName);
            idCardView.setText(entrust.targetCompanyId);
        }else{
            nameView.setText(entrust.targetUserName);
            // targetUserIdcard must be non-null here. Every word character with at least four
            // before it and two after it becomes "*". For example, "123456789012345678" becomes
            // "1234************78".
            idCardView.setText(entrust.targetUserIdcard.replaceAll("(?<=\\w{4})\\w(?=\\w{2})","*"));
        }
        // Empty type and "1" show no suffix. "5" marks an administrator.
        if(TextUtils.isEmpty(entrust.type)){
            typeView.setText("");
        }else if(entrust.type.equals("1")){
            typeView.setText("");
        }else if(entrust.type.equals("5")){
            typeView.setText("(管理员)");
        }else{
            typeView.setText("");
        }

        if(listener!=null)
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(entrust.id);
                }
            });
    }
}
