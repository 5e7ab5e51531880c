/*
 * Binds one message row. It picks an icon from the message type, fills in the title, time and
 * content, and shows an unread dot. A tap reports the message type and the entity to the
 * MessageClickListener. The same interface is also used by FootprintViewHolder.
 */
package footprint;

import base.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.FootprintEntity;
import com.pelnetro.licence.glide.GlideImageView;

public class MessageViewHolder extends BaseViewHolder{
    private TextView contentText;
    private ImageView iconView;
    private TextView titleText;
    private TextView timeText;
    private GlideImageView statusIcon;
    private LinearLayout rootLayout;
    public MessageViewHolder(View view) {
        super(view);
        rootLayout = (LinearLayout) view.findViewById(R.id.rootView);
        iconView = view.findViewById(R.id.msgIcon);
        titleText = view.findViewById(R.id.msgTitle);
        timeText = view.findViewById(R.id.msgTime);
        statusIcon = view.findViewById(R.id.msgStatus);
        contentText = view.findViewById(R.id.msgContent);
    }

    /**
     * A null message binds nothing, so the recycled view keeps its previous content. listener must
     * be non-null because taps call it directly.
     */
    public void bindMessage(final FootprintEntity message, final MessageClickListener listener) {
        if(message != null){
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMessageClick(message.messageType,message);
                }
            });
            // messageType must be non-null, because switching on a null String throws
            // NullPointerException. Any unlisted type falls back to the notice icon.
            switch (message.messageType){
                case "1":
                    iconView.setImageResource(R.drawable.massage_icon_huodong);
                    break;
                case "2":
                    iconView.setImageResource(R.drawable.massage_icon_shouquan);
                    break;
                case "3":
                    iconView.setImageResource(R.drawable.massage_icon_xitong);
                    break;
                default:
                    iconView.setImageResource(R.drawable.massage_icon_tongzhi);
                    break;
            }
            // An empty title, time or content leaves the text from the previous bind in place
            // rather than clearing it.
            if(!TextUtils.isEmpty(message.messageTypeTitle)){
                titleText.setText(message.messageTypeTitle);
            }
            if(!TextUtils.isEmpty(message.createTime)){
                timeText.setText(message.createTime);
            }
            // The unread dot shows only when isRead is "0". An empty value or any other value
            // hides it.
            if(!TextUtils.isEmpty(message.isRead)){
                if("0".equals(message.isRead)){
                    statusIcon.setVisibility(View.VISIBLE);
                }else{
                    statusIcon.setVisibility(View.GONE);
                }
            }else{
                statusIcon.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(message.title)){
                contentText.setText(message.title);
            }
        }
    }
    /**
     * The type argument carries whatever string the caller picks: messageType from this holder, or
     * the filter type from FootprintViewHolder.
     */
    public interface MessageClickListener{
        void onMessageClick(String type,FootprintEntity message);
    }
}
