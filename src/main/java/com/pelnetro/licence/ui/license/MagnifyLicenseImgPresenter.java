/*
 * Shows enlarged licence images for MagnifyLicenseImgActivity. onCreate reads the launching
 * intent, turns each path in the "data" list into a drag-and-zoom image view, and shows them
 * starting at "index". The cached CachConfigDataUtil also supplies the current time and the user.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.util.DateUtils2;
import com.pelnetro.licence.view.BaseDragZoomImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MagnifyLicenseImgPresenter extends BasePresenter2<MagnifyLicenseImgActivity> {

    private CachConfigDataUtil configDataUtil;

    /**
     * Filled once in onCreate, in the same order as imagePaths, so a position in one list matches
     * the same position in the other.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private ArrayList<String> imagePaths;
    private int index;
    private String extraText;
    private String areaCode;

    @Inject
    public MagnifyLicenseImgPresenter(CachConfigDataUtil configDataUtil) {
        this.configDataUtil = configDataUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is shown unless the intent carries an "areaCode" extra. With it, a missing or
        // empty "data" list still calls showImages with no views.
        if (view.getIntent().getStringExtra("areaCode") != null) {

        areaCode = view.getIntent().getStringExtra("areaCode");
        imagePaths = view.getIntent().getStringArrayListExtra("data");
        // Defaults to 0, the first image, when the intent has no "index".
        index = view.getIntent().getIntExtra("index", 0);

        if (imagePaths != null && imagePaths.size() > 0) {
            for (String imagePath : imagePaths) {
                // Each path is loaded into its own BaseDragZoomImageView, with
                // R.drawable.icon_stub passed alongside the path.
                ImageView imageView = new BaseDragZoomImageView(view).loadImage(imagePath, R.drawable.icon_stub);
                imageViews.add(imageView);
            }
        }

            view.showImages(imageViews, index);

        }
    }


    public String getCurrentTime() {
        // Falls back to DateUtils2.today() when no time is cached.
        return configDataUtil.getTime() != null ? configDataUtil.getTime() : DateUtils2.today();
    }

    public User getUser() {
        return configDataUtil.getUser() != null ? configDataUtil.getUser() : null;
    }

}
