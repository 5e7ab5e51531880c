/*
 * Draws one service tile with its icon and name, and forwards a tap on the tile layout to a
 * ServiceClickListener with that tile's entity.
 */
package app.licence.manage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseViewHolder;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.ServiceEntity;
import com.pelnetro.licence.glide.GlideImageView;

public class ServiceViewHolder extends BaseViewHolder {
    private RelativeLayout itemLayout;
    private GlideImageView iconImage;
    private ImageView tagImage;
    private TextView nameText;

    public ServiceViewHolder(View view) {
        super(view);
        itemLayout = view.findViewById(R.id.itemLayout);
        iconImage = view.findViewById(R.id.appIcon);
        tagImage = view.findViewById(R.id.appTag);
        nameText = view.findViewById(R.id.appName);
    }

    public void bind(final ServiceEntity entity, final ServiceClickListener listener) {
        // Icon and name are set only when non-empty, so empty values keep what this recycled view
        // showed. The entity must not be null, since its fields are read directly.
        if (!TextUtils.isEmpty(entity.serviceIconUrl)) {
            iconImage.loadImage(entity.serviceIconUrl);
        }

        // The tag image is hidden for every tile.
        tagImage.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(entity.serviceName)) {
            nameText.setText(entity.serviceName);
        }
        // The handler is set on every bind, and a null listener makes it do nothing.
        itemLayout.setOnClickListener(v -> dispatchClick(listener, entity, v));
    }

    private static void dispatchClick(final ServiceClickListener listener, final ServiceEntity entity, final View v) {
        if (listener != null) {
            listener.onItemClick(entity);
        }
    }
}
