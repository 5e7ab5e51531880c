/*
 * Drives a searchable picker that lists one of two kinds of catalog entries, chosen by the "Type"
 * intent extra. onCreate reads type, id and areaCode from the intent, sets the title and runs an
 * initial search with an empty keyword. onSearch repeats that search with the user's text.
 * searchGrantUnits calls getSupplementCatalogList and writes the results into the view's adapter,
 * with the list mode taken from getType. The region code is the areaCode extra when present,
 * otherwise the third field of the cached location string.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api.LicenseApi;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.GrantUnitEntity;
import com.pelnetro.licence.util.StringUtils2;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observer;

public class GrantUnitListPresenter extends BasePresenter2<GrantUnitListActivity> {

    /**
     * Value of the "Type" extra that selects the grant-unit list; it is also the default when the
     * extra is missing.
     */
    public static final int TYPE_GRANT_UNIT = 1;
    /**
     * Any type other than TYPE_GRANT_UNIT takes the license-name branch, not only this value.
     */
    public static final int TYPE_LICENSE_NAME = 2;

    private LicenseApi commonRepository;
    private CachConfigDataUtil cacheUtil;
    private int type;
    /**
     * Grant-unit searches pass this id as the filter; the license-name branch re-reads it but does
     * not send it.
     */
    private String id;
    /**
     * Optional; when empty, the region comes from the cached location.
     */
    private String areaCode;

    @Inject
    public GrantUnitListPresenter(LicenseApi commonRepository, CachConfigDataUtil cacheUtil) {
        this.commonRepository = commonRepository;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = view.getIntent().getIntExtra("Type", TYPE_GRANT_UNIT);
        id = view.getIntent().getStringExtra("id");
        areaCode = view.getIntent().getStringExtra("areaCode");

        if (type == TYPE_GRANT_UNIT) {
            view.showTitle("选择颁发单位");
            // Search type "2" sends the intent id with an empty keyword.
            searchGrantUnits(id, "", "2");
        } else {
            id = view.getIntent().getStringExtra("id");
            view.showTitle("选择证照名称");
            // Search type "1" sends an empty id and an empty keyword.
            searchGrantUnits("", "", "1");
        }
    }

    /**
     * @param keyword 搜索关键字
     */
    @Deprecated
    public void loadGrantUnits(String keyword) {
        // getLocationInfo must be non-null here, since equals is called on its result.
        if (!cacheUtil.getLocationInfo().equals("")) {
            // 显示加载框
            view.showLoading();
            // 请求API获取颁发一览
            addSubscription(commonRepository.getIssueDeptList(
                    StringUtils2.isEmpty(areaCode) ? cacheUtil.getLocationInfo().split(",")[2] : areaCode
                    , keyword)
                    .subscribe(new Observer() {
                        @Override
                        public void onCompleted() {
                            // 关闭加载框
                            view.closeLoading();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // 关闭加载框
                            view.closeLoading();
                            // 设置数据为空
                            view.getAdapter().setData(new ArrayList<GrantUnitEntity>());
                        }

                        @Override
                        public void onNext(Object o) {
                            handleGrantUnits((ArrayList<GrantUnitEntity>) o);

                        }

                        public void handleGrantUnits(ArrayList<GrantUnitEntity> result) {
                            // 设置list type
                            view.getAdapter().setMode(getType());
                            // 设置数据
                            view.getAdapter().setData(result);
                        }
                    }));
        }
    }

    public void searchGrantUnits(String id, String keyword, String serchType) {
        // Nothing is requested when the cached location is empty, so the adapter keeps its current
        // rows. Example: empty areaCode and location "x,y,310000" sends "310000".
        if (!cacheUtil.getLocationInfo().equals("")) {
            // 未指定区域编码时使用定位信息中的区域编码
            addSubscription(commonRepository.getSupplementCatalogList(
                    StringUtils2.isEmpty(areaCode) ? cacheUtil.getLocationInfo().split(",")[2] : areaCode
                    , id,keyword, serchType)
                    .subscribe(new Observer() {
                        // Unlike loadGrantUnits, this path shows no loading indicator, so there is
                        // nothing to close on completion.
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // 设置数据为空
                            view.getAdapter().setData(new ArrayList<GrantUnitEntity>());
                        }

                        @Override
                        public void onNext(Object o) {
                            // The cast assumes the API emits ArrayList<GrantUnitEntity>; any other
                            // type fails with ClassCastException.
                            handleGrantUnits((ArrayList<GrantUnitEntity>) o);

                        }

                        // getType is read when results arrive, so the adapter mode matches the
                        // type set in onCreate.
                        public void handleGrantUnits(ArrayList<GrantUnitEntity> result) {
                            // 设置list type
                            view.getAdapter().setMode(getType());
                            // 设置数据
                            view.getAdapter().setData(result);
                        }
                    }));
        }
    }

    /**
     * In grant-unit mode the text becomes the keyword and id stays the filter. In license-name
     * mode the text is sent in the id position with an empty keyword. Example: onSearch("abc")
     * there calls searchGrantUnits("abc", "", "1").
     */
    public void onSearch(String text) {
        if (type == TYPE_GRANT_UNIT) {
            view.showTitle("选择颁发单位");
            searchGrantUnits(id, text, "2");
        } else {
            id = view.getIntent().getStringExtra("id");
            view.showTitle("选择证照名称");
            searchGrantUnits(text, "", "1");
        }
    }

    /**
     * Also passed to the adapter as its display mode.
     */
    public int getType() {
        return type;
    }
}
