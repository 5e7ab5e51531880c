/*
 * Screen for choosing a province and city, then browsing the items offered in one area of that
 * city as a two-column grid. Choosing a city in the picker stores provinceName and shows
 * "province-city" in the label. It then passes the city's areaCode to presenter.selectAreaCode.
 * loadAreas later delivers a map of area names to item lists and shows the first area's items.
 * provinceName, areaMap, areaNames and areaCode are shared between these callbacks and the item
 * click handler. Opening the progress list or an item needs a user whose isRealName is "1".
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.ProveApplyChildEntity;
import com.pelnetro.licence.view.ListSpacingDecoration;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.pickerview.OptionsPickerView;
import com.pelnetro.licence.view.pickerview.lib.WheelView;
import app.licence.adapter.ProveApplyChildAdapter;
import base.BaseRecyclerAdapter;
import listener.CustomLayoutListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewProverApplayActivity extends BaseActivity<NewProverApplayPresenter>{


  @BindView(R.id.city)
  TextView mCity;
  @BindView(R.id.recycler_view)
  RecyclerView mRecycler;
  @BindView(R.id.titleBar)
  TitleBar titleBar;
  @BindView(R.id.empty)
  LinearLayout empty;
  @BindView(R.id.cityLayout)
  LinearLayout mCityLayout;
  @BindView(R.id.emptyTv)
  TextView emptyTv;

  private ProveApplyChildAdapter areaAdapter;


  private String provinceName;
  private String areaCode;

  private OptionsPickerView optionsPicker;

  /**
   * Area name mapped to its items, in the order received. It stays null until loadAreas runs, and
   * while null, showCityAndArea leaves the grid alone.
   */
  private LinkedHashMap<String, ArrayList<ProveApplyChildEntity>> areaMap;
  private int cityCount = 0;
  /**
   * Keys of areaMap in the same order, so a picker index maps straight to an area name.
   */
  private List<String> areaNames = new ArrayList<>();


  public static void start(Context context) {
    Intent intent = new Intent(context, NewProverApplayActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void injectComponent() {
    getActivityComponent().injectNewProverApplayActivity(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.new_prover_applay_activity;
  }

  /**
   * A null or blank name leaves the previous label text.
   */
  public void showCity(String cityName) {
    if (!TextUtils.isEmpty(cityName)) {
      mCity.setText(cityName);
    }
  }

  /**
   * An empty cityName leaves the label alone, and an empty areaName or an unloaded areaMap leaves
   * the grid alone, so callers pass "" for the part they don't want to change. The suffix 省 is
   * stripped before joining: province "X省" and city "Y" give "X-Y". provinceName must already be
   * set, since contains is called on it.
   */
  public void showCityAndArea(String cityName, String areaName) {
    if (cityName != null && !cityName.equals("")) {
      if (provinceName.contains("省")) {
        provinceName = provinceName.replace("省", "");
      }
      mCity.setText(provinceName + "-" + cityName);
    }
    if (areaName != null && !areaName.equals("") && areaMap != null) {
      ArrayList<ProveApplyChildEntity> data = areaMap.get(areaName);
      showProveList(data);
    }
  }

  public void setProvinceName(String provinceName) {
    this.provinceName = provinceName;
  }


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The right button 查询进度 opens the progress list with type 2; it does nothing for a user who is
    // missing or unverified.
    titleBar.setRightText("查询进度").setRightBtnOnClickListen(new TitleBar.RightClickListener() {
      @Override
      public void rightBtnOnClick() {
       if (presenter.getUser() != null && presenter.getUser().isRealName.equals("1")) {
         ProveApplyListActivity.start(NewProverApplayActivity.this, 2);
       }
      }
    });
    initRecycler();
  }


  /**
   * areaMap and cityCount change on the calling thread; the name list and the views change inside
   * runOnUiThread. The LinkedHashMap's order decides which area is shown first: keys A, B, C make
   * areaNames [A, B, C] and put A's items in the grid. A null map only empties areaNames.
   */
  public void loadAreas(final LinkedHashMap<String, ArrayList<ProveApplyChildEntity>> areas) {
    cityCount = 0;
    areaMap = areas;

    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (areas != null) {
          hieLoadingLayout();
          areaNames.clear();
          for (Map.Entry<String, ArrayList<ProveApplyChildEntity>> entry : areas.entrySet()) {
            areaNames.add(entry.getKey());
            cityCount++;
          }
          showCityAndArea("",areaNames.get(0));
        } else {
          areaNames.clear();
        }

      }
    });
  }

  public void setAreaCode(String areaCode) {
    this.areaCode = areaCode;
  }

  /**
   * The adapter and its click listener are created only on the first call. The layout manager and
   * a ListSpacingDecoration are applied on every call, and each call adds one more decoration.
   */
  public void initRecycler() {
    if (areaAdapter == null) {
      areaAdapter = new ProveApplyChildAdapter();
      areaAdapter.setOnItemClickListener(new BaseRecyclerAdapter
              .OnItemClickListener() {
        @Override
        public void onItemClick(BaseRecyclerAdapter adapter,
                                View itemView, int position) {
          // position indexes the adapter's current data. areaCode is whatever setAreaCode last
          // stored.
          if (presenter.getUser() != null && presenter.getUser().isRealName.equals("1")) {
            Intent intent = new Intent(NewProverApplayActivity.this, ProveOperaActivity.class);
            intent.putExtra("catalogId", areaAdapter.getData().get(position).catalogId);
            intent.putExtra("areaCode", areaCode);
            intent.putExtra("realTime", areaAdapter.getData().get(position).realTime);
            intent.putExtra("licenseName", areaAdapter.getData().get(position).licenseName);
            startActivity(intent);
          }
        }
      });
    }
    mRecycler.setLayoutManager(new GridLayoutManager(getBaseContext(), 2));
    mRecycler.setAdapter(areaAdapter);
    mRecycler.addItemDecoration(new ListSpacingDecoration(10));
  }


  /**
   * Null or empty lists are ignored, so the grid keeps showing the previous area's items.
   */
  public void showProveList(ArrayList<ProveApplyChildEntity> data) {
    if (data != null && data.size() > 0) {
      areaAdapter.setNewData(data);
    }
  }


  @OnClick(R.id.city)
  public void selectArea() {
    // Nothing happens until the presenter holds a non-empty province list.
    if (presenter.getProvinces() != null && presenter.getProvinces().size() > 0) {
      showProvincePicker();
    }
  }


  public void showProvincePicker() {
    // visibleItemCount is a static field, so the value 7 also applies to wheels built later
    // elsewhere.
    WheelView.visibleItemCount = 7;
    optionsPicker = new OptionsPickerView.OptionsPickerBuilder(this, new OptionsPickerView.OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // options1 indexes getProvinces and options2 indexes that province's cities, so
        // getCityNames must be parallel to the province list. areaNames is cleared because the
        // previous city's areas no longer apply until loadAreas refills it.
        provinceName = presenter.getProvinces().get(options1).provinceName;
        showCityAndArea(presenter.getProvinces().get(options1).cities.get(options2).cityName, "");
        areaNames.clear();
        presenter.selectAreaCode(presenter.getProvinces().get(options1).cities.get(options2).areaCode);
      }
    }).setLayoutRes(R.layout.pickerview_custom_options, new CustomLayoutListener() {
      @Override
      public void customLayout(View v) {
        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
        tvSubmit.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // returnData hands the current wheel positions to onOptionsSelect above.
            optionsPicker.returnData();
          }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            optionsPicker.dismiss();
          }
        });
      }
    }).setLineSpacingMultiplier(3.1f).setContentTextSize(17)
            .build();
    optionsPicker.setPicker(presenter.getProvinces(), presenter.getCityNames());
    optionsPicker.show();
  }


  /**
   * Single-level picker over areaNames, so it has entries only after loadAreas. The chosen index
   * selects the area whose items replace the grid, and the city label stays unchanged.
   */
  public void showAreaPicker() {
    optionsPicker = new OptionsPickerView.OptionsPickerBuilder(this, new OptionsPickerView.OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int options2, int options3, View v) {
        showCityAndArea("", areaNames.get(options1));
      }
    }).setLayoutRes(R.layout.pickerview_custom_options, new CustomLayoutListener() {
      @Override
      public void customLayout(View v) {
        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            optionsPicker.returnData();
          }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            optionsPicker.dismiss();
          }
        });
      }
    }).setLineSpacingMultiplier(3.1f).setContentTextSize(17)
            .build();
    optionsPicker.setPicker(areaNames);
    optionsPicker.show();
  }


  /**
   * true shows the grid and hides the empty layout; false shows the empty layout instead.
   */
  public void setEmptyVisible(boolean isVisible) {
    if (isVisible) {
      empty.setVisibility(View.GONE);
      mRecycler.setVisibility(View.VISIBLE);
    } else {
      empty.setVisibility(View.VISIBLE);
      mRecycler.setVisibility(View.GONE);
    }
  }

  /**
   * true adds a prompt to pick another city and shows the city row; false keeps only the "not yet
   * available" text and hides that row.
   */
  public void showEmptyState(boolean isShow) {
    emptyTv.setText(isShow ? "当前城市暂未开通服务,选择其他城市" : "当前城市暂未开通服务");
    mCityLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }
}
