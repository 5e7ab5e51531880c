/*
 * Loads one authorization detail record from LicenseApi2 and renders it as label and value rows in
 * AuthoMsgDeatilsActivity. onCreate reads the "id" and "type" extras and picks an endpoint from
 * the type and from the cached role type: getAuthoDetailsById, getAuthoDetails or
 * getZujinAuthoDetails. Each of the three load methods registers an Observer through
 * addSubscription. Each observer toasts MyException messages and sends a non-null entity to
 * showDetails. showDetails clears the container and adds one row for each non-empty field, masking
 * identifiers and expanding comma-separated subject names through bindSourceNames.
 */
package com.pelnetro.licence.ui.msg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import api.LicenseApi2;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.AauthoDetailsEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.license.print.QrcodeLicensePrintListActivity;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observer;

/**
 * 消息详情
 */
public class AuthoMsgDetailsPresenter extends BasePresenter2<AuthoMsgDeatilsActivity> {
    /**
     * Source of the three detail endpoints.
     */
    private LicenseApi2 api;
    /**
     * Set from the "type" extra in onCreate.
     */
    private String type;
    /**
     * Gives the role type, which is read again each time a branch or render step needs it.
     */
    private CachConfigDataUtil cacheUtil;
    @Inject
    public AuthoMsgDetailsPresenter(LicenseApi2 api, CachConfigDataUtil cacheUtil) {
        this.cacheUtil = cacheUtil;
        this.api = api;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty or missing id skips every request, so the container stays empty.
        String id = view.getIntent().getStringExtra("id");
        type =  view.getIntent().getStringExtra("type");
        if(!TextUtils.isEmpty(id)) {
            String roleType = cacheUtil.getRoleType();
            // Type "1" with role "1" or "5" fetches by id alone; type "1" with any other role
            // sends both id and type. Any other type, such as the "0" sent from
            // LicenseMsgFragment, goes through loadDetailsByType.
            if ("1".equals(type)) {
                // True only when roleType is exactly "1" or "5"; a null or empty role falls to the
                // else branch.
                if(!TextUtils.isEmpty(roleType)&&"1".equals(roleType)
                        ||!TextUtils.isEmpty(roleType)&&roleType.equals("5")) {
                    loadDetailsById(id);
                }else {
                    loadDetailsByTypeAndId(id,type);
                }
            }else {
                loadDetailsByType(id,type);
            }
        }
    }


    /**
     * Fetches the record by id alone. Errors that are not MyException are dropped without any
     * message, and a null entity renders nothing.
     */
    public void loadDetailsById(String id) {
         addSubscription(api.getAuthoDetailsById(id).subscribe(new Observer<AauthoDetailsEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof MyException) {
                    ToastUtil.showToast(((MyException) e).getMsg());
                }
            }

            @Override
            public void onNext(AauthoDetailsEntity aauthoDetailsEntity) {
                handleDetails(aauthoDetailsEntity);
            }
            public void handleDetails(AauthoDetailsEntity aauthoDetailsEntity) {
                if(aauthoDetailsEntity != null){
                    showDetails(aauthoDetailsEntity);
                }
            }
        }));
    }

    /**
     * Decides the endpoint for types other than "1". A non-empty "yingshangEnv" extra always sends
     * id and type. Otherwise role "1" or "5" uses loadZujinDetails, and any other role uses
     * loadDetailsByTypeAndId.
     */
    public void loadDetailsByType(String id,String type) {
        LogUtils2.logError("sssss--------------->" +id);
        String roleType = cacheUtil.getRoleType();
        String yingshangEnv = view.getIntent().getStringExtra("yingshangEnv");
        if(!TextUtils.isEmpty(yingshangEnv)){
            loadDetailsByTypeAndId(id,type);
        }else {
            if(!TextUtils.isEmpty(roleType)&&"1".equals(roleType)
                    ||!TextUtils.isEmpty(roleType)&&roleType.equals("5")) {
                loadZujinDetails(id);
            }else {
                loadDetailsByTypeAndId(id,type);
            }
        }
    }
    //获取授权详情信息接口
    public void loadDetailsByTypeAndId(String id,String type) {
        // Same error handling and null handling as loadDetailsById, but the request also carries
        // type.
        addSubscription(api.getAuthoDetails(id,type).subscribe(new Observer<AauthoDetailsEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof MyException) {
                    ToastUtil.showToast(((MyException) e).getMsg());
                }
            }

            @Override
            public void onNext(AauthoDetailsEntity aauthoDetailsEntity) {
                handleDetails(aauthoDetailsEntity);
            }
            public void handleDetails(AauthoDetailsEntity aauthoDetailsEntity) {
                if(aauthoDetailsEntity != null){
                    showDetails(aauthoDetailsEntity);
                }
            }
        }));
    }
    public void loadZujinDetails(String id) {
        // Turns the "type_is_zujin" extra into the status sent with the request: "1" is kept, and
        // anything else, including a missing extra or "2", becomes "3".
        String type_is_zujin = view.getIntent().getStringExtra("type_is_zujin");
        if(!"1".equals(type_is_zujin)) {
            type_is_zujin ="3";
        }
        final String typeStatus= type_is_zujin;
        addSubscription(api.getZujinAuthoDetails(id, typeStatus).subscribe(new Observer<AauthoDetailsEntity>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof MyException) {
                    ToastUtil.showToast(((MyException) e).getMsg());
                }
            }

            @Override
            public void onNext(AauthoDetailsEntity aauthoDetailsEntity) {
                handleDetails(aauthoDetailsEntity);
            }
            public void handleDetails(AauthoDetailsEntity aauthoDetailsEntity) {
                if(aauthoDetailsEntity != null){
                    showDetails(aauthoDetailsEntity);
                }
            }
        }));
    }
    /**
     * Builds the rows in a fixed order: target name, masked target id, time, cause, way, level,
     * source subjects, operator name and id card (roles "1" and "5" only), then result. Every row
     * inflates R.layout.lincese_details_item and fills its lab and info text views. A field that
     * is null or empty adds no row.
     */
    private void showDetails(AauthoDetailsEntity aauthoDetailsEntity) {
        if (aauthoDetailsEntity != null) {
            // Clearing first means a repeated render replaces the rows rather than duplicating
            // them.
            view.clearContent();
            if (!TextUtils.isEmpty(aauthoDetailsEntity.authorizedRelevanceTargetName)) {
                View viewLicenseItem = LayoutInflater.from(view).inflate(R.layout.lincese_details_item, null);
                ((TextView) viewLicenseItem.findViewById(R.id.lab)).setText("授权对象");
                ((TextView) viewLicenseItem.findViewById(R.id.info)).setText(aauthoDetailsEntity.authorizedRelevanceTargetName);
                view.addView(viewLicenseItem);
            }
            if (!TextUtils.isEmpty(aauthoDetailsEntity.authorizedRelevanceTargetId)) {
                View viewLicenseItem = LayoutInflater.from(view).inflate(R.layout.lincese_details_item, null);
                ((TextView) viewLicenseItem.findViewById(R.id.lab)).setText("授权对象身份标识");
                // The regex replaces every word character that has at least four word characters
                // right before it and at least two right after it with "*". Lookarounds read the
                // input, not the output, so "ABCDEFGHIJ" becomes "ABCD****IJ". A value of six or
                // fewer characters is shown unchanged, and a non-word character such as "-"
                // restarts the count.
                if (!TextUtils.isEmpty(aauthoDetailsEntity.authorizedRelevanceTargetId)) {
                    ((TextView) viewLicenseItem.findViewById(R.id.info)).setText(aauthoDetailsEntity.authorizedRelevanceTargetId.replaceAll("(?<=\\w{4})\\w(?=\\w{2})","*"));
                }
                view.addView(viewLicenseItem);
            }
            if (!TextUtils.isEmpty(aauthoDetailsEntity.authorizedTime)) {
                View viewLicenseItem = LayoutInflater.from(view).inflate(R.layout.lincese_details_item, null);
                ((TextView) viewLicenseItem.findViewById(R.id.lab)).setText("授权时间");
                ((TextView) viewLicenseItem.findViewById(R.id.info)).setText(aauthoDetailsEntity.authorizedTime);
                view.addView(viewLicenseItem);
            }
            if (!TextUtils.isEmpty(aauthoDetailsEntity.authorizedCause)) {
                View viewLicenseItem = LayoutInflater.from(view).inflate(R.layout.lincese_details_item, null);
                ((TextView) viewLicenseItem.findViewById(R.id.lab)).setText("授权事由");
                ((TextView) viewLicenseItem.findViewById(R.id.info)).setText(aauthoDetailsEntity.authorizedCause);
                view.addView(viewLicenseItem);

            }
            // The row appears only when the code field is non-empty, but the text it shows is the
            // companion authorizedWayForNewValue field.
            if (!TextUtils.isEmpty(aauthoDetailsEntity.authorizedWayForNew)) {
                View viewLicenseItem = LayoutInflater.from(view).inflate(R.layout.lincese_details_item, null);
                ((TextView) viewLicenseItem.findViewById(R.id.lab)).setText("授权方式");
                ((TextView) viewLicenseItem.findViewById(R.id.info)).setText(aauthoDetailsEntity.authorizedWayForNewValue);
                view.addView(viewLicenseItem);
            }
            if (!TextUtils.isEmpty(aauthoDetailsEntity.authorizedLevelForNew)) {
                View viewLicenseItem = LayoutInflater.from(view).inflate(R.layout.lincese_details_item, null);
                ((TextView) viewLicenseItem.findViewById(R.id.lab)).setText("授权级别");
                ((TextView) viewLicenseItem.findViewById(R.id.info)).setText(
                        "1".equals(aauthoDetailsEntity.authorizedLevelForNew)?"实名+实人":
                                "2".equals(aauthoDetailsEntity.authorizedLevelForNew)?"实名+数字证书":"实名");
                view.addView(viewLicenseItem);
            }
            if (!TextUtils.isEmpty(aauthoDetailsEntity.authorizedSourceName)) {
                View viewLicenseItem = LayoutInflater.from(view).inflate(R.layout.lincese_details_item, null);
                ((TextView) viewLicenseItem.findViewById(R.id.lab)).setText("被授主体");
                // The arrow is made visible only when there are several comma-separated subjects;
                // otherwise it keeps the visibility set in the layout.
                ImageView more = viewLicenseItem.findViewById(R.id.more);
                if(aauthoDetailsEntity.authorizedSourceName.contains(",")){
                    more.setVisibility(View.VISIBLE);
                }
                LinearLayout moreLayout = viewLicenseItem.findViewById(R.id.moreLayout);
                bindSourceNames((TextView) viewLicenseItem.findViewById(R.id.info),moreLayout,more,aauthoDetailsEntity.authorizedSourceName);
                view.addView(viewLicenseItem);
            }
            // Role is read from the cache again here, so operator rows follow the role at render
            // time rather than at load time.
            String roleType = cacheUtil.getRoleType();
            if(!TextUtils.isEmpty(roleType)&&"1".equals(roleType)
                    ||!TextUtils.isEmpty(roleType)&&roleType.equals("5")){
                if (!TextUtils.isEmpty(aauthoDetailsEntity.operatorName)) {
                    View viewLicenseItem = LayoutInflater.from(view).inflate(R.layout.lincese_details_item, null);
                    ((TextView) viewLicenseItem.findViewById(R.id.lab)).setText("操作对象");
                    ((TextView) viewLicenseItem.findViewById(R.id.info)).setText(aauthoDetailsEntity.operatorName);
                    view.addView(viewLicenseItem);
                }
                if (!TextUtils.isEmpty(aauthoDetailsEntity.operatorIdCard)) {
                    View viewLicenseItem = LayoutInflater.from(view).inflate(R.layout.lincese_details_item, null);
                    ((TextView) viewLicenseItem.findViewById(R.id.lab)).setText("操作对象身份标识符");
                    ((TextView) viewLicenseItem.findViewById(R.id.info)).setText(aauthoDetailsEntity.operatorIdCard.replaceAll("(?<=\\w{4})\\w(?=\\w{2})","*"));
                    view.addView(viewLicenseItem);
                }
            }
            if (!TextUtils.isEmpty(aauthoDetailsEntity.authorizedResultCodeForNew)) {
                View viewLicenseItem = LayoutInflater.from(view).inflate(R.layout.lincese_details_item, null);
                ((TextView) viewLicenseItem.findViewById(R.id.lab)).setText("结果");
                ((TextView) viewLicenseItem.findViewById(R.id.info)).setText("1".equals(aauthoDetailsEntity.authorizedResultCodeForNew)?"失败":"成功");
                view.addView(viewLicenseItem);
            }
        }
    }
    /**
     * With a comma, info shows the first name followed by "等", and a tap on either moreLayout or
     * the arrow opens QrcodeLicensePrintListActivity with every name as a LincenseEntity. For
     * example, "A,B,C" shows "A等" and lists A, B and C. Without a comma the text is shown as is
     * and no click listener is set.
     */
    public void bindSourceNames(TextView info,LinearLayout moreLayout, ImageView arrowToRight, String authorizedSource) {
        final ArrayList<LincenseEntity> sources = new ArrayList<>();

        if (authorizedSource.contains(",")) {
            // String.split drops trailing empty parts but keeps leading ones, so "A,B," lists A
            // and B, while ",A" shows just "等" and lists an empty name first.
            String[] valueArray = authorizedSource.split((","));
            info.setText(valueArray[0] + "等");//多个的话,列表显示
            for (int i = 0; i < valueArray.length; i++) {
                LincenseEntity esourceEntity = new LincenseEntity();
                esourceEntity.licenseName = valueArray[i];
                sources.add(esourceEntity);
            }
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QrcodeLicensePrintListActivity.start(info.getContext(), sources,"授权主体");
                }
            });
            arrowToRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QrcodeLicensePrintListActivity.start(info.getContext(), sources,"授权主体");
                }
            });

        } else {
            info.setText(authorizedSource);
        }


    }
}
