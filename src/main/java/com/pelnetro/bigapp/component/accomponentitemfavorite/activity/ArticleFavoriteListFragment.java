/*
 * Favourites page for articles. It copies the argument Bundle that FavoriteListFragment.createNew
 * builds, so it loads the same list, and it overrides the two bulk actions of
 * BaseFavoriteListFragment. multiDelete sends the selected ids and the article type to
 * multi-cancel, while oneKeyClear sends only the type to one-key-clear.
 */
package com.pelnetro.bigapp.component.accomponentitemfavorite.activity;

import android.os.Bundle;

import com.pelnetro.bigapp.component.accomponentitemfavorite.api.FavoriteApi;
import com.pelnetro.bigapp.component.accomponentitemfavorite.dto.SocialFavoriteResourceTypeEnum;
import com.pelnetro.common.module.favorite.BaseFavoriteListFragment;
import com.pelnetro.innochina.core.entity.params.base.FavoriteParams;

/**
 * 我的收藏 - 资讯页
 */
public class ArticleFavoriteListFragment extends BaseFavoriteListFragment {

    public static ArticleFavoriteListFragment createNew() {
        ArticleFavoriteListFragment fragment = new ArticleFavoriteListFragment();
        // A FavoriteListFragment is created here only to take its arguments, so both fragments
        // load article favourites from the same endpoint.
        Bundle bundle = FavoriteListFragment.createNew().getArguments();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void multiDelete() {
        FavoriteParams params = new FavoriteParams();
        params.setResourceId(getSelectIds());
        params.setResourceType(SocialFavoriteResourceTypeEnum.ARTICLE.getCode());
        FavoriteApi.multiCancelFavoriteList(mContext, params, multiDeleteResultHandler);
    }

    @Override
    protected void oneKeyClear() {
        FavoriteParams params = new FavoriteParams();
        params.setResourceType(SocialFavoriteResourceTypeEnum.ARTICLE.getCode());
        FavoriteApi.oneKeyClearFavoriteList(mContext, params, oneKeyClearResultHandler);
    }
}
