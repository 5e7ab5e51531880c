/*
 * Pull-to-refresh list of proof applications built on BaseRefreshPullRecyclerActivity; this class
 * supplies the layout, the layout manager and the adapter. The title depends on
 * presenter.getDataType(): an empty value gives 申请进度查询 (application progress) and any other value
 * gives 补证进度查询 (reissue progress). Tapping an item opens ProveCompleteInfoActivity with that
 * application's proveApplyId and the same dataType.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;
import com.pelnetro.licence.util.StringUtils2;
import app.licence.adapter.ProveApplyAdapter;
import base.BaseRecyclerAdapter;

public class ProveApplyListActivity extends BaseRefreshPullRecyclerActivity<ProveApplyListPresenter> {


  @BindView(R.id.titleBar)
  TitleBar titleBar;
  private ProveApplyAdapter proveApplyAdapter;

  public static void start(Context context,int type) {
    Intent intent = new Intent(context, ProveApplyListActivity.class);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }
  /**
   * Adds a dataType extra alongside type; start leaves dataType out.
   */
  public static void startWithDataType(Context context,int type,String dataType){
    Intent intent = new Intent(context, ProveApplyListActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("dataType",dataType);
    context.startActivity(intent);
  }

  @Override
  protected void injectComponent() {
    getActivityComponent().injectProveApplyListActivity(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.base_refresh_layout;
  }

  @Override
  protected RecyclerView.LayoutManager createLayoutManager() {
    return new WrapContentLinearLayoutManager(this);
  }


  @Override
  public void initData() {
    super.initData();
    // The title bar is made visible here, after the base initData has run.
    titleBar.setVisibility(View.VISIBLE);
    if (StringUtils2.isEmpty(presenter.getDataType())){
      titleBar.setTitle("申请进度查询");
    }else {
      titleBar.setTitle("补证进度查询");

    }
  }


  /**
   * Replaces the title chosen in initData.
   */
  public void showTitle(String title) {
    titleBar.setTitle(title);
  }


  @Override
  protected BaseRecyclerAdapter createAdapter() {
    // Cached so that repeated calls return the same adapter with the click listener attached only
    // once.
    if (proveApplyAdapter == null) {
      proveApplyAdapter = new ProveApplyAdapter();
      proveApplyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseRecyclerAdapter adapter, View itemView, int position) {
          Intent intent = new Intent(ProveApplyListActivity.this, ProveCompleteInfoActivity.class);
          // position indexes the adapter's current data.
          intent.putExtra("id", proveApplyAdapter.getData().get(position).proveApplyId);
          intent.putExtra("dataType",presenter.getDataType());
          startActivity(intent);
        }
      });
    }
    return proveApplyAdapter;
  }
}
