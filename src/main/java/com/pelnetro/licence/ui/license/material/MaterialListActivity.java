/*
 * Shows material types as tabs over a ViewPager, each tab backed by a MaterialTypeListFragment
 * built from the type's value. The presenter delivers the types through setMaterialTypes, which
 * builds the tab titles and fragments and, if the launching intent named a type, jumps to that
 * tab. selectedTab is shared by tab taps, page swipes and the "more" grid popup, which marks the
 * selected type with status 1 and the others with 0 and moves the tab layout when an item is
 * picked. For role types other than "1" and "5", the title bar gets an add button that opens a
 * dimming popup with scan and photo entries. For roles "1" and "5", the menu strip is hidden and
 * onResume skips reloading.
 */
package com.pelnetro.licence.ui.license.material;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.MaterialTypeEntity;
import com.pelnetro.licence.entity.SharePanelEntity;
import com.pelnetro.licence.ui.zxing.ZxingActivity;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.SharePopupWindow;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;
import app.licence.adapter.MaterialTypeAdapter2;

import java.util.ArrayList;
import java.util.List;

public class MaterialListActivity extends BaseActivity<MaterialListPresenter> {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tabLayout)
    FixSlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.menuLayout)
    LinearLayout mMenuLayout;
    /**
     * One MaterialTypeListFragment per type, kept at the same index as materialTypes and the tab
     * titles; the listeners and onResume cast entries back to that class by position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<MaterialTypeEntity> materialTypes = new ArrayList<>();
    XRecyclerView typeRecyclerView;
    private SharePopupWindow sharePanel;
    private List<SharePanelEntity> sharePanelItems = new ArrayList<>();
    /**
     * Filled from the "materiaTypeName" extra and compared with type names in setMaterialTypes to
     * choose the first tab; startClearTop sends no extra, so this can become null, which
     * TextUtils.isEmpty treats the same as empty.
     */
    private String materialTypeName = "";
    /**
     * Index of the current tab, written by the tab listener, the page listener and the more-menu
     * click, and read by showMoreMenu and setMaterialTypes.
     */
    private int selectedTab = 0;
    private PopupWindow moreWindow;

    /**
     * The extra key must stay spelled exactly as initView reads it ("materiaTypeName"), or no tab
     * is preselected.
     */
    public static void start(Context context, String materiaTypeName) {
        Intent intent = new Intent(context, MaterialListActivity.class);
        intent.putExtra("materiaTypeName", materiaTypeName);
        context.startActivity(intent);
    }

    /**
     * Sends no type name, so no tab is preselected; CLEAR_TOP reuses an instance already in the
     * task and finishes the activities above it.
     */
    public static void startClearTop(Context context) {
        Intent intent = new Intent(context, MaterialListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 初始化
     */
    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            materialTypeName = intent.getStringExtra("materiaTypeName");
        }

        sharePanelItems.add(new SharePanelEntity(R.drawable.scan_menu, "扫码填表"));
        sharePanelItems.add(new SharePanelEntity(R.drawable.camera_menu, "拍照制作"));
        // The add button is shown only for roles other than "1" and "5"; sharePanel is assigned
        // further down, but the listener reads it only on click, after initView has finished.
        if (!presenter.getRoleType().equals("1") && !presenter.getRoleType().equals("5"))
        {
            mTitleBar.setRightIamg(R.drawable.white_add);
            mTitleBar.setRightBtnOnClickListen(new TitleBar.RightClickListener() {
                @Override
                public void rightBtnOnClick() {
                    // The window is dimmed to 0.7 before the panel opens, and the dismiss listener
                    // below restores it to 1.
                    setWindowAlpha(0.7f);
                    sharePanel.showWithEntries(mTitleBar, sharePanelItems);
                }
            });
        }
        sharePanel = new SharePopupWindow(this, new SharePopupWindow.ShareClickListener() {
            @Override
            public void click(String type) {
                // The label passed back must match the text added for the scan entry above; any
                // other entry, such as the photo one, opens MaterialChooseActivity.
                if ("扫码填表".equals(type)) {
                    ZxingActivity.start(MaterialListActivity.this);
                    AppConstants.debugMode = false;
                } else {
                    MaterialChooseActivity.start(MaterialListActivity.this);
                }
            }
        });
        sharePanel.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        // This listener and the page listener below do the same work, so tapping a tab and swiping
        // to a page both reload the first fragment at position 0 and record selectedTab.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtils2.logError("onTabSelect  TAB:" + position);
                if (position == 0) {
                    ((MaterialTypeListFragment) (fragments.get(0))).reload();
                }

                selectedTab = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils2.logError("ssss  onTabReselect :" + position);
                if (position == 0) {
                    ((MaterialTypeListFragment) (fragments.get(0))).reload();
                }

                selectedTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Roles "1" and "5" lose the menu strip and with it the entry point to the more popup.
        if (presenter.getRoleType().equals("1") || presenter.getRoleType().equals("5"))
        {
            mMenuLayout.setVisibility(View.GONE);
        }
    }

    public void hideTabs()
    {
        // INVISIBLE rather than GONE keeps the tab strip's space in the layout.
        mTabLayout.setVisibility(View.INVISIBLE);
        mVp.setEnabled(false);
    }

    /**
     * Sets the alpha of the whole activity window: 0.7 while a popup is open, 1 to restore it.
     */
    public void setWindowAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragments exist only after setMaterialTypes has run, so this check avoids an index error
        // on a resume before the types arrive; the current tab's fragment is then reloaded except
        // for roles "1" and "5".
        if (fragments.size() > 0) {
            if (!presenter.getRoleType().equals("1") && !presenter.getRoleType().equals("5"))
            {
                ((MaterialTypeListFragment) (fragments.get(mTabLayout.getCurrentTab()))).reload();
            }
        }
    }

    @OnClick(R.id.more)
    public void more() {
        showMoreMenu();
    }

    /**
     * Each call inflates a new view, adapter and PopupWindow and replaces moreWindow.
     */
    private void showMoreMenu() {
        View menuView = LayoutInflater.from(this).inflate(R.layout.pop_material_type_more, null);
        typeRecyclerView = (XRecyclerView) menuView.findViewById(R.id.materialTypeList);

        typeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        int tabSize = materialTypes.size();
        // Syncs the grid highlight with the tab; for example, with selectedTab 2 and four types
        // the statuses become 0, 0, 1, 0.
        for (int i = 0; i < tabSize; i++) {
            MaterialTypeEntity entity = materialTypes.get(i);
            entity.status = (i == selectedTab ? 1 : 0);
        }
        MaterialTypeAdapter2 typeAdapter = new MaterialTypeAdapter2(this, materialTypes);
        // A grid pick moves the tab layout, records the index, marks that type with 1 and resets
        // the others by name, redraws the grid and closes the popup.
        typeAdapter.setItemClickListener((adapter, view, pos) -> {
            mTabLayout.setCurrentTab(pos);
            selectedTab = pos;
            MaterialTypeEntity entity = materialTypes.get(pos);
            if (entity != null) {
                entity.status = 1;
            }
            for (MaterialTypeEntity entity2 : materialTypes) {
                // The comparison is by name, so another type with the same name as the clicked one
                // keeps its current status.
                if (!entity2.name.equals(entity.name)) {
                    entity2.status = 0;
                }
            }
            typeAdapter.notifyDataSetChanged();
            if (moreWindow != null && moreWindow.isShowing()) {
                moreWindow.dismiss();
            }
        });

        typeRecyclerView.setAdapter(typeAdapter);

        // The last argument makes the popup focusable; together with outside touch and the
        // transparent background set below, a tap outside closes it.
        moreWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        moreWindow.setTouchable(true);
        moreWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0);
        moreWindow.setBackgroundDrawable(dw);
        // Anchored under the menu strip and shifted 5 pixels down.
        moreWindow.showAsDropDown(mMenuLayout, 0, 5);
    }

    public void setMaterialTypes(List<MaterialTypeEntity> materialTypes) {
        // A null or empty list leaves the tabs as they are.
        if (materialTypes != null && materialTypes.size() > 0) {
            this.materialTypes.clear();
            // The status is set on the incoming list before it is copied, so the copied entries
            // carry the mark too.
            materialTypes.get(selectedTab).status = 1;
            this.materialTypes.addAll(materialTypes);
            String[] titles = new String[materialTypes.size()];
            int size = materialTypes.size();
            int targetSelectedTab = -1;
            for (int i = 0; i < size; i++) {
                String typeName = materialTypes.get(i).name;
                titles[i] = typeName;
                String materialTypeValue = materialTypes.get(i).materialTypeValue;
                fragments.add(MaterialTypeListFragment.newInstance(materialTypeValue));
                // For example, with types A, B and C and materialTypeName "B", targetSelectedTab
                // becomes 1; with no match it stays -1 and the current tab is left unchanged.
                if (!TextUtils.isEmpty(materialTypeName) && materialTypeName.equals(typeName)) {
                    targetSelectedTab = i;
                }
            }
            // Binds the titles and fragments to the ViewPager through the support fragment
            // manager, so the tabs and pages stay matched by index.
            mTabLayout.setViewPager(mVp, titles, getSupportFragmentManager(), fragments);
            if (targetSelectedTab != -1) {
                mTabLayout.setCurrentTab(targetSelectedTab);
            }
        }
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectMaterialListActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_materiallist;
    }

}
