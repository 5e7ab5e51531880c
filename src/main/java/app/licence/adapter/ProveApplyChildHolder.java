/*
 * Shows one child application entry. It displays the licence name, the issuing unit, a circle
 * holding the name's first character with a fill picked by row position, and a tag image chosen by
 * realTime.
 */
package app.licence.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.ProveApplyChildEntity;
import com.thinkcool.circletextimageview.CircleTextImageView;

import base.BaseViewHolder;

public class ProveApplyChildHolder extends BaseViewHolder{
    private ImageView timeImage;
    private TextView unitView;
    private TextView nameView;
    private CircleTextImageView circleImage;

    public ProveApplyChildHolder(View itemView) {
        super(itemView);
        circleImage =   itemView.findViewById(R.id.image);
        nameView = (TextView) itemView.findViewById(R.id.name);
        unitView = (TextView) itemView.findViewById(R.id.untiName);
        timeImage = (ImageView) itemView.findViewById(R.id.realTime);
    }

    /**
     * Expects a non-null entity with a non-empty licenseName and a non-null realTime, because
     * substring and equals are called on them.
     */
    public void bind(ProveApplyChildEntity entity){
        nameView.setText(entity.licenseName);
        unitView.setText(entity.issueUnitname);
        circleImage.setText(entity.licenseName.substring(0,1));
        // The checks run in order and each later match replaces the earlier fill. Position 6
        // matches 1, 2 and 3 and ends with the third fill; position 4 matches 1, 2 and 4 and ends
        // with the fourth; position 5 keeps the first.
        if (getItemPosition()%1 ==0){
            circleImage.setFillColor(0xfff39826);
        }
        if (getItemPosition()%2 ==0){
            circleImage.setFillColor(0xff2e8bca);
        }
        if (getItemPosition()%3 ==0){
            circleImage.setFillColor(0xff29ab91);
        }
        if (getItemPosition()%4 ==0){
            circleImage.setFillColor(0xfff15a4a);
        }
        // A realTime of "1" picks the sqzm_tag_rgsh tag, and any other value picks sqzm_tag_zdsh.
        if (entity.realTime.equals("1")){
            timeImage.setImageResource(R.drawable.sqzm_tag_rgsh);
        }else {
            timeImage.setImageResource(R.drawable.sqzm_tag_zdsh);
        }
    }
}
