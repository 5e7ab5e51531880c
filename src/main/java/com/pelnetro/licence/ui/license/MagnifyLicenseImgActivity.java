/*
 * Full-screen image pager with a "current/total" counter. A caller launches it through start with
 * a list of image strings, an area code and a starting index as extras. showImages then receives
 * ready-built ImageViews, installs them in an ImagePagerAdapter and jumps to the index. The page
 * listener keeps the counter in step as the user swipes, reading the imageCount that showImages
 * stored.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MagnifyLicenseImgActivity extends BaseActivity<MagnifyLicenseImgPresenter> {


  @BindView(R.id.viewPager)
  ViewPager mVp;
  @BindView(R.id.index)
  TextView mIndex;
  @BindView(R.id.qrLayout)
  ImageView mQrLayout;

  /**
   * Page total read by the swipe listener; it stays 0 until showImages runs with a non-null list.
   */
  private int imageCount;
  ImagePagerAdapter imageAdapter;


  public static void start(Context context, ArrayList<String> images,String areaCode,int index) {
    Intent intent = new Intent(context, MagnifyLicenseImgActivity.class);
    intent.putStringArrayListExtra("data",images);
    intent.putExtra("areaCode",areaCode);
    intent.putExtra("index",index);
    context.startActivity(intent);
  }

  @Override
  protected void injectComponent() {
    getActivityComponent().injectMagnifyLicenseImgActivity(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.magnify_license_img_activity;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Only onPageSelected does anything; the scroll callbacks are left empty.
    mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(final int position) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // Positions are 0-based and the label is 1-based, so selecting position 2 of 5 images
            // shows "3/5".
            mIndex.setText((position + 1) + "/" + imageCount);
          }
        });
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * Does nothing on a null list. The label is written directly because selecting the first page
   * does not fire onPageSelected. The label shows index as given, while setCurrentItem clamps an
   * out-of-range index to the first or last page.
   */
  public void showImages(List<ImageView> imgList,int index) {
    if (imgList != null) {
      imageCount = imgList.size();
      mIndex.setText((index + 1) + "/" + imgList.size());
      imageAdapter = new ImagePagerAdapter(imgList);
      mVp.setAdapter(imageAdapter);
      mVp.setCurrentItem(index);
    }
  }


  /**
   * Pages are the caller's own ImageView objects rather than inflated views. Each view serves as
   * its own page key, which is why isViewFromObject compares by identity.
   */
  public class ImagePagerAdapter extends PagerAdapter {

    private List<ImageView> images;

    public ImagePagerAdapter(List<ImageView> images) {
      this.images = images;
    }

    /**
     * Detaches the page's view from the pager but keeps it in the list, so instantiateItem can add
     * the same object again later.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
      ((ViewPager) container).removeView(images.get(position));
    }

    /**
     * Adds the prebuilt view for this position and returns that view as the page key.
     */
    @Override
    public Object instantiateItem(View container, int position) {
      ((ViewPager) container).addView(images.get(position));
      return images.get(position);
    }

    @Override
    public int getCount() {
      return images.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
      return arg0 == arg1;
    }
  }
}
