/*
 * Pull-to-refresh list of material items shown through a lazily built MaterialAdapter, with an
 * optional title from the launch intent. A tapped item with state "0" goes to the presenter to
 * open signing, and state "2" opens PutianMaterialDetailActivity. An "updateAgentList" event
 * posted on EventBus makes the presenter reload the materials on the main thread.
 */
package com.pelnetro.licence.ui.multisign;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.PutianMaterialEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

import base.BaseRecyclerAdapter;
import adapter.MaterialAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SetEventBus
public class MyAgentActivity extends BaseRefreshPullRecyclerActivity<MyAgentPresenter> {
   @BindView(R.id.titleBar) TitleBar mTitleBar;
   @BindView(R.id.recycler_view) XRecyclerView mMyAgenList;
   private MaterialAdapter adapter;

   public static void start(Context context, String title){
      Intent intent = new Intent(context,MyAgentActivity.class);
      intent.putExtra("title",title);
      context.startActivity(intent);
   }

   @Override protected RecyclerView.LayoutManager createLayoutManager() {
      // Vertical list layout for the recycler view.
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      return layoutManager;
   }

   @Override
   public void initView() {
      super.initView();
      String mTitle = getIntent().getStringExtra("title");
      // The title is replaced only when the extra is present and non-empty; otherwise the title
      // bar keeps whatever it already shows.
      if(!TextUtils.isEmpty(mTitle)){
          mTitleBar.setTitle(mTitle);
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void addVeiw(EventEntity<String> eventEntity) {
      // Calls equals on the code itself, so an event with a null code throws here; any other code
      // is ignored.
      if(eventEntity.code.equals("updateAgentList")){
          presenter.loadMaterials("");
      }
   }

   @Override protected BaseRecyclerAdapter createAdapter() {

      // Built once and returned on later calls, so the base class always works with the same
      // adapter.
      if (adapter == null) {
         adapter = new MaterialAdapter(this::onItemClick);
      }
      return adapter;
   }

   @Override protected void injectComponent() {
      getActivityComponent().injectMyAgentActivity(this);
   }

   @Override protected int getLayoutId() {
      return R.layout.activity_myagent;
   }

   private void onItemClick(View view,PutianMaterialEntity materialEntity) {
      // Other states are ignored, so tapping such an item does nothing.
      if("0".equals(materialEntity.state)){
          presenter.openSigner(materialEntity.materialId);
      }else if("2".equals(materialEntity.state)){
          PutianMaterialDetailActivity.start(this,materialEntity.materialId);
      }
   }
}
