/*
 * Pull-to-refresh header view that the PtrFrameLayout drives through the PtrUIHandler callbacks,
 * showing a level-list image while the user pulls and an animation once refresh begins. init
 * inflates the layout and caches the ImageView's level-list drawable. onUIPositionChange maps pull
 * distance to a drawable level. onUIRefreshBegin swaps in an animation drawable, so
 * onUIRefreshPrepare must restore and re-read the level-list before the next pull. Each callback
 * then forwards to the optional OnUIEventListener.
 */
package com.pelnetro.common.pulllistview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.LevelListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelnetro.common.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class CurPtrHouseHeader extends FrameLayout implements PtrUIHandler {


  private ImageView loadingImageView;
  /**
   * Cached level-list drawable of loadingImageView that onUIPositionChange sets levels on; it must
   * be re-read whenever the image resource changes.
   */
  private LevelListDrawable  mloadingImageViewDrawable;
  private Drawable           frameDrawable;
  /**
   * Last drawable level picked from pull progress; startAnimation resets it to 0.
   */
  private int index = 0;
  private OnUIEventListener mOnUIEventListener;
  private Context mContext;
  private View mView;

  public CurPtrHouseHeader(Context context) {
    super(context);
    mContext = context;
    init();
  }

  public CurPtrHouseHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    init();
  }

  public CurPtrHouseHeader(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    init();
  }
  /**
   * init runs before the listener is stored, which is harmless because init does not call the
   * listener.
   */
  public CurPtrHouseHeader(Context context,OnUIEventListener mOnUIEventListener) {
    super(context);
    mContext = context;
    init();
    this.mOnUIEventListener = mOnUIEventListener;
  }

  /**
   * 初始化视图
   */
  private void init(){
    //引入相应的xml布局
    mView = LayoutInflater.from(mContext).inflate(R.layout.ptr_loading, this, true);
    loadingImageView = (ImageView) mView.findViewById(R.id.image_loading);
    // The cast requires the layout's image_loading drawable to be a LevelListDrawable, or
    // construction throws ClassCastException.
    mloadingImageViewDrawable = (LevelListDrawable) loadingImageView.getDrawable();
  }

  /*
   * 实现PtrUIHandler 接口实现方法
   */
  /**
   * （1）当重置Header的时候执行
   * @param frame
   */
  @Override
  public void onUIReset(PtrFrameLayout frame) {
    if(null!=mOnUIEventListener)
    {
      mOnUIEventListener.onUIReset();
    }

  }
  /**
   * （2）下拉刷新的时候执行。
   * @param frame
   */
  @Override
  public void onUIRefreshPrepare(PtrFrameLayout frame) {
    endAnimation();
    initShapes();
    startAnimation();
    //重新设置为下拉进度图片
    loadingImageView.setImageResource(R.drawable.shape_pull_down_refresh);
    mloadingImageViewDrawable = (LevelListDrawable) loadingImageView.getDrawable();

    if(null!=mOnUIEventListener)
    {
      mOnUIEventListener.onUIRefreshPrepare();
    }
  }
  /**
   * （3）开始刷新时执行
   * @param frame
   */
  @Override
  public void onUIRefreshBegin(PtrFrameLayout frame) {

    //执行刷新播放动画
    loadingImageView.setImageResource(R.drawable.shape_pull_down_refresh_new);
    // The cast requires shape_pull_down_refresh_new to be an AnimationDrawable.
    AnimationDrawable animation = (AnimationDrawable) loadingImageView.getDrawable();
    animation.start();

    if(null!=mOnUIEventListener)
    {
      mOnUIEventListener.onUIRefreshBegin();
    }
  }

  /**
   * （4）刷新结束后执行
   * @param frame
   */
  @Override
  public void onUIRefreshComplete(PtrFrameLayout frame) {
    endAnimation();
    if(null!=mOnUIEventListener)
    {
      mOnUIEventListener.onUIRefreshComplete();
    }
  }
  /**
   * （5）在移动过程中执行
   *
   * @param frame
   * @param isUnderTouch 是否处于下拉过程中
   * @param status 表示当前的状态
   * @param ptrIndicator 此刻内容视图y坐标位置
   *                     包含了一些关于位置的状态判断，例如getCurrentPosY()表示当前的y位置，通过getOffsetToRefresh() 可以判断有没有超出刷新的位置等
   */
  @Override
  public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    final int mOffsetToRefresh = frame.getOffsetToRefresh();
    //当前的Y坐标位置
    final int currentPos = ptrIndicator.getCurrentPosY();
    //上一次的Y坐标位置
    final int lastPos = ptrIndicator.getLastPosY();
    // Float division, so a zero offset gives Infinity (clamped to 1) or NaN (cast to level 0)
    // instead of throwing.
    float percent = currentPos/(float)mOffsetToRefresh;
    float progress_percent = percent>1.0f?1.0f:percent;
    // Levels change only while pulling (PREPARE), not while refreshing or returning.
    if(status==PtrFrameLayout.PTR_STATUS_PREPARE){
      //按下拉进度选择对应的图片层级
      index = (int) ((((DrawableContainer.DrawableContainerState) mloadingImageViewDrawable.getConstantState()).getChildCount() - 1) * progress_percent);
      mloadingImageViewDrawable.setLevel(index);
    }


    if(null!=mOnUIEventListener)
    {
      mOnUIEventListener.onUIPositionChange(frame,isUnderTouch,status,ptrIndicator);
    }

  }



  private void initShapes() {

  }

  private void startAnimation(){
    index = 0;
  }

  private void endAnimation(){
    View headerView = mView;
  }


  /**
   * Empty default bodies let callers override only the callbacks they need.
   */
  public static abstract class OnUIEventListener{
    public void onUIReset(){
    }

    public void onUIRefreshPrepare(){

    }

    public void onUIRefreshBegin(){

    }

    public void onUIRefreshComplete(){

    }

    public void onUIPositionChange(PtrFrameLayout layout, boolean isUnderTouch,
                                      byte status, PtrIndicator ptrIndicator){

    }
  }



}
