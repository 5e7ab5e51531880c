/*
 * Configures an Activity's status bar colour, text shade and soft-keyboard handling through the
 * ImmersionBar library, and reads the status bar height from system resources. Each init method
 * builds a fresh ImmersionBar.with(activity) chain that ends in init(), and destroyImmersion calls
 * destroy() on the same activity's bar.
 */
package net.quamebex.android.mztapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;

import net.quamebex.android.mztapp.R;

public class ImmersionUtils {

  /**
   * 判断手机系统是否支持 状态栏模式
   *
   * @return
   */
  public static boolean isSupportStatusBarDarkFont() {
    return ImmersionBar.isSupportStatusBarDarkFont();
  }

  /**
   * 初始化沉浸式
   *
   * @param activity
   */
  public static void initImmersion(Activity activity) {
    ImmersionBar.with(activity).init();
  }

  /**
   * 初始化沉浸式
   *
   * @param activity
   */
  public static void initImmersion(Activity activity, boolean isHidden) {
    ImmersionBar.with(activity)
        .statusBarDarkFont(isHidden)
        .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        .init();
  }

  /**
   * 初始化沉浸式
   *
   * @param activity
   */
  public static void initImmersion(Activity activity, boolean isHidden, int color) {
    // color goes to statusBarColor, the same call that the methods below supply with R.color ids.
    ImmersionBar.with(activity)
        .statusBarDarkFont(isHidden)
        .statusBarColor(color)
        .fitsSystemWindows(true)
        .init();
  }


  /**
   * 原生
   *
   * @param activity 当前窗体
   */
  public static void initImmersionForNative(Activity activity) {
    // Devices that can draw dark status bar text get a white bar with dark text. Other devices get
    // a gray bar with light text. Native screens pan the window for the keyboard.
    if (ImmersionBar.isSupportStatusBarDarkFont()) {
      ImmersionBar.with(activity)
          .statusBarColor(R.color.mzt_status_color_white)
          .statusBarDarkFont(true)
          .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
          .fitsSystemWindows(true)
          .init();
    } else {
      ImmersionBar.with(activity)
          .statusBarColor(R.color.mzt_status_color_gray)
          .statusBarDarkFont(false)
          .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
          .fitsSystemWindows(true)
          .init();
    }
  }

  /**
   * H5
   *
   * @param activity 当前窗体
   */
  public static void initImmersionForH5(Activity activity) {
    // Chooses colours the same way as initImmersionForNative, but handles the keyboard through
    // keyboardEnable(true) instead of adjust-pan mode.
    if (ImmersionBar.isSupportStatusBarDarkFont()) {
      ImmersionBar.with(activity)
          .statusBarColor(R.color.mzt_status_color_white)
          .statusBarDarkFont(true)
          .keyboardEnable(true)
          .fitsSystemWindows(true)
          .init();
    } else {
      ImmersionBar.with(activity)
          .statusBarColor(R.color.mzt_status_color_gray)
          .statusBarDarkFont(false)
          .keyboardEnable(true)
          .fitsSystemWindows(true)
          .init();
    }
  }

  /**
   * 获取沉浸式状态栏的高度
   *
   * @param context
   * @return
   */
  public static int getStatusHeight(Context context) {
    int statusHeight = 0;
    Resources resources = context.getResources();
    // Looks up the platform dimen "status_bar_height" by name. getIdentifier returns 0 when it is
    // absent, and the height then stays 0.
    int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      statusHeight = resources.getDimensionPixelSize(resourceId);
    }
    return statusHeight;
  }

  /**
   * 销毁沉浸式
   *
   * @param activity
   */
  public static void destroyImmersion(Activity activity) {
    // Calls destroy() on the activity's ImmersionBar, the counterpart of the init() calls in the
    // methods above.
    ImmersionBar.with(activity).destroy();
  }

}
