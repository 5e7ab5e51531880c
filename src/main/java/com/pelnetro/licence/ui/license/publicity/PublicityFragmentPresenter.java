/*
 * Searches public licence records by type code, name and query type, opens the detail screen with
 * the results and keeps a short search history in CachConfigDataUtil. loadLicenses shows loading
 * and subscribes to LicenseApi.queryPublicity; each emitted list starts
 * PublictyLicenseDitaileActivity, and completion or failure closes loading and records the name
 * through saveHistory, which getHistory reads back.
 */
package com.pelnetro.licence.ui.license.publicity;

import api.LicenseApi;
import com.pelnetro.licence.base.BaseFragmentPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class PublicityFragmentPresenter extends BaseFragmentPresenter<PublicityFragment> {

    private LicenseApi repository;
    private CachConfigDataUtil cacheUtil;

    @Inject
    public PublicityFragmentPresenter(LicenseApi repository, CachConfigDataUtil cacheUtil) {
        this.cacheUtil = cacheUtil;
        this.repository = repository;
    }

    /**
     * 加载证照信息
     *
     * @param name 查询的名称，会存入搜索历史
     */
    public void loadLicenses(String typeCode, final String name, String queryType) {
        view.showLoading2();
        addSubscription(repository.queryPublicity(typeCode, name, queryType).
                subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // History is written only once the stream ends, here on completion or in
                        // onError on failure.
                        saveHistory(name);
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.closeLoading();
                        // A MyException supplies its own message; other errors show a fixed text.
                        if (e instanceof MyException) {
                            ToastUtil.showToast(((MyException) e).getMsg());
                        } else {
                            ToastUtil.showToast("该示的企业不存在");
                        }
                        //无效id也保存
                        saveHistory(name.trim());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The Object payload is cast to ArrayList<LincenseEntity>; another type
                        // makes this cast throw ClassCastException.
                        onLicensesLoaded((ArrayList<LincenseEntity>) o);
                    }

                    public void onLicensesLoaded(ArrayList<LincenseEntity> licenseItems) {
                        PublictyLicenseDitaileActivity.start(view.getHostActivity(), licenseItems);
                    }
                }));
    }

    public List<String> getHistory() {
        // An empty list stands in when no history has been stored yet.
        return cacheUtil.getPublictyData() == null ? new ArrayList<String>() : cacheUtil.getPublictyData();
    }

    /**
     * Keeps at most three entries, newest first. A name equal to a trimmed stored entry leaves the
     * list as it is; otherwise the last entry is dropped when three are held, the new name goes to
     * the front and the list is written back. Example: [b, c, d] plus a gives [a, b, c]; adding b
     * again changes nothing.
     */
    public void saveHistory(String data) {
        List<String> his = cacheUtil.getPublictyData() == null ? new ArrayList<String>() : cacheUtil.getPublictyData();
        boolean has = false;
        for (String scanRecord : his) {
            if (scanRecord.trim().equals(data)) {
                has = true;
            }
        }
        if (!has) {
            if (his.size() >= 3) {
                his.remove(his.size() - 1);
            }
            his.add(0, data);
            cacheUtil.setPublictyData(his);
        }
    }

    public CachConfigDataUtil getCacheUtil() {
        return cacheUtil;
    }
}
