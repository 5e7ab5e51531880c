/*
 * PagerAdapter for an image gallery. Each page inflates item_atlas_page and shows one
 * GalleryListDTO's image in a BigImageView; when related news exists, the last page is a scrolling
 * list of related articles instead. setRelaNewsList appends the placeholder releDto to the data
 * list, so that page adds one to the count. Tapping an image finishes the activity. A long press
 * on a non-local image opens a share/save menu, subject to the FloatViewPager's touch state. One
 * constructor takes a ViewPagerListener that is told about each created page; the other takes the
 * FloatViewPager used to gate long presses.
 */
package com.pelnetro.common.detail.atlas;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.piasy.biv.view.BigImageView;
import com.pelnetro.common.R;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.bigimage.ImageBrowserActivity;
import com.pelnetro.common.bigimage.SavePicToLocalRunable;
import com.pelnetro.common.bigimage.ViewUtil;
import com.pelnetro.common.custom.PopItemsBottomDialog;
import com.pelnetro.common.detail.ArticleListDTO;
import com.pelnetro.common.detail.GalleryListDTO;
import com.pelnetro.common.detail.config.NewsConfig;
import com.pelnetro.common.exception.BugReporter;
import com.pelnetro.common.module.news.NewsViewWrapper;
import com.pelnetro.common.share.ShareDialogNew;
import com.pelnetro.common.utils.PermissionUtils;
import com.pelnetro.common.utils.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AtlasViewPagerAdapter extends PagerAdapter {
    /**
     * The constructors keep the caller's list reference, so setRelaNewsList's remove and add also
     * change the caller's list.
     */
    private List<GalleryListDTO> mData = new ArrayList<>();
    private int mItemImageLayoutId;
    private ImageBrowserActivity.ViewPagerListener mViewPagerListener;

    private CommonActivity mActivity;
    private ShareDialogNew shareDialog;


    private FloatViewPager viewPager;

    private List<ArticleListDTO> relaNewsList = new ArrayList<>();
    /**
     * Placeholder item that stands for the related-reading page at the end of mData.
     */
    GalleryListDTO releDto = new GalleryListDTO();

    public AtlasViewPagerAdapter(CommonActivity activity, List<GalleryListDTO> data, ImageBrowserActivity.ViewPagerListener viewPagerListener) {
        mActivity = activity;
        mData = data;
        mViewPagerListener = viewPagerListener;
    }

    public AtlasViewPagerAdapter(CommonActivity activity, List<GalleryListDTO> data,FloatViewPager viewPager) {
        mActivity = activity;
        mData = data;
        this.viewPager=viewPager;
    }

    /**
     * Removing before adding keeps a single placeholder at the end. Example: 5 images become 6
     * items after the first call and stay 6 after a second call.
     */
    public void setRelaNewsList(List<ArticleListDTO> list) {
        relaNewsList = list;
        mData.remove(releDto);

        mData.add(releDto);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Shared by every image page: a tap closes the gallery.
     */
    private View.OnClickListener photoOnclickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            mActivity.finish();
        }
    };

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_atlas_page, container, false);
        BigImageView photo = (BigImageView) view.findViewById(R.id.big_image);

        photo.setTag(position);
        ScrollView sv_content = (ScrollView) view.findViewById(R.id.atlas_detail_related_news_sv);
        LinearLayout ll_content = (LinearLayout) view.findViewById(R.id.atlas_detail_related_news_ll);
        // 如果是最后一项且有关联阅读，则展示关联阅读
        if (position == mData.size() - 1 && hasRelatedRead()) {
            photo.setVisibility(View.GONE);
            sv_content.setVisibility(View.VISIBLE);
            renderRelatedNewsList(ll_content, relaNewsList);
        } else {
            // A null path makes new File throw; the exception is caught and reported, and file
            // stays null, so the path goes to Uri.parse. An existing local file is loaded through
            // Uri.fromFile. Either way the default drawable is shown first.
            final String filePath = mData.get(position).getFilePath();
            photo.setVisibility(View.VISIBLE);
            sv_content.setVisibility(View.GONE);
            photo.setOptimizeDisplay(false);
            File file = null;
            try {
                file = new File(filePath);
            } catch (NullPointerException e) {
                BugReporter.getInstance().postException(e);
            }
            if (file != null && file.exists()) {
                photo.showImage(SystemUtils.getUriFromDrawableRes(mActivity, R.drawable.img_default_4_3), Uri.fromFile(file));
            } else {
                photo.showImage(SystemUtils.getUriFromDrawableRes(mActivity, R.drawable.img_default_4_3), Uri.parse(filePath));
                // The long-press menu is attached only on this branch, so existing local files
                // never get it.
                photo.setOnLongClickListener(new View.OnLongClickListener(){
                    @Override
                    public boolean onLongClick(View view1) {

                        // An idle pager resets its touch state to NONE so a stale state does not
                        // block the menu. Any other touch state, or a picture being dragged,
                        // consumes the press without showing the menu.
                        if(viewPager != null && viewPager.getScrollState()==ViewPager.SCROLL_STATE_IDLE){
                            viewPager.setTouchState(FloatViewPager.TouchState.NONE);
                        }


                        if(viewPager != null && viewPager.getTouchState()!= FloatViewPager.TouchState.NONE){
                            return true;
                        }

                        if(viewPager != null && viewPager.getIsDragPic()){
                            return true;
                        }

                        if (!mActivity.isFinishing()) {

                            showOperateDialog(filePath);
                            // The menu is shown and the long press is reported as consumed.
                            return true;

                        }

                        // Reached only while the activity is finishing, so the press is left
                        // unconsumed and no menu is shown.
                        return false;
                    }
                });
            }
            photo.setOnClickListener(photoOnclickListener);
        }

        // 由于此处触发的是用户的滑动事件，触发后无法知道该事件触发事件，故放在有可能触发的位置都进行调用，保证不被漏掉
        if (mViewPagerListener != null) {
            mViewPagerListener.onchange(view, position);
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return view;
    }

    /**
     * Reads a string resource equal to "true" to choose the wrapper's read mode, and
     * NewsConfig.isSocial() picks the row layout. Each row opens its own article on tap.
     */
    private void renderRelatedNewsList(LinearLayout ll_content, List<ArticleListDTO> list) {
        boolean isHandleRead = "true".equals(mActivity.getString(R.string.relative_news_handle_read));
        NewsViewWrapper wrapper = new NewsViewWrapper(mActivity, isHandleRead);
        for (final ArticleListDTO vo : list) {
            View view = LayoutInflater.from(mActivity).inflate(NewsConfig.isSocial() ? R.layout.item_home_recommend_news : R.layout.item_home_recommend_news_2, null);
            wrapper.renderRelativeView(vo, view);
            ll_content.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toNextNews(vo, v);
                }
            });
        }
    }

    /**
     * (点击相关阅读)根据类型跳转到下一条文章
     */
    private void toNextNews(ArticleListDTO data, final View view) {
        // Opens the chosen article and then closes the gallery.
        NewsViewWrapper wrapper = new NewsViewWrapper(mActivity);
        wrapper.openDetail(data);
        mActivity.finish();
    }

    // 展示对话框
    private void showOperateDialog(final String filePath) {
        // Builds two entries. Share opens ShareDialogNew for the file path with the listed
        // channels and keeps it for getShareDialog. Save asks for write permission, then runs
        // SavePicToLocalRunable on a new thread with the activity's handler; a cancelled request
        // does nothing.
        List<PopItemsBottomDialog.DialogBean> list = new ArrayList<>();
        PopItemsBottomDialog.DialogBean dialogBean1 = new PopItemsBottomDialog.DialogBean();
        dialogBean1.setText(mActivity.getResources().getString(R.string.share_pic));
        dialogBean1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<String> typeList = new ArrayList<>();
                typeList.add("qq");
                typeList.add("wechat");
                typeList.add("wechatCircle");
                typeList.add("weibo");
                typeList.add("copyUrl");
                shareDialog=new ShareDialogNew(mActivity, " ", " ", filePath, "", typeList, 4);
                shareDialog.show();
            }
        });
        list.add(dialogBean1);
        PopItemsBottomDialog.DialogBean dialogBean2 = new PopItemsBottomDialog.DialogBean();
        dialogBean2.setText(mActivity.getResources().getString(R.string.save_pic));
        dialogBean2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存图片到本地
                PermissionUtils.requestPermission(mActivity, PermissionUtils.WRITE_EXTERNAL_STORAGE, new PermissionUtils.OnPermissionResultListener() {
                    @Override
                    public void onSuccess(int requestCode, @NonNull String[] permissions) {
                        SavePicToLocalRunable runable = new SavePicToLocalRunable(mActivity, mActivity.getHandler(), filePath, "citizencloud");
                        new Thread(runable).start();
                    }

                    @Override
                    public void onCancel(int requestCode, @NonNull String[] permissions) {

                    }
                });

            }
        });
        list.add(dialogBean2);

        new PopItemsBottomDialog(mActivity, list).show();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // ViewUtil.releaseImageView runs only when the page root itself is an ImageView.
        View view = (View) object;
        container.removeView(view);
        if (view instanceof ImageView) {
            ViewUtil.releaseImageView((ImageView) view);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, because instantiateItem returns the inflated view as its key object.
        return view == object;
    }

    /**
     * Returns false for a null list as well as an empty one.
     */
    public boolean hasRelatedRead() {
        if (relaNewsList != null && relaNewsList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null until the share entry has been tapped at least once.
     */
    public ShareDialogNew getShareDialog() {
        return this.shareDialog;
    }
}
