/*
 * Loads the current user's material list from LicenseApi and pushes it into
 * MaterialSelectActivity. The user comes from the configuration cache; without a user or userId,
 * nothing is requested and no loading indicator is shown. A reply with at least one row fills the
 * list and the header count. An error closes the indicator and picks a blank layout or a toast by
 * error code. The request is registered through addSubscription.
 */
package com.pelnetro.licence.ui.windowauth;

import android.text.TextUtils;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.entity.MaterialListEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

import api.LicenseApi;
import rx.Observer;

/**
 * 材料选择界面逻辑
 */
public class MaterialSelectPresenter extends BasePresenter2<MaterialSelectActivity> {
    private CachConfigDataUtil cacheUtil;
    private LicenseApi service;

    @Inject
    public MaterialSelectPresenter(LicenseApi service, CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil = cacheUtil;
    }

    /**
     * 获取当前用户的材料
     */
    public void loadMaterials() {
        User user = getCurrentUser();
        if (user == null || TextUtils.isEmpty(user.userId)) {
            return;
        }
        view.showLoading();
        addSubscription(service.getMaterialList(user.userId, "0", 1).subscribe(new Observer<MaterialListEntity>() {
            @Override
            public void onCompleted() {
                // An Rx observer ends with either completion or error, and both close the
                // indicator.
                view.closeLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.closeLoading();
                // Mapping: -99 shows TYPE_ERROR, -105 shows a toast only, and -700 shows
                // TYPE_EMPTY. Any other code shows TYPE_EMPTY only while the list is still empty, so
                // rows already shown stay visible. A non-MyException error always shows TYPE_EMPTY.
                if (e instanceof MyException) {
                    // The rows are read before the code check, so the fallback branch can tell
                    // whether any rows are already shown.
                    List<MaterialEntity> list = view.getAdapter().getData();
                    String errorCode = ((MyException) e).getCode();
                    if ("-99".equals(errorCode)) {
                        view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
                    } else if ("-105".equals(errorCode)) {
                        ToastUtil.showToast("用户不存在");
                    } else if ("-700".equals(errorCode)) {
                        view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                    } else if (list == null || list.size() <= 0) {
                        view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                    }
                } else {
                    view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                }
            }

            @Override
            public void onNext(MaterialListEntity result) {
                // Logs null when the reply or its list is missing, otherwise the row count.
                LogUtils2.logError("MaterialListEntity:"+(result == null || result.list == null ? "null" : result.list.size()));
                // An empty or missing list leaves the view as it was: no rows are replaced, no
                // count is set and no blank layout is shown.
                if (result != null && result.list != null && result.list.size()>0) {
                    view.showMaterials(result.list);
                    // Example: 3 materials give the header count text 3.
                    view.setHeadIndex(result.list.size()+"");
                }
            }
        }));

    }

    /**
     * Returns the cached user or null, so callers must handle null.
     */
    public User getCurrentUser() {
        if(cacheUtil.getUser()!=null){
            return cacheUtil.getUser();
        }
        return null;
    }
}
