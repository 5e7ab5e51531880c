/*
 * A LinearSnapHelper whose snapping is switched off by the public snapDisabled flag. When the flag
 * is set, the distance to the snap target is reported as zero on both axes, so no corrective
 * scroll is made. Otherwise the parent's centre snapping applies.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ToggleLinearSnapHelper extends LinearSnapHelper {

    public boolean snapDisabled = false;


    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // 默认定位到最近的距离。我们想关闭这种行为，所以我们用一个空的结果关闭这种行为
        if (snapDisabled) {
            return new int[]{0,0};
        }
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }
}
