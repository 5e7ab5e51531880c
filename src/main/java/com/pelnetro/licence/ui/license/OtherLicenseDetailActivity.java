/*
 * Licence detail page. It renders two lists of name/value pairs from the launching intent as label
 * rows in mContent, fixed fields first and new fields after. Photo entries (named 照片) and pairs
 * with empty values get no row. Values that IdCardUtils accepts as ID numbers are masked. If a
 * source system name was passed, mQrLayout also gets a WatermarkDrawable background built from the
 * user name, that source name and presenter.getTime().
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.LicenseSurfaceEntity;
import com.pelnetro.licence.util.IdCardUtils;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.view.WatermarkDrawable;

import java.io.Serializable;
import java.util.List;

/**
 * 其它证照的详情页
 */

public class OtherLicenseDetailActivity extends BaseActivity<OtherLicenseDetailPresenter> {


  @BindView(R.id.content)
  LinearLayout mContent;
  @BindView(R.id.qrLayout)
  ImageView mQrLayout;


  /**
   * The lists are cast to Serializable, so callers must pass serializable implementations such as
   * ArrayList or the cast throws. Null lists are allowed, and initView skips them.
   */
  public static void start(Context context, List<LicenseSurfaceEntity.NameAndVlue> newSurface,
                           List<LicenseSurfaceEntity.NameAndVlue> fixedSurface,
                           String souceSystem) {
    Intent            intent            = new Intent(context, OtherLicenseDetailActivity.class);
    intent.putExtra("newSurface", (Serializable) newSurface);
    intent.putExtra("fixedSurface", (Serializable) fixedSurface);
    intent.putExtra("souceSystem", souceSystem);
    context.startActivity(intent);
  }

  @Override
  public void initView() {
    super.initView();
    // Unchecked casts of the lists put by start; an absent extra gives null.
    List<LicenseSurfaceEntity.NameAndVlue> newSurface = (List<LicenseSurfaceEntity.NameAndVlue>) getIntent().getSerializableExtra("newSurface");
    List<LicenseSurfaceEntity.NameAndVlue> fixedSurface = (List<LicenseSurfaceEntity.NameAndVlue>) getIntent().getSerializableExtra("fixedSurface");

    if (fixedSurface != null) {

      for (LicenseSurfaceEntity.NameAndVlue nameAndVlue : fixedSurface) {
        if (!nameAndVlue.name.equals("照片")) {
          View       view       = LayoutInflater.from(this).inflate(R.layout.lincese_details_item, null);
          TextView   nameView   = (TextView) view.findViewById(R.id.lab);
          nameView.setText(nameAndVlue.name);
          if (IdCardUtils.isIdCard(nameAndVlue.value)) {
            TextView   valueView = (TextView) view.findViewById(R.id.info);
            // Each character with four word characters before it and two after becomes "*". An
            // 18-character ID therefore keeps its first four and last two characters, with 12
            // asterisks between.
            valueView.setText(nameAndVlue.value.replaceAll("(?<=\\w{4})\\w(?=\\w{2})", "*"));
          } else {
            TextView   valueView = (TextView) view.findViewById(R.id.info);
            valueView.setText(nameAndVlue.value);
          }

          // The row is built before this check, so an empty value just discards it.
          if (!StringUtils2.isEmpty(nameAndVlue.value)){
            addView(view);
          }
        }
      }
    }
    // Same rules as the fixed list; these rows are added after the fixed ones.
    if (newSurface != null) {

      for (LicenseSurfaceEntity.NameAndVlue nameAndVlue : newSurface) {
        View       view       = LayoutInflater.from(this).inflate(R.layout.lincese_details_item, null);
        if (!nameAndVlue.name.equals("照片")) {
          TextView   nameView   = (TextView) view.findViewById(R.id.lab);
          nameView.setText(nameAndVlue.name);
          if (IdCardUtils.isIdCard(nameAndVlue.value)) {
            TextView   valueView = (TextView) view.findViewById(R.id.info);
            valueView.setText(nameAndVlue.value.replaceAll("(?<=\\w{4})\\w(?=\\w{2})", "*"));
          } else {
            TextView   valueView = (TextView) view.findViewById(R.id.info);
            valueView.setText(nameAndVlue.value);
          }
          if (!StringUtils2.isEmpty(nameAndVlue.value)){
            addView(view);
          }
        }
      }
    }
    String sourceSysName = getIntent().getStringExtra("souceSystem");
    //水印

    if (!TextUtils.isEmpty(sourceSysName)){
      // The text is userName (empty when there is no user), then the source name, then
      // presenter.getTime(), joined by commas: user "u" and source "S" give "u,S," followed by the
      // time.
      WatermarkDrawable drawable = new WatermarkDrawable((presenter.getUser() == null ? "" : presenter.getUser().userName) + ","+ (StringUtils2.isEmpty(sourceSysName)?"":sourceSysName+",")+presenter.getTime());
      // Alpha 0 draws the watermark text fully transparent.
      drawable.getPaint().setAlpha(0);
      mQrLayout.setBackground(drawable);
    }

  }




  /**
   * Null views are ignored.
   */
  public void addView(View view){

    if (view != null) {
      mContent.addView(view);
    }

  }

  @Override
  protected void injectComponent() {
    getActivityComponent().injectOtherLicenseDetailActivity(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_other_detail_info;
  }
}
