/*
 * Licence card that shows a LincenseEntity's department, name, icon and background, and opens the
 * licence details screen on tap. initView looks up the views once; bindView fills them and returns
 * this so a card can be created and bound in one expression.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;

public class LincenseView extends RelativeLayout {

    private View rootView;
    private RoundImageView backgroundView;
    private GlideImageView iconView;
    private TextView titleView;
    private TextView deptView;

    public LincenseView(Context context) {
        super(context);
        this.initView();
    }

    public LincenseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public LincenseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.license_view, this);
        backgroundView = rootView.findViewById(R.id.licensebg);
        titleView = rootView.findViewById(R.id.title);
        deptView = rootView.findViewById(R.id.dept);
        iconView = rootView.findViewById(R.id.licenseIcon);
    }

    /**
     * A null entity leaves the card unchanged with no listener. A missing icon or background URL
     * is passed as an empty string together with a bundled default drawable id.
     */
    public LincenseView bindView(final LincenseEntity entity, final User user) {
        if (null != entity) {
            deptView.setText(entity.dept);
            iconView.loadImage(!TextUtils.isEmpty(entity.artifactsIcon) ? entity.artifactsIcon : "", R.drawable.card_icon_tongyong);
            backgroundView.loadImage(!TextUtils.isEmpty(entity.artifactsBack) ? entity.artifactsBack : "", R.drawable.card_bg_tongyong);
            titleView.setText(entity.licenseName != null ? entity.licenseName : "");
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details screen opens only if a user was passed to bindView; with null
                    // the tap does nothing. entity and user are captured when bindView runs, and a
                    // later bind replaces the listener.
                    if (null != user) {
                        LicenseDetailsActivity.startWithContent(getContext(), entity.licenseId, entity.stateKey,null);
                    }

                }
            });
        }
        return this;
    }

}
