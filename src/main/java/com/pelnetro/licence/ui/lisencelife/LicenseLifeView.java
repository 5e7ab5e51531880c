/*
 * A grid of one department's services. Tapping a service dispatches its action and relays the
 * outcome to the caller's DzzzCallback. The constructor inflates the layout, sets up a four-column
 * grid and at once queries the service list through the application repository; results fill an
 * AllAppsAdapter. A tap registers a relay callback under the key "LicenseLifeView" in
 * CallbackManager, the same tag given to LicenseActionHandler. Detaching from the window
 * unregisters that key and cancels the query subscription.
 */
package com.pelnetro.licence.ui.lisencelife;

import base.BaseRecyclerAdapter;

import allapps.AllAppsAdapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.AllApps;
import com.pelnetro.licence.util.LicenseActionHandler;
import com.pelnetro.licence.view.XRecyclerView;

import rx.Subscriber;
import rx.Subscription;

public class LicenseLifeView extends LinearLayout{

    /**
     * Kept so onDetachedFromWindow can cancel the service query. Both constructors assign it
     * through initView before the view can be attached.
     */
    private Subscription subscription;
    XRecyclerView recyclerView;
    private Context context;

    /**
     * May be null. Every use below checks it first, so the view works without a listener.
     */
    private DzzzCallback callback;


    private BaseRecyclerAdapter.ServiceClickListener clickListener;

    private AllAppsAdapter adapter;

    public LicenseLifeView(Context context, String deptGuid, DzzzCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        initView(context, deptGuid);
    }

    public LicenseLifeView(Context context, @Nullable AttributeSet attrs, String deptGuid, DzzzCallback callback) {
        super(context,attrs);
        this.context = context;
        this.callback = callback;
        initView(context, deptGuid);
    }

    private void loadLicenseLife(String deptGuid) {
        subscription = DzzzApplication.getComponent().repository().queryServiceList(deptGuid)
                .subscribe(new Subscriber<AllApps>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Query failures reach the caller as a DzzzException with code 4 and a
                        // message saying the data could not be fetched. The grid is left without
                        // an adapter.
                        if(callback!=null) callback.onFail(new DzzzException(4,"获取数据失败"));
                    }

                    @Override
                    public void onNext(AllApps allApps) {
                        setData(allApps);
                    }
                });

    }

    private void setData(AllApps allApps) {
        // A null result or an empty service list leaves no adapter set, so the grid stays empty.
        if(allApps!=null&&allApps.serviceList.size()>0) {
            adapter = new AllAppsAdapter(allApps.serviceList);
            // The lambda captures allApps so a click can map the adapter position back to the
            // matching serviceList entry.
            adapter.setItemClickListener((adapter1, view, position) -> onServiceClick(allApps, adapter1, view, position));
            recyclerView.setAdapter(adapter);
        }
    }

    private void onServiceClick(AllApps allApps, BaseRecyclerAdapter adapter, View view, int position) {

        // The context given at construction must be an Activity because it is cast here. The user
        // comes from the cached config, and the tag string matches the CallbackManager key used
        // below.
        LicenseActionHandler.getInstance().dispatchServiceAction((Activity) context, allApps.serviceList.get(position), DzzzApplication.getComponent().cachConfigDataUtil().getUser(), "LicenseLifeView");

        // Registered again on every click under one fixed key. The relay forwards success and
        // failure to the outer callback only when one was supplied.
        CallbackManager.getInstance().registerCallback("LicenseLifeView", new DzzzCallback() {
            @Override
            public void onSuccess(Object object) {
                if(callback!=null) callback.onSuccess(object);
            }

            @Override
            public void onFail(DzzzException exception) {
                if(callback!=null) callback.onFail(exception);
            }
        });
    }


    private void initView(Context context, String deptGuid) {
        View view = LayoutInflater.from(context).inflate(R.layout.lience_life, this);
        recyclerView = (XRecyclerView) view.findViewById(R.id.lisenceLifeRecycleView);
        // Lays the services out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Loading starts only after the recycler view has been found and given its layout manager,
        // because setData later sets the adapter on it.
        loadLicenseLife(deptGuid);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the key registered in onServiceClick and cancels the service query subscription
        // before the base class finishes detaching.
        CallbackManager.getInstance().unregisterCallback("LicenseLifeView");
        subscription.unsubscribe();
        super.onDetachedFromWindow();
    }
}
