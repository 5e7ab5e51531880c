/*
 * Activity that shows a pull-to-refresh list of licenses in a linear RecyclerView, with a header
 * view above the items. Its presenter's theme license type chooses between two adapter classes.
 * The chosen adapter is created once, given an item-click handler and the header, then cached.
 * Tapping an item opens LicenseDetailsActivity with that item's licenseId and stateKey. Other
 * screens open it through start().
 */
package com.pelnetro.licence.ui.license;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.licence.adapter.LicenseAdapter;
import app.licence.adapter.SelectableWhiteAdapter;
import base.BaseRecyclerAdapter;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;

public class LincenseHideListActivity  extends BaseRefreshPullRecyclerActivity<LincenseHideListPresenter> {
        /**
         * Header whose text is set through setIndex. It is rebuilt on each createAdapter call.
         */
        private HeadVeiw headView;

    private LicenseAdapter licenseAdapter;
    private SelectableWhiteAdapter checkableLicenseAdapter;
    /**
     * LinearLayout that inflates license_head_view into itself and keeps the TextView with ID
     * index for setIndex.
     */
    public class HeadVeiw extends LinearLayout {
        private View view;
        private TextView indexView;

        public HeadVeiw(Context context) {
            super(context);
            initView();
        }

        public void initView() {
            // With a non-null root, inflate attaches the layout to this view and returns the root,
            // so view is this HeadVeiw itself.
            view = LayoutInflater.from(getContext()).inflate(R.layout.license_head_view, this);
            indexView = (TextView) view.findViewById(R.id.index);

        }

        public void setIndex(final String index) {

            // The text is applied 500 ms later on the view's thread. Several calls each post their
            // own runnable and take effect in the order posted.
            indexView.postDelayed(new Runnable() {
                @SuppressLint("StringFormatMatches")
                @Override
                public void run() {
                    // The format string gets the theme color as an int from Color.parseColor,
                    // which throws on an unrecognised color string, plus the index text.
                    // Html.fromHtml then renders the markup.
                    indexView.setText(Html.fromHtml(getResources().getString(R.string.lince_size2, Color.parseColor(AppConstants.ThemeState.themeColor), index)));
                }
            },500);



        }

    }


    /**
     * Starts this activity from any Context with a plain explicit Intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LincenseHideListActivity.class));
    }
    @Override
    protected void injectComponent() {
        // Dependency injection supplies the presenter that createAdapter reads.
        getActivityComponent().injectLincenseHideListActivity(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.license_hide_list_activity;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * A theme license type of "1" selects SelectableWhiteAdapter; any other value selects
     * LicenseAdapter. Either one is built only while its field is null.
     */
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        try {
            headView = new HeadVeiw(this);

            if(presenter.getThemeLicenseType().equals("1")){
                if (checkableLicenseAdapter == null) {
                    checkableLicenseAdapter = new SelectableWhiteAdapter(false, null, null);
                    checkableLicenseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener3() {
                        @Override
                        public void onItemClick(BaseRecyclerAdapter adapter, View view, int i) {
                            // Nothing happens when the adapter has no data list or the tapped
                            // entry is null.
                            if (checkableLicenseAdapter.getData()==null || checkableLicenseAdapter.getData().get(i)==null){

                            }else {
                                // Opens the details screen with the tapped item's licenseId and
                                // stateKey and a null third argument.
                                LicenseDetailsActivity.startWithContent(LincenseHideListActivity.this, checkableLicenseAdapter.getData().get(i).licenseId,
                                        checkableLicenseAdapter.getData().get(i).stateKey,
                                        null);
                            }

                        }
                    });
                    checkableLicenseAdapter.addHeaderView(headView);
                }
            }else {
                if (licenseAdapter == null) {
                    licenseAdapter = new LicenseAdapter(false, null, null);
                    licenseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener3() {
                        @Override
                        public void onItemClick(BaseRecyclerAdapter adapter, View view, int i) {
                            if (licenseAdapter.getData()==null || licenseAdapter.getData().get(i)==null){

                            }else {
                                LicenseDetailsActivity.startWithContent(LincenseHideListActivity.this, licenseAdapter.getData().get(i).licenseId,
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

        // The same theme test picks which cached adapter to return.
        return presenter.getThemeLicenseType().equals("1")?checkableLicenseAdapter: licenseAdapter;
    }

}
