/*
 * Abstract base for this component's list fragments, so callers can trigger a refresh without
 * knowing the concrete style.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendnews.view;

import com.pelnetro.bigapp.component.accomponentitemrecommendnews.dto.RecommendNewsDTO;
import com.pelnetro.common.activity.BaseFragment;

public abstract class BaseRecommendNewsViewFragment extends BaseFragment<RecommendNewsDTO> {
    public abstract void updateData();
}
