/*
 * Proof card laid out from prove_view with a fixed zm_bg background and fixed text colours applied
 * once in initView. showView fills the icon, department and name from a LincenseEntity and sets a
 * listener that opens the licence details screen, then returns this for chaining.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;

public class ProveView extends LinearLayout {
    private View rootView;
    private GlideImageView backgroundView;
    private TextView titleView;
    private TextView deptView;
    private GlideImageView iconView;
    public ProveView(Context context) { super(context);this.initView();}

    public ProveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public ProveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();

    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.prove_view, this);
        backgroundView = rootView.findViewById(R.id.licensebg);
        iconView = rootView.findViewById(R.id.licenseIcon);
        titleView = rootView.findViewById(R.id.title);
        deptView = rootView.findViewById(R.id.dept);
        backgroundView.setBackgroundResource(R.drawable.zm_bg);
        // Colours are set at construction only, so showView never changes them;
        // Resources.getColor(int) reads them without the theme.
        titleView.setTextColor(getContext().getResources().getColor(R.color.c_333333));
        deptView.setTextColor(getContext().getResources().getColor(R.color.c_999999));

    }

    /**
     * Unlike LincenseView.bindView, the icon gets no default drawable and the background is never
     * taken from the entity. A null entity leaves the card blank and without a listener.
     */
    public ProveView showView(final LincenseEntity entity, final User user) {
        if (null != entity) {
            iconView.loadImage(entity.artifactsIcon);
            deptView.setText(entity.dept);
            titleView.setText(entity.licenseName != null ? entity.licenseName : "");
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null user a tap is accepted but opens nothing.
                    if (null != user) {
                        LicenseDetailsActivity.startWithContent(getContext(), entity.licenseId, entity.stateKey,null);
                    }
                }
            });
        }
        return this;
    }
}
