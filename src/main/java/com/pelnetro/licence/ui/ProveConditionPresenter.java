/*
 * Loads the prove conditions for ProveConditionActivity in a single request. loadFirstPage runs
 * loadConditions, which first fills category and searchKeyword from the view and then calls
 * AreaRepository.searchConditions with the keyword and category. A non-null list is passed to
 * view.setRefreshData and re-enables load-more. loadPage only switches load-more off.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.base.BaseRefreshActivityPresenter;
import com.pelnetro.licence.entity.ProveConditionItemEntity;

import api.AreaRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class ProveConditionPresenter extends BaseRefreshActivityPresenter<ProveConditionActivity> {
    private AreaRepository repository;
    /**
     * category and searchKeyword start empty and are filled by initArguments; once set, later
     * loads reuse them.
     */
    private String category = "";
    private String searchKeyword = "";

    @Inject
    public ProveConditionPresenter(AreaRepository repository) {
        this.repository = repository;
    }

    @Override
    public void loadFirstPage() {
        loadConditions();
    }

    @Override
    public void loadPage(int nowPage) {
        // searchConditions returns the whole list at once, so there is no further page.
        view.setLoadMoreEnabled(false);
    }

    public void loadConditions() {
        initArguments();
        addSubscription(repository.searchConditions(searchKeyword,category).subscribe(new Observer() {
            @Override
            public void onCompleted() {

            }

            // On error nothing is shown and the list keeps its current contents.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                List<ProveConditionItemEntity> entities = (List<ProveConditionItemEntity>) o;
                handleList(entities);
            }

            public void handleList(List<ProveConditionItemEntity> entities) {
                if (entities != null) {
                    // Re-enabling load-more lets the view ask for another page, which loadPage
                    // answers by switching load-more off again.
                    view.setRefreshData(entities);
                    view.setLoadMoreEnabled(true);
                }
            }
        }));
    }
    /**
     * Each field is copied from the view only while it is still "". For example, an empty category
     * takes view.areaCode, while a category that is already set stays unchanged.
     */
    public void initArguments() {
        if(category.equals("")){
            // An empty area code triggers view.readExtras() before the code is copied.
            if(view.areaCode.equals("")){
                view.readExtras();
            }
            category = view.areaCode;
        }
        if(searchKeyword.equals("")){
            // The view's catalogId is used as the search keyword.
            searchKeyword = view.catalogId;
        }
    }
}
