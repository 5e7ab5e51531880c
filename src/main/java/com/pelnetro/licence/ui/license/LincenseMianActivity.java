/*
 * Shows the licence package screen: a first-visit splash with a timed progress bar and changing
 * images, then a pull-to-refresh page with licence, proof, card and material sections. Public
 * methods fill the page: initRecyclers sets up the grids, setCounts fills the section captions and
 * decides the empty state, and the set/add methods fill either a recycler or a plain container for
 * each section. Two worker threads post coded messages to a main-thread Handler, which moves the
 * splash forward and finally triggers a non-initial load. Section taps open detail or
 * classification screens, gated by the counts and by permission codes in the cached user's
 * comma-separated content.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.sdk.config.LicensePackageConfig;
import com.pelnetro.licence.ui.collect.CollectLicenseActivity;
import com.pelnetro.licence.ui.dialog.CreateMaterialDialog;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoActivity;
import com.pelnetro.licence.ui.license.material.MaterialListActivity;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.AdapterConflictsScrollView;
import com.pelnetro.licence.view.ScrollGridLayoutManager;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;
import com.pelnetro.licence.view.img.ZZImageView;

import base.BaseRecyclerAdapter;
import app.licence.adapter.KabaoWhiteAdapter;
import app.licence.adapter.ZjbMaterialAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LincenseMianActivity extends BaseActivity<LincenseMianPresenter> {

    /**
     * Puts the title into the intent, which initView reads to replace the title bar text;
     * FLAG_ACTIVITY_NEW_TASK lets callers start it from a non-Activity context.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, LincenseMianActivity.class);
        intent.putExtra("title", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @BindView(R.id.lincenseLayout)
    LinearLayout mLincenseLayout;

    @BindView(R.id.laobaoLayout)
    LinearLayout mLaobaoLayout;

    @BindView(R.id.ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    @BindView(R.id.srcoll)
    AdapterConflictsScrollView mSrcoll;

    @BindView(R.id.materialSize)
    TextView mClSize;

    @BindView(R.id.lincenseScroLayout)
    XRecyclerView mLincenseScroLayout;

    @BindView(R.id.kaobaoScroLayout)
    XRecyclerView mKaobaoScroLayout;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.headView)
    LinearLayout mHeadView;

    @BindView(R.id.zzImg1)
    ZZImageView zzImg;

    @BindView(R.id.kabao)
    ZZImageView kabao;

    @BindView(R.id.zhengming)
    ZZImageView zhengming;

    @BindView(R.id.licenseLayout)
    LinearLayout mLicenseLayout;

    @BindView(R.id.licenSize)
    TextView mLicenSize;

    @BindView(R.id.proveLayout)
    LinearLayout mProveLayout;

    @BindView(R.id.proveSize)
    TextView mproveSize;

    @BindView(R.id.cardLayout)
    LinearLayout mCardLayout;

    @BindView(R.id.cardSize)
    TextView mCardLicenseSize;

    @BindView(R.id.cardRecycle)
    XRecyclerView mCardRecycle;

    @BindView(R.id.license_package_init)
    View mLicensePackageInit;

    @BindView(R.id.image)
    ImageView mImage;

    @BindView(R.id.progressBar2)
    ProgressBar mProgressBar;

    @BindView(R.id.materialList)
    XRecyclerView mMaterialList;

    @BindView(R.id.noMaterialLayout)
    LinearLayout mNoMaterialLayout;

    @BindView(R.id.materialLayout)
    LinearLayout mMaterialLayout;

    @BindView(R.id.collectLicenseLayout)
    LinearLayout mCollectLicenseLayout;

//图片序列
    private List<Integer> imageResIds = new ArrayList<>();

//图片的当前显示序列
    private int imageIndex = 0;

    /**
     * Created in initRecyclers; setLicenseList and its click handler use it, so initRecyclers must
     * run before any list data arrives.
     */
    private KabaoWhiteAdapter licenseAdapter;

    private KabaoWhiteAdapter kaobaoAdapter;

    private ZjbMaterialAdapter materialAdapter;

//是否阻止证库任何class下展示空的布局
    private boolean emptyBlocked;

    @Override
    protected void injectComponent() {
        getActivityComponent().injectLincenseMianActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lincense_main_activity;
    }

    /**
     * Parsed in setCounts; the section click handlers open their screens only when the matching
     * count is above zero, so taps do nothing until setCounts has run.
     */
    private int licenseCount;
    private int  cardCount;
    private int  proveCount;
    private int materialCount;
    /**
     * Splash progress, raised on the main thread by advanceProgress and read by the progress
     * thread's loop, which stops once the value passes 100.
     */
    private int progressValue = 0;

    @Override
    public void initView() {
        // First visit: load with flag true, show the splash instead of the page, record the first
        // visit, then start both timers. When the progress timer ends it calls hideLoading, so a
        // first visit also issues a load with false about 15 seconds later.
        if (presenter.isFirstLoad()) {
//            首次访问展示初始化界面
            presenter.loadLicenseList(true);
            if (mPtrFrameLayout != null) {
                mPtrFrameLayout.setVisibility(View.GONE);
            }
            if (mLicensePackageInit != null) {
                mLicensePackageInit.setVisibility(View.VISIBLE);
            }
            // Recorded now, before the splash finishes, so any later launch takes the else branch.
            presenter.saveFirstLoadLicensePackage();
            // Three frames; nextImage steps imageIndex from 0 up to 2 across them.
            imageResIds.add(R.drawable.license_package_init_1);
            imageResIds.add(R.drawable.license_package_init_2);
            imageResIds.add(R.drawable.license_package_init_3);
            startProgressThread();
            startImageThread();
        } else {
//            非首次访问直接加载证库
            hideLoading();
        }
        // A missing or empty title keeps whatever the title bar already shows.
        String intentTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(intentTitle)) {
            titleBar.setTitle(intentTitle);
        }
    }

    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity, the
     * main thread, and every view update posted by the worker threads runs there. Codes: 1 next
     * splash image, 2 splash finished, 3 one progress step.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                nextImage();
            } else if (msg.what == 2) {
                hideLoading();
            } else if (msg.what == 3) {
                advanceProgress();
            }
        }
    };

    private void startProgressThread() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Posts one step every 150 ms; advanceProgress raises progressValue on the main
                // thread, so from 0 it takes about 101 steps, roughly 15 s, before the loop sees a
                // value above 100 and posts code 2.
                while (progressValue <= 100) {
                    handler.sendEmptyMessage(3);
                    try {
                        Thread.sleep(150);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                handler.sendEmptyMessage(2);
            }
        }.start();
    }

    private void startImageThread() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Sleeps before each post: at 5 s imageIndex becomes 1, at 10 s it becomes 2 and
                // the loop ends, so the third frame is the last one shown.
                while (imageIndex != 2) {
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(1);
                }
            }
        }.start();
    }

    /**
     * Hides the splash and shows the refreshable page; if the frame field is null it returns
     * before the adapters are created.
     */
    public void initRecyclers() {
        if (mLicensePackageInit != null) {
            mLicensePackageInit.setVisibility(View.GONE);
        }
        if (mPtrFrameLayout == null) return;
        mPtrFrameLayout.setVisibility(View.VISIBLE);
        setRefreshHeaderView(mPtrFrameLayout);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The pull indicator closes at once rather than when data arrives; the reload uses
                // flag false, as on later visits.
                mPtrFrameLayout.refreshComplete();
                presenter.loadLicenseList(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the scroll view cannot scroll further up, that
                // is, when it is at the top.
                return !canChildScrollUp(mSrcoll);
            }
        });

        licenseAdapter = new KabaoWhiteAdapter(2);
        mLincenseScroLayout.setAdapter(licenseAdapter);
        // Three items per row; the second grid below uses the same layout.
        mLincenseScroLayout.setLayoutManager(new ScrollGridLayoutManager(this, 3));

        kaobaoAdapter = new KabaoWhiteAdapter(1);
        mKaobaoScroLayout.setAdapter(kaobaoAdapter);
        mKaobaoScroLayout.setLayoutManager(new ScrollGridLayoutManager(this, 3));
        //更新证库功能layout显示状态
        updateLayoutVisibility();
    }

    public void setThemeColor(int color) {
        titleBar.setBackgroundColor(color);
        zzImg.setImageColor(color);
        zhengming.setImageColor(color);
        kabao.setImageColor(color);
    }

    /**
     * Empties both plain containers and the child views of the second recycler;
     * mLincenseScroLayout is left as it is.
     */
    public void clearAllLayouts() {
        mLaobaoLayout.removeAllViews();
        mLincenseLayout.removeAllViews();
        mKaobaoScroLayout.removeAllViews();
    }

    public void addZZView(View view) {
        // isShown is true only when the view and all its ancestors are visible; if the container
        // is not shown, the section switches from its recycler to the plain container before the
        // view is added.
        if (!mLincenseLayout.isShown()) {
            mLincenseScroLayout.setVisibility(View.GONE);
            mLincenseLayout.setVisibility(View.VISIBLE);
        }
        mLincenseLayout.addView(view);
    }
    public void addCollectLicenseView(View view){
        // A null view leaves the current content; otherwise it replaces all children, so
        // mLicenseLayout holds a single view.
        if(view!= null){
            mLicenseLayout.removeAllViews();
            mLicenseLayout.addView(view);
        }

    }

    /**
     * Same switch as addZZView, for the second section.
     */
    public void addKBView(View view) {
        if (!mLaobaoLayout.isShown()) {
            mKaobaoScroLayout.setVisibility(View.GONE);
            mLaobaoLayout.setVisibility(View.VISIBLE);
        }
        mLaobaoLayout.addView(view);
    }

    public void setLicenseList(List<LincenseEntity> data) {
        // Data and listener are applied only while the recycler is not shown; once it is shown,
        // further calls leave the list as it is.
        if (!mLincenseScroLayout.isShown()) {
            mLincenseLayout.setVisibility(View.GONE);
            mLincenseScroLayout.setVisibility(View.VISIBLE);
            licenseAdapter.setData(data);
            licenseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                    // Data and position are read at click time. A tap does nothing when there is
                    // no data or getUser returns null.
                    if (licenseAdapter.getData() != null && presenter.getUser() != null) {
                        LicenseDetailsActivity.startWithContent(LincenseMianActivity.this, licenseAdapter.getData().get(position).licenseId, licenseAdapter.getData().get(position).stateKey, null);
                    }
                }
            });
        }
    }

    public void setKaobaoList(List<LincenseEntity> data) {
        // Here data and listener are applied on every call; only the visibility switch depends on
        // isShown.
        if (!mKaobaoScroLayout.isShown()) {
            mLaobaoLayout.setVisibility(View.GONE);
            mKaobaoScroLayout.setVisibility(View.VISIBLE);
        }
        kaobaoAdapter.setData(data);
        kaobaoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Same rule as the licence list: with no data or no user, a tap does nothing.
                if (kaobaoAdapter.getData() != null && presenter.getUser() != null) {
                    LicenseDetailsActivity.startWithContent(LincenseMianActivity.this, kaobaoAdapter.getData().get(position).licenseId, kaobaoAdapter.getData().get(position).stateKey, null);
                }
            }
        });
    }

    /**
     * A null view is ignored; otherwise it is appended after the existing head views.
     */
    public void addHeadView(View view) {
        if (view != null) {
            mHeadView.addView(view);
        }
    }

    public void clearHeadView() {
        mHeadView.removeAllViews();
    }

    public void setVerticalOrientation() {
        mLincenseLayout.setOrientation(LinearLayout.VERTICAL);
        mLaobaoLayout.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 证书数量
     */
    public void setCounts(String counts, String cardCount, String proveCount, String materialCount) {

         // Null or empty strings count as 0; any other non-numeric text makes Integer.parseInt
         // throw NumberFormatException.
         this.licenseCount = TextUtils.isEmpty(counts) ? 0 : Integer.parseInt(counts);
         this.proveCount = TextUtils.isEmpty(proveCount) ? 0 : Integer.parseInt(proveCount);
         this.cardCount = TextUtils.isEmpty(cardCount) ? 0 : Integer.parseInt(cardCount);
         this.materialCount = TextUtils.isEmpty(materialCount) ? 0 : Integer.parseInt(materialCount);
        // Captions only tell zero from non-zero; the counts themselves are not displayed.
        mLicenSize.setText(this.licenseCount == 0 ? "暂无" : "查看全部");
        mproveSize.setText(this.proveCount == 0 ? "暂无" : "查看全部( ");
        mCardLicenseSize.setText(this.cardCount == 0 ? "暂无" : "查看全部");
        mClSize.setText(this.materialCount == 0 ? "暂无" : "查看全部");
//加载空的布局
               LicensePackageConfig licensePackageConfig = presenter.getLicensePackageConfig();
            // With materials enabled, the empty state needs all four counts at zero; otherwise the
            // material count is ignored. Example: counts 0, 0, 0 with materialCount 3 show the
            // blank layout only when the config is null or getMaterialEnable() is false.
            if( licensePackageConfig != null && licensePackageConfig.getMaterialEnable()){
                if (this.licenseCount == 0
                        && this.proveCount == 0
                        && this.cardCount == 0
                        && this.materialCount == 0) {
                    // emptyBlocked, set through setEmptyBlocked, skips both the blank layout and
                    // the collect entry.
                    if (!emptyBlocked) {
                        showBlankLayout(ExceptionFragment.TYPE_OTHER);
                        //拥有相应权限时显示收集证照入口
                       showCollectLicense();

                    }
                    return;
                }
            }else{
                if (this.licenseCount == 0
                        && this.proveCount == 0
                        && this.cardCount == 0) {
                    if (!emptyBlocked) {
                        showBlankLayout(ExceptionFragment.TYPE_OTHER);
                        //拥有相应权限时显示收集证照入口
                        showCollectLicense();
                    }
                    return;
                }
            }

    }
    private void  showCollectLicense(){
       if( hasCollectPermission()){
           mCollectLicenseLayout.setVisibility(View.VISIBLE);
       }

    }
    private  boolean hasCollectPermission(){
        // content holds comma-separated codes compared exactly, so "X, LQZZ" yields " LQZZ" with a
        // leading space, which matches neither code; no cached user or empty content gives false.
        User user = DzzzApplication.getComponent().cachConfigDataUtil().getUser();
        if (user != null && !TextUtils.isEmpty(user.content)) {
            List<String> permIds = Arrays.asList(user.content.split(","));
            return  permIds.contains("LQZZ")
            || permIds.contains("ZZLQBZB")
                    ? true
                   : false;
        }
        return false;
    }

    @OnClick(R.id.licenseTitle)
    public void startLicenseClass() {
        // A count of zero, or one not yet set by setCounts, makes this tap do nothing.
        if(licenseCount>0){
            LicenseClassifyActivity.start(LincenseMianActivity.this,"ZJB");

        }
    }

    @OnClick(R.id.kaobaolayout)
    public void startKaobaoList() {
        // The kaobaolayout tap is gated by proveCount and opens ProveClassifyActivity.
        if(proveCount>0){
            ProveClassifyActivity.start(LincenseMianActivity.this);

        }
    }

    @OnClick(R.id.cardLayout)
    public void startProveClassfiy() {
        // The cardLayout tap is gated by cardCount and opens KaoBaoClassifyActivity.
        if(cardCount>0){
            KaoBaoClassifyActivity.start(LincenseMianActivity.this);

        }
    }

    private boolean hasFunction(String code) {
        User user = DzzzApplication.getComponent().cachConfigDataUtil().getUser();
        // Same exact comma-split test as hasCollectPermission, for a single code; false when no
        // user is cached or content is empty.
        return user != null && !TextUtils.isEmpty(user.content) && Arrays.asList(user.content.split(",")).contains(code);
    }

    public void updateLayoutVisibility(){
      LicensePackageConfig licensePackageConfig = presenter.getLicensePackageConfig();
      // With a config, each section follows its enable flag; without one, only the material
      // section is hidden and the other three keep their current visibility.
      if(licensePackageConfig != null){
          mLicenseLayout.setVisibility(licensePackageConfig.getLicenseEnable()? View.VISIBLE  : View.GONE);
          mProveLayout.setVisibility(licensePackageConfig.getCertificateEnable()? View.VISIBLE  : View.GONE);
          mCardLayout.setVisibility(licensePackageConfig.getCardEnable()? View.VISIBLE  : View.GONE);
          mMaterialLayout.setVisibility(licensePackageConfig.getMaterialEnable()? View.VISIBLE  : View.GONE);
      }else{
          mMaterialLayout.setVisibility(View.GONE);
      }
    }

    public void setEmptyBlocked(boolean emptyBlocked) {
        this.emptyBlocked = emptyBlocked;
    }

    @OnClick(R.id.noMaterialLayout)
    public void noMaterialLayout() {
        // A user without the CLZZ code gets a toast instead of the dialog.
        if(hasFunction("CLZZ")){
            CreateMaterialDialog createMaterialDialog = new CreateMaterialDialog(LincenseMianActivity.this);
            AppConstants.debugMode = true;
            createMaterialDialog.show();
        }else{
            ToastUtil.showToast("该功能未开通!");
        }
    }

    @OnClick(R.id.materialLayout)
    public void startMaterialList() {
       // Gated by materialCount from setCounts.
       if(materialCount> 0 ){
           MaterialListActivity.start(LincenseMianActivity.this, "");
       }
    }

    public void finishRefresh() {
        mPtrFrameLayout.refreshComplete();
    }

    public void nextImage() {
        // Called for code 1: index 1 and 2 show the second and third frames; the bounds check and
        // the null check on mImage only skip the image update.
        imageIndex++;
        if (imageIndex < imageResIds.size()) {
            if (mImage != null) {
                mImage.setImageResource(imageResIds.get(imageIndex));
            }
        }
    }

    public void hideLoading() {
        // Also the path taken by initView on later visits; a null presenter skips the load.
        if (presenter != null) {
            presenter.loadLicenseList(false);
        }
    }

    public void advanceProgress() {
        // Raised before the bar is set so the worker loop sees the new value; ProgressBar clamps
        // values above its maximum.
        progressValue++;
        if (mProgressBar != null) {
            mProgressBar.setProgress(progressValue);
        }
    }

    @OnClick(R.id.emptyLayoutCreateMaterial)
    public void emptyLayoutCreateMaterial() {
        // Opens the dialog without the CLZZ check used by noMaterialLayout.
        CreateMaterialDialog createMaterialDialog = new CreateMaterialDialog(LincenseMianActivity.this);
        createMaterialDialog.show();
    }

    @OnClick(R.id.collectLicense)
    public void collectLicense() {
        CollectLicenseActivity.start(LincenseMianActivity.this);
    }

    public void showMaterialList(List<LincenseEntity> list,int total,int unConfimedCount){
        // The list is shown only when it is non-empty and total is positive; a non-empty list with
        // total 0 still shows the no-material layout.
        if (list != null && list.size() > 0 && total > 0) {
            mMaterialList.setVisibility(View.VISIBLE);
            mNoMaterialLayout.setVisibility(View.GONE);
            initMaterialAdapter(unConfimedCount);
        } else {
            mMaterialList.setVisibility(View.GONE);
            mNoMaterialLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initMaterialAdapter(int unConfimedCount){
        // The adapter is created once, so unConfimedCount passed on later calls has no effect.
        if (materialAdapter == null) {
            materialAdapter = new ZjbMaterialAdapter(unConfimedCount);
            mMaterialList.setAdapter(materialAdapter);
            mMaterialList.setLayoutManager(new LinearLayoutManager(this));
        }
    }
    public void setMaterialList( List<LincenseEntity> list){
        // Requires materialAdapter, which exists only after showMaterialList has seen a non-empty
        // list with a positive total; before that, this line throws NullPointerException.
        materialAdapter.setData(list);
        materialAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                if (materialAdapter.getData() != null && presenter.getUser() != null) {
                    // Opens by materialId, while the other lists open by licenseId and stateKey.
                    MaterialDetailInfoActivity.start(LincenseMianActivity.this, materialAdapter.getData().get(position).materialId);
                }
            }
        });
    }

}
