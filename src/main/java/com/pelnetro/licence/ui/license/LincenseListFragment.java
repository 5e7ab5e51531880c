/*
 * Fragment that lists licenses of the type passed in its arguments, in a pull-to-refresh list with
 * a count header. Like the hidden-list activity, it picks one of two adapter classes by the
 * presenter's theme license type, and item taps open LicenseDetailsActivity. When hosted by
 * LicenseClassifyActivity or ProveClassifyActivity, the adapter starts from the host's license
 * list, and check and uncheck callbacks go to that host. EventBus events on the main thread reset
 * paging, switch selection mode or reload the list. Paging is also reset on resume and on retry.
 */
package com.pelnetro.licence.ui.license;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.licence.adapter.LicenseAdapter;
import app.licence.adapter.LicenseCheckListener;
import app.licence.adapter.SelectableWhiteAdapter;
import base.BaseRecyclerAdapter;

import butterknife.BindView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SetEventBus
public class LincenseListFragment extends BaseRefreshPullRecyclerFragment<LincenseListPresenter> {
    private LicenseAdapter licenseAdapter;
    private SelectableWhiteAdapter checkableLicenseAdapter;
    private String type;
    private HeadVeiw headView;
    /**
     * The type is stored under "Type" and read back in initPresenterData.
     */
    public static LincenseListFragment newInstance(String type) {
        LincenseListFragment fragment = new LincenseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Same as newInstance, and also puts the boolean under the "data" key.
     */
    public static LincenseListFragment newInstanceWithData(String type,boolean data) {
        LincenseListFragment fragment = new LincenseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        bundle.putBoolean("data",data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Header that shows the index text. It has the same inflate-and-delayed-update behaviour as
     * the hidden-list activity's header.
     */
    public class HeadVeiw extends LinearLayout {
        private View view;
        private TextView indexView;

        public HeadVeiw(Context context) {
            super(context);
            initView();
        }

        public void initView() {
            view = LayoutInflater.from(getContext()).inflate(R.layout.license_head_view, this);
            indexView = (TextView) view.findViewById(R.id.index);

        }

        public void setIndex(final String index) {

            indexView.postDelayed(new Runnable() {
                @SuppressLint("StringFormatMatches")
                @Override
                public void run() {
                    indexView.setText(Html.fromHtml(getResources().getString(R.string.lince_size2, Color.parseColor(AppConstants.ThemeState.themeColor), index)));
                }
            },500);



        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.lincese_list_fragment;
    }
    @Override
    protected void injectComponent() {
        getFragmentComponent().inject(this);
    }
    @Override
    protected void initPresenterData(@Nullable Bundle savedInstanceState) {
        super.initPresenterData(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created through newInstance
        // or newInstanceWithData.
        type = getArguments().getString("Type");
    }

    @Override
    public void onRetry() {
        super.onRetry();
        presenter.resetPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, for example after coming back from the details
        // screen.
        presenter.resetPage();
    }

    /**
     * Filled by LincenseListFragment_ViewBinding from the R.id.index view in this fragment's
     * layout.
     */
    @BindView(R.id.index)
    TextView mIndex;
    /**
     * "change_user" resets paging. "batch_qrcode" acts only when the license type is "1":
     * event.data "check" turns selection on for the adapter of the current theme, and any other
     * data turns it off. For example, theme "1" with data "check" calls
     * checkableLicenseAdapter.setSelectable(true).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresData(EventEntity event){
        if (event!=null && event.code.equals("change_user")){
            presenter.resetPage();
        }else if (event!=null && event.code.equals("batch_qrcode") && presenter.getLicenseType().equals("1")){
            if (presenter.getThemeLicenseType().equals("1")){
                if (event.data.equals("check")){
                    checkableLicenseAdapter.setSelectable(true);
                }else {
                    checkableLicenseAdapter.setSelectable(false);
                }
            }else{
                if (event.data.equals("check")){
                    licenseAdapter.setSelectable(true);
                }else {
                    licenseAdapter.setSelectable(false);
                }
            }

        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(getContext());
    }

    /**
     * Does nothing until createAdapter has built headView.
     */
    public void updateIndex(String size){
        if (headView!=null){
            headView.setIndex(size);
        }
    }
    int count ;
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        try {
            // Unlike the hidden-list activity, the header is created only once here and reused by
            // later calls.
            if (headView == null) {
                headView = new HeadVeiw(getContext());
            }

            if(presenter.getThemeLicenseType().equals("1")){
                if (checkableLicenseAdapter == null) {
                    // The first argument is true only when the host is WindowSupplementActivity.
                    // The item listener and the initial list come from the host through the
                    // helpers below.
                    checkableLicenseAdapter = new SelectableWhiteAdapter(getHostActivity() instanceof WindowSupplementActivity, createItemListener(), getLicenseList());
                    checkableLicenseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener3() {
                        @Override
                        public void onItemClick(BaseRecyclerAdapter adapter, View view, int i) {
                            if (checkableLicenseAdapter.getData()==null || checkableLicenseAdapter.getData().get(i)==null){

                            }else {
                                LicenseDetailsActivity.startWithContent(getHostActivity(), checkableLicenseAdapter.getData().get(i).licenseId,
                                        checkableLicenseAdapter.getData().get(i).stateKey,
                                        null);
                            }

                        }
                    });

                    checkableLicenseAdapter.addHeaderView(headView);
                }
            }else {
                if (licenseAdapter == null) {
                    licenseAdapter = new LicenseAdapter(getHostActivity() instanceof WindowSupplementActivity, createItemListener(), getLicenseList());
                    licenseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener3() {
                        @Override
                        public void onItemClick(BaseRecyclerAdapter adapter, View view, int i) {
                            if (licenseAdapter.getData()==null || licenseAdapter.getData().get(i)==null){

                            }else {
                                LicenseDetailsActivity.startWithContent(getHostActivity(), licenseAdapter.getData().get(i).licenseId,
                                        licenseAdapter.getData().get(i).stateKey,
                                        null);
                            }

                        }
                    });

                    licenseAdapter.addHeaderView(headView);
                }
            }

        }catch (Exception e){
            return null;
        }

        // Returns whichever cached adapter matches the theme type at the moment of return.
        return this.presenter.getThemeLicenseType().equals("1")?checkableLicenseAdapter: licenseAdapter;
    }

    /**
     * Footer whose whole area opens LincenseHideListActivity when tapped.
     */
    public class FootView extends LinearLayout {
        private View view;

        public FootView(Context context) {
            super(context);
            initView();
        }

        private void initView() {

            view = LayoutInflater.from(getContext()).inflate(R.layout.license_foot_hide_view, this);
            // Because inflate attached the layout to this, view is the FootView itself, so the
            // listener covers the entire footer.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LincenseHideListActivity.start(FootView.this.view.getContext());
                }
            });

        }

    }
    /**
     * Reloads through the base class when an event with code "refrensh_license_list" arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refensh(EventEntity event){
        if (event!=null && event.code.equals("refrensh_license_list")){
            reload();
        }
    }

    /**
     * After the first call, createAdapter returns the cached adapter, so the footer and header are
     * added to the adapter already in use. The footer is added only when the presenter's
     * hide-service flag equals 1.
     */
    public void addFootView(){
        if(presenter.getHideService()==1){
            createAdapter().addFooterView(new FootView(getContext()));
        }
        createAdapter().addHeaderView(headView);
    }
    /**
     * Check and uncheck events from the adapter go to the host-specific handlers below.
     */
    public LicenseCheckListener createItemListener(){
        return new LicenseCheckListener() {
            @Override
            public void onChecked(LincenseEntity entity) {
                onLicenseSelected(entity);
            }

            @Override
            public void onUnchecked(LincenseEntity entity) {
                onLicenseUnselected(entity);
            }
        };
    }

    /**
     * Gives the adapter the host's current selection list. Hosts other than these two get null.
     */
    public ArrayList<LincenseEntity> getLicenseList(){
        if (getHostActivity() instanceof LicenseClassifyActivity){
            return ((LicenseClassifyActivity)getHostActivity()).getLicenses();
        }else if (getHostActivity() instanceof ProveClassifyActivity){
            return ((ProveClassifyActivity) getHostActivity()).getLicenseList();
        }
        return null;
    }

    /**
     * Adds the entity to the host's selection through its addLicense.
     */
    public void onLicenseSelected(LincenseEntity entity) {
        if (getHostActivity() instanceof LicenseClassifyActivity) {
            ((LicenseClassifyActivity) getHostActivity()).addLicense(entity);
        }else if (getHostActivity() instanceof ProveClassifyActivity) {
            ((ProveClassifyActivity) getHostActivity()).addLicense(entity);
        }
    }

    /**
     * For a LicenseClassifyActivity host the entity is removed through removeLicense. Hosts of any
     * other type than the two named are ignored.
     */
    public void onLicenseUnselected(LincenseEntity entity) {
        if (getHostActivity() instanceof LicenseClassifyActivity) {
            ((LicenseClassifyActivity) getHostActivity()).removeLicense(entity);
        }else if (getHostActivity() instanceof ProveClassifyActivity) {
            ((ProveClassifyActivity) getHostActivity()).addLicense(entity);
        }
    }
}
