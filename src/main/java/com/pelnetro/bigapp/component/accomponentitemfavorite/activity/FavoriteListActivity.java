/*
 * Builds a tabbed favorites screen whose tabs come from a comma-separated list of resource type
 * codes stored in shared preferences. The article code gets a local fragment, and three other
 * codes each ask the router for a fragment supplied by another component. Edit mode runs through
 * EventBus. The title-bar button and page scrolling flip isEdit and post a FavoriteEditEvent, and
 * this activity receives the same event back to update the button label. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy; the static rightFit is nulled only if it
 * still belongs to this instance.
 */
package com.pelnetro.bigapp.component.accomponentitemfavorite.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemfavorite.R;
import com.pelnetro.bigapp.component.accomponentitemfavorite.adapter.SearchViewPagerAdapter;
import com.pelnetro.bigapp.component.accomponentitemfavorite.dto.SocialFavoriteResourceTypeEnum;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.module.favorite.BaseFavoriteListFragment;
import com.pelnetro.common.tablayout.SlidingTabLayout;
import com.pelnetro.common.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收藏列表界面
 */

public class FavoriteListActivity extends CommonActivity implements View.OnClickListener{

    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;

    private SearchViewPagerAdapter mPagerAdapter;
    /**
     * Fragments and tab names stay index-aligned: each handled scope appends to both lists
     * together.
     */
    private List<BaseFavoriteListFragment> mListFragment = new ArrayList<>();
    private ArrayList<String> mTabNamesList = new ArrayList<>();
    /**
     * Static so other code can reach the title-bar button; bindView assigns it.
     */
    public static TextView rightFit;
    private boolean isEdit;

    /**
     * Launcher that passes no extras, so the tabs depend only on the stored range preference.
     */
    public static void startAction(Context context){
        context.startActivity(new Intent(context, FavoriteListActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_activity_list);
        bindView();
        setCenterTitle("我的收藏");
        initViewPager();
        // Registration comes after bindView, so rightFit is already bound before any event can
        // reach setEditStatus.
        EventBus.getDefault().register(this);
    }


    public void bindView() {
        mTabLayout = findViewById(R.id.m_tablayout);
        mViewPager = findViewById(R.id.m_viewpager);
        rightFit = findViewById(R.id.right_fit);
        rightFit.setText(R.string.edit);
        rightFit.setVisibility(View.VISIBLE);
        rightFit.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        rightFit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is not changed here. It updates when this activity receives its own
                // event in onEventMainThread.
                isEdit = !isEdit;
                postEditEvent();
            }
        });
    }

    public void postEditEvent(){
        BaseFavoriteListFragment.FavoriteEditEvent event = new BaseFavoriteListFragment.FavoriteEditEvent();
        event.setEdit(isEdit);
        EventBus.getDefault().post(event);
    }

    /**
     * Shows "完成" while editing and the edit string otherwise.
     */
    public void setEditStatus(){
        if (isEdit) {
            rightFit.setText("完成");
        } else {
            rightFit.setText(R.string.edit);
        }
    }



    private void initViewPager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Both lists are cleared first, so a repeated call does not append duplicate tabs.
        mListFragment.clear();
        mTabNamesList.clear();
        // Each comma-separated token is matched against the handled codes, and unmatched tokens
        // add nothing. For example, "10000003,10000007" gives the article tab and, if the router
        // call succeeds, the INVEST_PROJECT tab.
        String range = (String) SharedPreferencesUtil.get(mCommonContext, "FAVORITE_RANGE", "");
        String[] scopes = range.split(",");
        for (String scope : scopes) {
            handleScopes(scope);
        }

        mPagerAdapter = new SearchViewPagerAdapter(mListFragment, mTabNamesList, getSupportFragmentManager());
        int tabCount = mTabNamesList.size();

        // One tab or none hides the tab strip entirely.
        if (tabCount > 1) {
            mTabLayout.setVisibility(View.VISIBLE);
        } else {
            //一个元素就不需要显示tablayout了
            mTabLayout.setVisibility(View.GONE);
        }
        //大于三个就左移动
        if (tabCount > 3) {
            // With 4 or more tabs the tabs keep their own widths; with 2 or 3 they split the width
            // equally.
            mTabLayout.setTabSpaceEqual(false);
        } else {
            //小于三个，就平分宽度
            mTabLayout.setTabSpaceEqual(true);
        }
        // An offscreen limit equal to the tab count keeps every page's fragment retained; e.g. 4
        // tabs give a limit of 4.
        int offsetNum = tabCount;
        mViewPager.setOffscreenPageLimit(offsetNum);
        mViewPager.setAdapter(mPagerAdapter);
        // The names are passed as an array of exactly tabCount entries, matching the adapter's
        // pages.
        mTabLayout.setViewPager(mViewPager, mTabNamesList.toArray(new String[tabCount]));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll while editing leaves edit mode: isEdit is flipped and broadcast, so
                // subscribers, including this activity, return to the non-edit state.
                if(isEdit){
                    isEdit = !isEdit;
                    postEditEvent();
                }
            }

            @Override
            public void onPageSelected(int position){
            }



            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    /**
     * Maps one resource type code to a tab. Only four codes are handled. For the router cases, a
     * tab is added only when the callback result is non-null with code 0; otherwise that scope
     * gets no tab.
     */
    private void handleScopes(String scope) {
        switch (scope) {
            case "10000003":
                ArticleFavoriteListFragment fragment =   ArticleFavoriteListFragment.createNew();
                mListFragment.add(fragment);
                mTabNamesList.add(SocialFavoriteResourceTypeEnum.ARTICLE.getNameCn());
                break;
            case "10000005":
                // The fragment for this code lives in another component and is fetched by URI
                // through the router instead of being instantiated here.
                ACRouter.getACRouter()
                        .getmClient()
                        .invoke(mCommonContext, new ACUri("ACComponentItemBusiOpportunity://method/getFavoriteListView"),
                                new RouterCallback<BaseFavoriteListFragment>() {
                                    @Override
                                    public void callback(RouterCallback.Result<BaseFavoriteListFragment> result) {
                                        if (null != result && 0 == result.getCode()) {
                                            BaseFavoriteListFragment baseFavoriteListFragment = result.getData();
                                            mListFragment.add(baseFavoriteListFragment);
                                            mTabNamesList.add(SocialFavoriteResourceTypeEnum.BUSINESS_OPPORTUNITY
                                                    .getNameCn());
                                        }
                                    }
                                });
                break;
            case "10000008":
                ACRouter.getACRouter()
                        .getmClient()
                        .invoke(mCommonContext, new ACUri("ACComponentItemGovService://method/getFavoriteListView"),
                                new RouterCallback<BaseFavoriteListFragment>() {
                                    @Override
                                    public void callback(RouterCallback.Result<BaseFavoriteListFragment> result) {
                                        if (null != result && 0 == result.getCode()) {
                                            BaseFavoriteListFragment baseFavoriteListFragment = result.getData();
                                            mListFragment.add(baseFavoriteListFragment);
                                            mTabNamesList.add(SocialFavoriteResourceTypeEnum.SERVICE_GUIDE
                                                    .getNameCn());
                                        }
                                    }
                                });
                break;

            case "10000007":
                //投资
                ACRouter.getACRouter()
                        .getmClient()
                        .invoke(mCommonContext, new ACUri("ACComponentItemInvestmentInvitation://method/getFavoriteListView"),
                                new RouterCallback<BaseFavoriteListFragment>() {
                                    @Override
                                    public void callback(RouterCallback.Result<BaseFavoriteListFragment> result) {
                                        if (null != result && 0 == result.getCode()) {
                                            BaseFavoriteListFragment baseFavoriteListFragment = result.getData();
                                            mListFragment.add(baseFavoriteListFragment);
                                            mTabNamesList.add(SocialFavoriteResourceTypeEnum.INVEST_PROJECT.getNameCn());
                                        }
                                    }
                                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.right_fit) {
            //编辑
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops event delivery to a destroyed activity. The identity check keeps a
        // newer instance's rightFit from being nulled.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (rightFit == findViewById(R.id.right_fit)) {
            rightFit = null;
        }
    }

    /**
     * With no thread mode given, EventBus delivers on the posting thread. The posts here come from
     * click and page-scroll callbacks on the main thread, so rightFit is updated there. isEdit is
     * taken from the event itself, so any poster sets this activity's mode.
     */
    @Subscribe
    public void onEventMainThread(BaseFavoriteListFragment.FavoriteEditEvent event){
        isEdit = event.isEdit();
        setEditStatus();
    }
}
