/*
 * Shows the detail of one record as a set of swipeable pages, one CunZhengPageFragment per entity,
 * with a row of dot images under the pager that marks the current page. start puts the id and type
 * into the Intent. initView sets the logo strip from the presenter's cached config. showPages
 * turns a list of entities into fragments, dots and an adapter, then switches from the loading
 * view to the content; showEmptyState switches to the empty view instead, and each of these two
 * methods leaves exactly one of the loading, content and empty views visible.
 */
package com.pelnetro.licence.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.CunZhengEntity;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.sdk.config.CunzhengDetailConfig;

import java.util.ArrayList;
import java.util.List;

public class CunZhengDatileActivity extends BaseActivity<CunZhengDetailPresenter> {

    @BindView(R.id.loding)
    GlideImageView mLoding;
    @BindView(R.id.lodingLayout)
    LinearLayout mLodingLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.inner)
    LinearLayout mTabPageIndicator;
    @BindView(R.id.contentSrco)
    LinearLayout contentSrco;
    @BindView(R.id.emptyLayout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.logoView)
    LinearLayout mLogoView;
    @BindView(R.id.logoTip)
    TextView mLogoTip;
    /**
     * Index of the highlighted dot. It starts at 0, so the first dot is drawn as current when
     * showPages builds the row, and onPageSelected keeps it in step with the pager.
     */
    private int currentPage;
    private String[] pageTitles = null;
    /**
     * The adapter built in showPages holds this same list, not a copy, so whatever is added here
     * is what the pager pages through.
     */
    private ArrayList<Fragment> pageFragments = new ArrayList<>();

    /**
     * The second argument is stored under the "id" extra and the third under "type"; the list
     * screen passes a row's blockchainId and its list type here.
     */
    public static void start(Context context, String method,String type) {
        Intent intent = new Intent(context, CunZhengDatileActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", method);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectCunZhengDatileActivity(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the GIF resource in the loading view. The drawable is used as the placeholder
        // while the GIF decodes and as the fallback on error, and RESOURCE caches the decoded
        // result on disk. mLoding must already be bound when super.onCreate returns.
        Glide.with(this).asGif()
                .load(R.mipmap.cunzheng_loding)
                .apply(new RequestOptions().placeholder(R.drawable.user_deful_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.user_deful_icon))
                .into(mLoding);
    }

    @Override
    public void initView() {
        super.initView();
        // A null config hides the logo strip; otherwise its visibility follows isShowLogo. The tip
        // text is replaced only when the config gives a non-empty one, so the layout's own text
        // stays otherwise.
        CunzhengDetailConfig config = presenter.getCache().getCunzhengLogoConfig();
        if (config == null) {
            mLogoView.setVisibility(View.GONE);
        } else {
            mLogoView.setVisibility(config.isShowLogo() ? View.VISIBLE : View.GONE);
            if (config.isShowLogo()) {
                if (!TextUtils.isEmpty(config.getLogoTip())) {
                    mLogoTip.setText(config.getLogoTip());
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cun_zheng_activity;
    }

    /**
     * Leaves only the empty view visible.
     */
    public void showEmptyState() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        mLodingLayout.setVisibility(View.GONE);
        contentSrco.setVisibility(View.GONE);
    }

    public void showPages(List<CunZhengEntity> cunZhengEntities) {
        // A null or empty list changes nothing: the loading view stays up and no empty view is
        // shown. Each call appends to pageFragments and to the dot row, so calling it twice with
        // three entities gives six pages and six dots.
        if (cunZhengEntities != null && cunZhengEntities.size()>0) {
            pageTitles = new String[cunZhengEntities.size()];
            int i = 0;
            for (CunZhengEntity entity : cunZhengEntities) {
                pageFragments.add(CunZhengPageFragment.newInstance(entity,presenter.getType()));
                // Every title is an empty string; the current page is shown by the dot row, not by
                // page titles.
                pageTitles[i] = "";
                i++;
            }
            // one page indicator dot per entry
            for (int j = 0; j < cunZhengEntities.size(); j++) {
                ImageView img = new ImageView(this);
                if (j == currentPage) {
                    img.setImageResource(R.drawable.page_now);
                } else {
                    img.setImageResource(R.drawable.page);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only dots after the first get a 10-pixel left margin, which spaces them without
                // indenting the row.
                if (j > 0) {
                    layoutParams.leftMargin = 10;
                }
                img.setLayoutParams(layoutParams);
                mTabPageIndicator.addView(img);
            }

            CunZhengPagerAdapter pagerAdapter = new CunZhengPagerAdapter(getSupportFragmentManager(), pageFragments, pageTitles);
            mVp.setAdapter(pagerAdapter);
            Glide.with(this).onDestroy();
            // The content replaces both the loading view and the empty view.
            mEmptyLayout.setVisibility(View.GONE);
            mLodingLayout.setVisibility(View.GONE);
            contentSrco.setVisibility(View.VISIBLE);
            mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Every child of the indicator is cast to ImageView, so the row must hold only
                    // the dots added above. The selected index gets page_now and all others get
                    // page; selecting position 1 of three pages gives page, page_now, page.
                    currentPage = position;
                    for (int j = 0; j < mTabPageIndicator.getChildCount(); j++) {
                        ImageView img = (ImageView) mTabPageIndicator.getChildAt(j);
                        if (j == position) {
                            img.setImageResource(R.drawable.page_now);
                        } else {
                            img.setImageResource(R.drawable.page);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Pages over the fragment list and titles it is handed, by reference.
     */
    public class CunZhengPagerAdapter  extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>();
        private String[] titles;

        public CunZhengPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Left empty, so pages the pager drops are not detached by FragmentPagerAdapter and stay
         * attached to the fragment manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * POSITION_NONE makes the pager treat every current page as removed whenever the adapter
         * reports a change, so it asks getItem for all of them again.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
