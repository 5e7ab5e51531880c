/*
 * Adds floating buttons supplied by other modules to a layout shown in a fragment. For each
 * configured item with a module id, it asks that module through the router for its hover button
 * view. It optionally swaps the button's image for a named drawable. It then pins the button to
 * the layout's bottom-right corner, stacked upward by the item's index in the list.
 */
package com.pelnetro.bigapp.component.accommponentcontainerlisttab.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accommponentcontainerlisttab.dto.HoverItemDTO;
import com.pelnetro.common.utils.EUExUtil;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.common.view.DragFloatActionButton;

import java.util.List;

/**
 * 在fragmen中添加悬浮按钮.
 */

public class HoverButtonUtils {
    /**
     * Taken from the fragment at construction, so the fragment must be attached by then; it is the
     * context for router calls, resource lookup and dp conversion.
     */
    private Activity activity;
    private Fragment fragment;

    public HoverButtonUtils(Fragment fragment) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
    }

    /**
     * 悬浮按钮在fragment中显示
     * @param hoverButton 悬浮按钮配置列表
     * @param mainLayout 添加悬浮按钮的布局
     */
    public void showHoverButton(List<HoverItemDTO> hoverButton,final  ViewGroup mainLayout){
        if (hoverButton != null && hoverButton.size() > 0) {
            for (int i = 0; i < hoverButton.size(); i++) {
                // The index is copied to a final local so the callback can use it; a button's
                // height slot comes from this index, not from the order in which callbacks run.
                final int finalI = i;
                HoverItemDTO hoverItemDTO = hoverButton.get(i);
                String moduleId = hoverItemDTO.getModuleId();
                String positionId = hoverItemDTO.getPositionId();
                final String iconId = hoverItemDTO.getIconId();
                // Items with an empty module id are skipped but still use up their index, leaving
                // a gap: with three items and an empty second one, the buttons sit at bottom
                // margins of 85dp and 197dp.
                if (!TextUtils.isEmpty(moduleId)) {
                    String path = moduleId + "://method/getHoverBtn?positionId=" + positionId;
                    ACUri uri = new ACUri(path);
                    // 调用组件的getHoverBtn方法获取悬浮按钮
                    ACRouter.getACRouter().getmClient().invoke(activity, uri, new RouterCallback<View>() {
                        @Override
                        public void callback(Result<View> result) {
                            // Only a non-null result with code 0 adds a button; any other result
                            // is dropped silently.
                            if (result != null && result.getCode() == 0) {
                                // The returned view must be a DragFloatActionButton, otherwise
                                // this cast throws inside the callback.
                                DragFloatActionButton view = (DragFloatActionButton) result.getData();
                                if (view != null) {
                                    // The icon id is looked up as a drawable resource name through
                                    // EUExUtil; an empty id keeps whatever image the module set.
                                    if (!TextUtils.isEmpty(iconId)) {
                                        EUExUtil.init(activity);
                                        int resDrawableID = EUExUtil.getResDrawableID(iconId);
                                        view.setImageBitmap(UniversalImageLoaderUtils.readBitMap(activity,resDrawableID));
                                    }
                                    // The alignment rules below only take effect when mainLayout
                                    // is a RelativeLayout.
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                    params.rightMargin = SystemUtils.dip2px(activity, 12);
                                    // Each button is 48dp square and sits 56dp above the one
                                    // before it, leaving an 8dp gap: index 0 at 85dp, index 1 at
                                    // 141dp, index 2 at 197dp from the bottom.
                                    params.bottomMargin = SystemUtils.dip2px(activity, 85 + finalI * 56);
                                    params.width = SystemUtils.dip2px(activity, 48);
                                    params.height = SystemUtils.dip2px(activity, 48);
                                    mainLayout.addView(view, params);
                                }
                            }
                        }
                    });
                }
            }
        }

    }

}
