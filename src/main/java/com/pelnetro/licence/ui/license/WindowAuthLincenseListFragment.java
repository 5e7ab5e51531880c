/*
 * A licence list tab for the window authorisation screens. It shows the presenter's licences under
 * a header with a count line and, except for type "3", a footer that opens WindowPastDueActivity.
 * When the host is WindowSupplementActivity, the adapter is built with that activity's chosen
 * licences: a tick adds the licence to the activity, and an untick posts a "remove_license"
 * EventBus event. The class is marked @SetEventBus, and refresData resets paging when a
 * "change_user" event arrives.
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

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.ui.windowauth.LicenseAdapter;
import com.pelnetro.licence.ui.windowauth.WindowPastDueActivity;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import base.BaseRecyclerAdapter;
import app.licence.adapter.LicenseCheckListener;

@SetEventBus
public class WindowAuthLincenseListFragment extends BaseRefreshPullRecyclerFragment<LicenseListPresenter>  {
    @BindView(R.id.index)
    TextView mIndex;
    private LicenseAdapter licenseAdapter;
    private boolean checkable = true;
    private String type;
    private HeadVeiw headView;

    public static WindowAuthLincenseListFragment newInstance(String type,boolean checkable){
        WindowAuthLincenseListFragment fragment = new WindowAuthLincenseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type",type);
        bundle.putBoolean("check",checkable);
        fragment.setArguments(bundle);
        return fragment;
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
        // The "Type" argument from newInstance is read after the presenter's own data setup.
        type = getArguments().getString("Type");
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry also sends paging back to its start through resetPage.
        presenter.resetPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresData(EventEntity event){
        // Only events whose code is "change_user" reset paging, and they are handled on the main
        // thread.
        if(event != null && event.code.equals("change_user")){
            presenter.resetPage();
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(getContext());

    }

    /**
     * Does nothing until createAdapter has made headView.
     */
    public void setHeadIndex(String size){
        if(headView != null){
            headView.setIndex(size);
        }
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // A new header is made on every call, but only the one made together with the adapter is
        // added to it.
        headView = new HeadVeiw(getContext());
        if(licenseAdapter == null) {
            // The first argument is true only when the host is WindowSupplementActivity, whose
            // licence list is passed in; other hosts pass false and null.
            licenseAdapter = new LicenseAdapter(getActivity() instanceof WindowSupplementActivity, createCallback(),getSelectedLicenses());
            licenseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                    if(licenseAdapter.getData() != null) {
                        // Opens details with the row's licenseId and stateKey, indexing getData by
                        // position directly.
                        LicenseDetailsActivity.startWithContent(getActivity(), licenseAdapter.getData().get(position).licenseId,
                                licenseAdapter.getData().get(position).stateKey
                                ,null);
                    }
                }
            });
            licenseAdapter.addHeaderView(headView);
            // Type "3" lists get no footer, so they have no link to WindowPastDueActivity.
            if (!"3".equals(presenter.getType())) {
                licenseAdapter.addFooterView(new FooterView(getContext()));
            }
        }
        return licenseAdapter;
    }

    public LicenseCheckListener createCallback() {
        return new LicenseCheckListener() {
            @Override
            public void onChecked(LincenseEntity entity) {
                notifySelected(entity);
            }

            @Override
            public void onUnchecked(LincenseEntity entity) {
                // Unticks go out as an EventBus event carrying the entity rather than as a direct
                // call, so removal depends on a subscriber for "remove_license".
                EventBus.getDefault().post(new EventEntity<LincenseEntity>("remove_license",entity));
            }
        };
    }

    /**
     * Returns null for any host other than WindowSupplementActivity.
     */
    public ArrayList<LincenseEntity> getSelectedLicenses(){
        if(getActivity() instanceof WindowSupplementActivity){
            return ((WindowSupplementActivity)getActivity()).getLicenses();
        }
        return null;
    }


    /**
     * Ticks are ignored under any other host.
     */
    public void notifySelected(LincenseEntity license) {
        if(getActivity() instanceof WindowSupplementActivity){
            ((WindowSupplementActivity)getActivity()).addLicense(license);
        }
    }


    /**
     * Header view that inflates license_head_view into itself and keeps the text view with id
     * index for the count line.
     */
    public class HeadVeiw extends LinearLayout {
        private View view;
        private TextView indexText;


        public HeadVeiw(Context context) {
            super(context);
            initView();
        }

        public void initView() {
            view = LayoutInflater.from(getContext()).inflate(R.layout.license_head_view, this);
            indexText = (TextView) view.findViewById(R.id.index);

        }

        public void setIndex(final String index){
            // The text is set 500 ms later, formatting R.string.lince_size2 with the colour int
            // for "#000000" and the given index, and rendering the result as HTML.
            indexText.postDelayed(new Runnable() {
                @SuppressLint("StringFormatMatches")
                @Override
                public void run() {
                    indexText.setText(Html.fromHtml(getResources().getString(R.string.lince_size2,
                            Color.parseColor("#000000"), index)));
                }
            },500);
        }
    }

    public class FooterView extends LinearLayout{
        private View view;

        public FooterView(Context context) {
            super(context);
            initView();
        }

        public void initView(){
            view= LayoutInflater.from(getContext()).inflate(R.layout.license_foot_view,this);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Footer clicks pass the presenter's type to WindowPastDueActivity.
                    WindowPastDueActivity.start(getActivity(),presenter.getType());
                }
            });
        }

        public void setIndex(String size){

        }
    }

}
