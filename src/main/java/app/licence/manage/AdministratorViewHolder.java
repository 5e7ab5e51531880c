/*
 * Shows one administrator's name, state and masked ID card number, and forwards delete taps to an
 * AdministratorActionListener.
 */
package app.licence.manage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import base.BaseViewHolder;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.AdministratorEntity;

public class AdministratorViewHolder extends BaseViewHolder {
    private TextView stateText;
    private TextView nameText;
    private TextView idCardText;
    private Button deleteButton;
    private Button actionButton;
    public AdministratorViewHolder(View itemView) {
        super(itemView);
        stateText = itemView.findViewById(R.id.stute);
        nameText = itemView.findViewById(R.id.name);
        idCardText = itemView.findViewById(R.id.idCard);
        deleteButton = itemView.findViewById(R.id.btn_del);
    }

    public void bind(AdministratorEntity item, AdministratorActionListener listener) {
        if (item!=null){
            nameText.setText(item.name);
            // A state of 生效 shows nothing, and any other state appears in parentheses, for example
            // "(X)".
            if (item.state.equals("生效"))
                stateText.setText("");
            else
                stateText.setText("("+item.state+")");
            // Every word character with at least four characters before it and two after it
            // becomes *. So ABCD12345678901234 shows as ABCD************34, and values of six
            // characters or fewer stay unchanged.
            idCardText.setText(item.idCard.replaceAll("(?<=\\w{4})\\w(?=\\w{2})","*"));

            deleteButton.setOnClickListener((v)->dispatchDelete(listener,item,v));
        }
    }

    /**
     * With a null listener the tap does nothing.
     */
    private static void dispatchDelete(AdministratorActionListener listener, AdministratorEntity item, View v) {
        if (listener!=null){
            listener.onDeleteClick(item);
        }
    }

    public interface  AdministratorActionListener{
        void onAdminClick(AdministratorEntity item);
        void onDeleteClick(AdministratorEntity item);
    }
}
