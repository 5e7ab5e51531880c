package app.licence.materialselect;

import base.BaseViewHolder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialAdapter;

public class MaterialSelectViewHolder extends BaseViewHolder {

    private LinearLayout itemLayout;
    private TextView nameView;
    private TextView dateView;
    private ImageView statusIcon;

    private ImageView selectIcon;



    public MaterialSelectViewHolder(View itemView) {
        super(itemView);
        itemLayout= (LinearLayout) itemView.findViewById(R.id.listItem);
        nameView= (TextView) itemView.findViewById(R.id.materialName);
        dateView= (TextView) itemView.findViewById(R.id.date);
        statusIcon= (ImageView) itemView.findViewById(R.id.materialStatus);
        selectIcon= (ImageView) itemView.findViewById(R.id.selectState);

    }

    /**
     * 取消选中操作
     */
    @SuppressLint("RestrictedApi")
    private void unselect(MaterialEntity item,String firstKey,String secondKey,SelectMaterialAdapter adapter) {
        // The model flag is cleared first, then the adapter is notified, then the icon updates.
        item.isCheckEntity = false;
        if(adapter!=null){
            adapter.onMaterialDeselected(firstKey, secondKey, item);
        }
        selectIcon.setImageResource(R.drawable.nocheck);

    }

    /**
     * 选中操作
     */
    @SuppressLint("RestrictedApi")
    private void select(MaterialEntity item,String firstKey,String secondKey,SelectMaterialAdapter adapter) {
        // The model flag is set first, then the adapter is notified, then the icon updates.
        item.isCheckEntity = true;
        if(adapter!=null){
            adapter.onMaterialSelected(firstKey, secondKey, item);
        }
        selectIcon.setImageResource(R.drawable.select_check);
    }

    @SuppressLint("RestrictedApi")
    public void bind(final MaterialEntity item, final String firstKey, final String secondKey, final SelectMaterialAdapter adapter){
        if (null!=item){

            // If the name or date is null or empty, that view keeps its previous text.
            if (!TextUtils.isEmpty(item.materialName)){
                nameView.setText(item.materialName);
            }

            if(!TextUtils.isEmpty(item.updateTime)){
                dateView.setText(item.updateTime);
            }

            // setOnClickListener makes the view clickable again. The setClickable(false) calls
            // below must therefore come after it.
            selectIcon.setOnClickListener(v -> onSelectClick(item, firstKey, secondKey, adapter, v));

            // The background and alpha are reset on every bind, because state "4" greys the row
            // and recycled views would otherwise stay grey.
            itemLayout.setBackgroundResource(R.drawable.winlicense);
            nameView.setAlpha(1);
            dateView.setAlpha(1);

            // Only state "2" can be selected. States "1", "3" and "4" show the disabled icon. Any
            // other state keeps the listener and stays clickable.
            if("1".equals(item.state)){
                statusIcon.setVisibility(View.GONE);
                selectIcon.setImageResource(R.drawable.encheck);
                selectIcon.setClickable(false);
            }else if("2".equals(item.state)){
                statusIcon.setVisibility(View.GONE);
                selectIcon.setClickable(true);
                selectIcon.setImageResource(item.isCheckEntity ? R.drawable.select_check : R.drawable.nocheck);
            }else if("3".equals(item.state)){
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.sign_fail);
                selectIcon.setImageResource(R.drawable.encheck);
                selectIcon.setClickable(false);
            }else if("4".equals(item.state)){
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.siging);
                itemLayout.setBackgroundResource(R.drawable.winlicense_gray);
                nameView.setAlpha((float)0.3);
                dateView.setAlpha((float)0.3);
                selectIcon.setClickable(false);
                selectIcon.setImageResource(R.drawable.encheck);

            }

        }

    }

    /**
     * The flag is toggled here and then set again by select or unselect. Both paths leave it
     * matching the branch taken.
     */
    private void onSelectClick(MaterialEntity item, String firstKey, String secondKey, SelectMaterialAdapter adapter, View v) {
        item.isCheckEntity=!item.isCheckEntity;
        if(item.isCheckEntity){
            select(item,firstKey,secondKey,adapter);
        }else{
            unselect(item,firstKey,secondKey,adapter);
        }

    }
}
