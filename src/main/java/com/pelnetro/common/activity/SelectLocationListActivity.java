/*
 * Lets the user pick a nearby place from a paged list and returns it as JSON to the caller.
 * Searches go through a router URI built from the current map SDK id. A "poiSearch" request pages
 * through places around either the coordinates in the launching SearchLocalBean or the device
 * location. An "inputTipQuery" request runs on each text change in the search box. Each callback
 * passes results to showPois, which replaces or appends rows and toggles load-more. The last
 * poiSearch query is kept in the query field and drives both the next page number and load-more.
 */
package com.pelnetro.common.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.common.R;
import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.bean.SearchLocalBean;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.dto.LocationDTO;
import com.pelnetro.common.map.location.LocationHelper;
import com.pelnetro.common.map.poi.PoiItemDTO;
import com.pelnetro.common.map.poi.PoiQuery;
import com.pelnetro.common.map.poi.PoiSearchResultDTO;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.ToastUtils;

import java.util.List;

public class SelectLocationListActivity extends CommonActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    public static final String KEY_RANGE_ID = "RANGE";
    RecyclerView mRecyclerView;

    EditText mEditSearch;

    private CustomDialog.Builder mConfirmBuilder;
    LocationSelectAdapter mAdapter;
    PoiQuery query;
    /**
     * A result page shorter than this ends paging.
     */
    private int pageSize = 20;
    /**
     * Name of the place already chosen; the adapter ticks the row whose title matches it.
     */
    private String curPoiName = "";
    /**
     * Search radius; stays 1000 when the bean's range cannot be parsed.
     */
    private int range = 1000;

    public static void startAction(Activity activity, int requestCode, SearchLocalBean searchLocalBean) {
        Intent intent = new Intent(activity, SelectLocationListActivity.class);
        intent.putExtra("KEY_DATA", searchLocalBean);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Replaced in initView by the bean from the intent, which is why initView must run before
     * onCreate checks its latitude.
     */
    SearchLocalBean searchLocalBean=new SearchLocalBean();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framework_select_location);
        setCenterTitle("位置");

        bindView();
        initView();

        // A positive latitude counts as supplied coordinates and searches at once; otherwise the
        // device location is requested first and the search starts from its callback.
        if(searchLocalBean.getLatitude()>0){
            queryPois(searchLocalBean.getKeyName(),searchLocalBean.getLatitude(),searchLocalBean.getLongitude(),searchLocalBean.getRange());
        }else {
            requestLocation();
        }

    }

    public void bindView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mEditSearch = (EditText) findViewById(R.id.edit_search);


    }

    /**
     * Device location from requestLocation, if it succeeded; load-more prefers it over the stored
     * query's coordinates.
     */
    LocationDTO bdLocation;

    private void initView() {

        Intent intent=getIntent();
        if(intent!=null){
            searchLocalBean=(SearchLocalBean)intent.getSerializableExtra("KEY_DATA");
            curPoiName=searchLocalBean.getKeyName();
            String rangKey=String.valueOf(searchLocalBean.getRange());
            // If parsing throws, the exception is ignored and range keeps its previous value.
            try {
                range =Integer.valueOf(rangKey);
            }catch (Exception e){

            }

        }



        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mAdapter = new LocationSelectAdapter(null);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setCurPoiName(curPoiName);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PoiItemDTO bean = mAdapter.getItem(position);
                Intent intent = new Intent();
                // The chosen item goes back to the caller as a JSON string under "KEY_DATA", and
                // the screen closes.
                intent.putExtra("KEY_DATA", GsonUtil.getJsonStr(bean));
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        // The loading view stays up until a search callback or a location error hides it.
        showLoadingView();

        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-empty text triggers a lookup, so clearing the box leaves the current
                // list in place.
                if (!StringUtils.isEmpty(editable)) {
                    String name = editable + "";
                    inputKeyQuery(name);
                }

            }
        });
    }

    /**
     * Calls the map SDK's input-tip method with an empty cityName; results always replace the
     * list. query is left untouched, so load-more keeps paging the last poiSearch rather than the
     * tips.
     */
    private void inputKeyQuery(String name) {
        StringBuilder stringBuilder = new StringBuilder();
        String curMapSdkId = StaticApplication.getCurMapSdkId();
        // With no current map SDK id there is no scheme to route to, so nothing is sent and the
        // loading view stays as it is.
        if (StringUtil.isEmpty(curMapSdkId)) {
            return;
        }

        String uri = stringBuilder
                .append(curMapSdkId).append("://")
                .append("method/")
                .append("inputTipQuery?")
                .append("key=")
                .append(Uri.encode(name))
                .append("&cityName=")
                .toString();


        ACUri acUri = new ACUri(uri);
        ACRouter.getACRouter().getmClient().invoke(this, acUri, new RouterCallback<PoiSearchResultDTO>() {

            @Override
            public void callback(Result<PoiSearchResultDTO> result) {

                hideLoadingView();


                if (result.getData() != null) {
                    PoiSearchResultDTO searchResultDTO = result.getData();
                    showPois(searchResultDTO.getPois(), true);
                }

            }
        });


    }

    /**
     * 开始搜索POI信息
     */
    private void queryPois(String name, double latitude, double longitude, int range) {

        // Page starts at 0 for a new keyword. It moves to the stored page + 1 when both the new
        // and stored keys are empty or when they are equal. For example, the stored key "cafe" at
        // page 0 queried again with "cafe" asks for page 1.
        int pageNum = 0;
        if (query != null) {
            if (StringUtil.isEmpty(name) && StringUtil.isEmpty(query.getKey())) {
                pageNum = query.getPageNum() + 1;
            } else {
                String oldkey=query.getKey();
                if (name.equals(oldkey)) {
                    pageNum = query.getPageNum() + 1;
                }
            }
        }


        StringBuilder stringBuilder = new StringBuilder();

        String curMapSdkId = StaticApplication.getCurMapSdkId();
        if (StringUtil.isEmpty(curMapSdkId)) {
            return;
        }

        // The URI has the form
        // "<sdkId>://method/poiSearch?key=…&latitude=…&longitude=…&range=…&pageNum=…&pageSize=20".
        String uri = stringBuilder
                .append(curMapSdkId).append("://")
                .append("method/")
                .append("poiSearch?")
                .append("key=")
                .append(name)
                .append("&latitude=")
                .append(latitude)
                .append("&longitude=")
                .append(longitude)
                .append("&range=")
                .append(range)
                .append("&pageNum=")
                .append(pageNum)
                .append("&pageSize=")
                .append(pageSize)
                .toString();


        ACUri acUri = new ACUri(uri);
        ACRouter.getACRouter().getmClient().invoke(this, acUri, new RouterCallback<PoiSearchResultDTO>() {

            @Override
            public void callback(Result<PoiSearchResultDTO> result) {

                hideLoadingView();


                if (result.getData() != null) {
                    PoiSearchResultDTO searchResultDTO = result.getData();
                    // The query echoed back by the SDK becomes the paging state for the next call.
                    query = searchResultDTO.getQuery();

                    // A returned page number of 0 or 1 replaces the list; higher pages are
                    // appended.
                    showPois(searchResultDTO.getPois(), query.getPageNum() <= 1);
                }

            }
        });


    }


    /**
     * A null list is ignored, and load-more is left as it was.
     */
    private void showPois(List<PoiItemDTO> poiItemList, boolean isNewData) {
        if (poiItemList == null) {
            return;
        }
        if (isNewData) {
            mAdapter.setNewData(poiItemList);
        } else {
            mAdapter.addData(poiItemList);
        }
        // Load-more stays enabled only after a full page. With pageSize 20, a page of 20 allows
        // another request, while a page of 13 shows the no-more footer and stops paging.
        mAdapter.setEnableLoadMore(poiItemList.size() >= pageSize);
        if (poiItemList.size() < pageSize) {
            showNotLoading();
        }
        // Ends the adapter's loading state so that another load-more request can fire.
        mAdapter.loadMoreComplete();
        mAdapter.setEnableLoadMore(poiItemList.size() >= pageSize);

    }








    /**
     * On success this starts the first search with curPoiName and range. On failure it tells a
     * switched-off location service apart from any other error.
     */
    private void requestLocation() {
        LocationHelper mLocationHelper = new LocationHelper(this, new LocationHelper.OnLocationListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(LocationDTO location) {
                bdLocation = location;
                queryPois(curPoiName,bdLocation.getLatitude(), bdLocation.getLongitude(),range);

            }

            @Override
            public void onError() {
                hideLoadingView();
                if (!SystemUtils.isLocationEnabled(mCommonContext.getApplicationContext())) {
                    showConfirmDialog();
                } else {
                    ToastUtils.show(mCommonActivity, "定位失败，请确认权限是否开启");
                }


            }
        });

        mLocationHelper.requestLocation();

    }

    private void showConfirmDialog() {
        if (mCommonActivity.isFinishing()) {
            return;
        }
        // The builder is only created once, so the location-off dialog is shown at most once per
        // screen instance.
        if (mConfirmBuilder == null) {
            mConfirmBuilder = new CustomDialog.Builder(mCommonContext);
            mConfirmBuilder.setPositiveButton(R.string.sure,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

            mConfirmBuilder.setTitle("您的定位功能已关闭，请开启后使用！");
            mConfirmBuilder.create().show();
        }
    }

    @Override
    public void onLoadMoreRequested() {

        // Paging needs a stored query; input-tip results never set one.
        if (query == null) {
            return;
        }

        if (bdLocation != null) {
            queryPois(query.getKey(),bdLocation.getLatitude(), bdLocation.getLongitude(), range);
        }else {
            queryPois(query.getKey(),query.getLatitude(), query.getLongitude(), range);
        }

    }

    /**
     * Footers are removed first so that repeated short pages leave a single no-more footer.
     */
    private void showNotLoading() {
        View nodata = onCreateNotLoading();
        mAdapter.removeAllFooterView();
        mAdapter.addFooterView(nodata);

    }

    private View onCreateNotLoading() {
        View view = getLayoutInflater().inflate(R.layout.list_not_more_data, (ViewGroup) mRecyclerView.getParent(), false);
        return view;
    }


    public static class LocationSelectAdapter extends BaseQuickAdapter<PoiItemDTO, BaseViewHolder> {


        private String curPoiName;


        public LocationSelectAdapter(List<PoiItemDTO> data) {
            super(R.layout.item_framework_select_location, data);
        }

        public void setCurPoiName(String curPoiName) {
            this.curPoiName = curPoiName;
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiItemDTO item) {

            // An empty title in the first row is drawn as the "nothing" choice. It is ticked only
            // when no current place name is set.
            if (helper.getAdapterPosition() == 0 && StringUtils.isEmpty(item.getTitle())) {
                helper.setVisible(R.id.text_nothing, true);
                helper.setVisible(R.id.layout_content, false);
                helper.setVisible(R.id.checked, StringUtils.isEmpty(curPoiName));
            } else {
                helper.setVisible(R.id.text_nothing, false);
                helper.setVisible(R.id.layout_content, true);
                helper.setText(R.id.text_name, item.getTitle());
                helper.setText(R.id.text_address, item.getSnippet());
                // Other rows are ticked by exact title match with the current place name.
                if (!StringUtils.isEmpty(curPoiName)) {
                    helper.setVisible(R.id.checked, item.getTitle().equals(curPoiName));
                } else {
                    helper.setVisible(R.id.checked, false);
                }
            }

        }
    }
}
