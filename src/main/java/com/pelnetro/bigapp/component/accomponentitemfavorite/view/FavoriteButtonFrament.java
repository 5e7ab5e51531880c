/*
 * Shows a favorite toggle on a detail page and asks the router to do the favorite action when it
 * is tapped. A tap builds a doFavorite URI from the current state, the resource id, type and
 * origin id, and this fragment's instance id, and it ignores the callback. Inside this class the
 * state changes only through setFavorited or favButtonClick, and favButtonClick also publishes the
 * new state to favoriteStatusChanged subscribers. The setters must run before a tap, because the
 * URI reads the fields at click time. show does nothing until the view exists.
 */
package com.pelnetro.bigapp.component.accomponentitemfavorite.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.SubjectTable;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemfavorite.R;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.dto.ModuleDTO;

/**
 * 详情页的收藏按钮：点击收藏/取消收藏，结果通知订阅了 favoriteStatusChanged 的页面
 */
public class FavoriteButtonFrament extends BaseFragment<ModuleDTO> {

    private boolean isFavorited;
    private String resourceId;
    private String resourceType;
    private String originId;
    private boolean isBlackBackGround;
    private TextView button;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorite_button, container, false);
        button = (TextView) view.findViewById(R.id.favorite_button);
        // Sends the state before the toggle. A field that was never set is joined into the query
        // as the text null. The callback is empty, so the result of the call changes nothing here.
        button.setOnClickListener(v -> ACRouter.getACRouter().getmClient().invoke(getContext(),
                new ACUri("ACComponentItemFavorite://method/doFavorite?isFavorited=" + isFavorited + "&resourceId=" + resourceId
                        + "&resourceType=" + resourceType + "&originId=" + originId + "&fragmentId=" + getInstanceId()),
                new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                    }
                }));
        // Applies any state set before the view existed, because show skips its work while button
        // is null.
        show();
        return view;
    }

    /** 收藏状态已在服务器改变：按钮换状态并通知详情页 */
    public void favButtonClick() {
        isFavorited = !isFavorited;
        show();
        // Sends result code 0 with the new state as a string, for example "true" right after
        // favoriting, and no data.
        SubjectTable.getInstance().getSubject("ACComponentItemFavorite", "favoriteStatusChanged")
                .notify(new RouterCallback.Result<>(0, String.valueOf(isFavorited), null));
    }

    public void changeButtonBg(boolean isBlackBackGround) {
        this.isBlackBackGround = isBlackBackGround;
        show();
    }

    private void show() {
        if (button != null) {
            button.setText(isFavorited ? "已收藏" : "收藏");
            // A favorited item always gets the orange color. Otherwise the text is white on a
            // black background and dark gray on any other.
            button.setTextColor(isFavorited ? Color.parseColor("#F5A623") : isBlackBackGround ? Color.WHITE : Color.DKGRAY);
        }
    }

    public void setFavorited(boolean favorited) {
        this.isFavorited = favorited;
        show();
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    /**
     * Unlike changeButtonBg, this does not redraw, so the new color appears only at the next show.
     */
    public void setIsBlackBackGround(boolean isBlackBackGround) {
        this.isBlackBackGround = isBlackBackGround;
    }
}
