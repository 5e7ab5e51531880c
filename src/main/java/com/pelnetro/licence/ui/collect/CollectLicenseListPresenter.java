/*
 * Loads a catalog list into the refreshable list screen and routes the user to the licenses of a
 * chosen type. loadFirstPage starts loadLicenses, which shows the loading indicator, subscribes to
 * getCatalogList and then fills the list or shows an empty or error blank layout. openLicense
 * fetches licenses by type code and branches on the total. With one license it opens
 * LicenseDetailsActivity directly; with more it stores the entity in MultiLicenseListActivity's
 * static holder and starts that screen; with none it shows a toast. Every subscription goes
 * through addSubscription.
 */
package com.pelnetro.licence.ui.collect;

import com.pelnetro.licence.base.BaseRefreshActivityPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.CollectLicenseEntity;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

import api.LicenseApi;
import rx.Observer;

public class CollectLicenseListPresenter extends BaseRefreshActivityPresenter<CollectLicenseActivity> {
    private LicenseApi model;
    private CachConfigDataUtil cache;

    @Inject
    public CollectLicenseListPresenter(LicenseApi model, CachConfigDataUtil cache) {
        this.model = model;
        this.cache = cache;
    }

    @Override
    public void loadFirstPage() {
        loadLicenses();
    }

    @Override
    public void loadPage(int pageIndex) {
        // getCatalogList returns the whole list at once, so there is no further page.
        view.setLoadMoreEnabled(false);
    }



    /**
     * The loading indicator is closed in onNext, onCompleted and onError, so it closes whichever
     * callback ends the stream.
     */
    private void loadLicenses() {
        view.showLoading();
        addSubscription(model.getCatalogList("1").subscribe(new Observer<List<CollectLicenseEntity>>() {
            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable t) {
                view.closeLoading();
                // Only MyException messages are toasted. Any other throwable still switches the
                // screen to the error layout, but without a message.
                if (t instanceof MyException) {
                    ToastUtil.showToast(((MyException) t).getMessage());
                }
                view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
            }

            @Override
            public void onNext(List<CollectLicenseEntity> data) {
                showLicenses(data);
            }

            private void showLicenses(List<CollectLicenseEntity> data) {
                view.closeLoading();
                // Load-more is enabled only after a non-empty result. An empty result shows
                // TYPE_EMPTY; errors show TYPE_ERROR.
                if (data != null && data.size()>0) {
                    view.setRefreshData(data);
                    view.setLoadMoreEnabled(true);
                }else {
                   view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                }
            }
        }));
    }


    /**
     * title is used only when several licenses come back; it becomes the title of the
     * MultiLicenseListActivity screen.
     */
    public void openLicense(String title, String typeCode) {
        view.showLoading();
        addSubscription(model.getLicenseListByType(typeCode).subscribe(new Observer<LincenseTotalEntity>() {
            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable t) {
                view.closeLoading();
                if (t instanceof MyException) {
                    // Unlike loadLicenses, a failure here shows no blank layout, so the catalog
                    // list stays visible.
                    ToastUtil.showToast(((MyException) t).getMessage());
                }
            }

            @Override
            public void onNext(LincenseTotalEntity lincenseTotalEntity) {
                handleLicenseTotal(lincenseTotalEntity);
            }

            private void handleLicenseTotal(LincenseTotalEntity data) {
                // A null entity or a total of 0 ends in the toast. A total of 1 opens the detail
                // screen, and a total of 3, for example, opens the multi-license list.
                if (data != null && data.total != 0) {
                    if (data.total == 1) {
                        // This relies on list holding at least one element whenever total is 1.
                        String licenseId = data.list.get(0).licenseId;
                        LicenseDetailsActivity.startWithData(view, licenseId, "1", true);

                    } else {
                        // The setter has to run before start, because
                        // MultiLicenseListActivity.initView reads this static field rather than
                        // the Intent.
                        MultiLicenseListActivity.setLicenseTotal(data);
                        MultiLicenseListActivity.start(view,title);
                    }
                } else {
                    ToastUtil.showToast("你当前没有这个证照");
                }


            }
        }));
    }

}
