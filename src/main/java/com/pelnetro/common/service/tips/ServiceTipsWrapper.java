/*
 * Keeps one shared copy of the red-dot reminder tree. init fetches it over HTTP, parses it into a
 * RedPointDTO and prunes it with filterData, and the query methods then read that cached tree of
 * menus and components. The state they share is the cached data, the application context stored by
 * getInstance, and initTime, which filterData compares stored click times against. onAccessService
 * records a click and prunes the cached tree again, so a clicked component disappears without a
 * new fetch. init and filterData use the stored context, so getInstance with a non-null context
 * has to come first.
 */
package com.pelnetro.common.service.tips;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.service.tips.cache.ServiceClickBean;
import com.pelnetro.common.service.tips.cache.ServiceClickDao;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.VersionUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 服务红点提醒包装器
 * 拉取并过滤红点提醒数据
 *
 */
public class ServiceTipsWrapper {

    /**
     * Created when the class loads; every getInstance call returns this same object.
     */
    private static ServiceTipsWrapper instance = new ServiceTipsWrapper();

    /**
     * getInstance stores the application context here, so the singleton does not hold on to the
     * caller's Activity.
     */
    private Context context;

    /**
     * Last parsed and filtered tree. It is null before the first successful fetch and after a
     * response with empty data. filterData, getRedPoint and hasRedPoint change its lists in place.
     */
    private RedPointDTO data;

    /**
     * Zero until the first response; a stored click hides a component only when its time is later
     * than this value.
     */
    private long initTime;

    private ServiceTipsWrapper(){

    }

    /**
     * A null context leaves the previously stored one in place.
     */
    public static ServiceTipsWrapper getInstance(Context context){
        if(context != null){
            instance.setContext(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The handler can be called twice: once at once with the cached tree when there is one, then
     * again after the new response is parsed. On empty data it is not called; the cache is only
     * cleared.
     */
    public void init(AppHttpResultHandler<RedPointDTO> appHttpResultHandler){
        if(data!=null){
            appHttpResultHandler.onSuccess(data,null);
        }
        String url = "";
        String installTime = VersionUtils.getInstallTime(context)+"";
        url = CommonConfig.getUrl("/tongplatform/common/generalconfig/v1/resource-update-remind/list" +
                "?installTime="+installTime+"&appVersionId="+getAppVersionId());
        AppHttpUtils.getJson(context, url, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject json) {
                super.onSuccess(data, json);
                // The time of the first fetch, set before filtering: a component is hidden once its
                // stored click time is later than it, also in later fetches (set again at each fetch,
                // a refresh right after a click brought the point back). Example: with a first fetch
                // at 1000, a click saved at 1500 hides the component, but a click saved at 900 does not.
                if (initTime == 0) {
                    // The check above lets this run once per instance, so later fetches keep the
                    // first timestamp. With initTime 1000, a click saved at 1500 stays hidden
                    // after any number of refreshes.
                    initTime = System.currentTimeMillis();
                }
                // data.toString() serves both as the emptiness test and as the JSON text given to
                // Gson.
                if(data!=null&& !TextUtils.isEmpty(data.toString())){
                    ServiceTipsWrapper.this.data = GsonUtil.jsonToBean(data.toString(),RedPointDTO.class);
                    // Filtering runs before the handler sees the tree, so callers get only
                    // components that are not clicked since initTime and that have a remind type.
                    ServiceTipsWrapper.this.data = filterData(ServiceTipsWrapper.this.data);
                    if(appHttpResultHandler!=null)
                        appHttpResultHandler.onSuccess(ServiceTipsWrapper.this.data,json);
                }else{
                    // After an empty response the query methods return null or false until a fetch
                    // brings data.
                    ServiceTipsWrapper.this.data = null;
                }

            }

            @Override
            public boolean onFail(JsonObject jsonObject) {
                if(appHttpResultHandler!=null)
                    appHttpResultHandler.onFail(jsonObject);
                return true;
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                if(appHttpResultHandler!=null)
                    appHttpResultHandler.onSysFail(jsonObject);
                return true;
            }
        });
    }

    /**
     * 获取AppVersionId
     */
    private String getAppVersionId() {
        return StaticApplication.getString(StaticApplication.appConfig, "appVersionId", "");
    }

    /**
     * Prunes the given tree in place and returns the same object. A menu with a null component
     * list is dropped. A component is dropped when its stored click time is later than initTime,
     * or when its remindType is null or 0. A menu left with no components is then dropped.
     * Example: with initTime 1000, components A (remindType 1, click at 1500) and B (remindType 1,
     * no click) leave only B.
     */
    public RedPointDTO filterData(RedPointDTO data){
        if(data==null)
            return data;
        List<RedPointMenuDTO> menuList = data.getListMenu();
        if(menuList==null)
            return data;
        Iterator<RedPointMenuDTO> menuDTOIterator = menuList.iterator();
        while (menuDTOIterator.hasNext()){
            RedPointMenuDTO redPointMenuDTO = menuDTOIterator.next();
            List<RedPointComponentDTO> itemList = redPointMenuDTO.getList();
            if(itemList==null) {
                menuDTOIterator.remove();
                continue;
            }
            Iterator<RedPointComponentDTO> componentIterator = itemList.iterator();
            while (componentIterator.hasNext()){
                RedPointComponentDTO redPointComponentDTO = componentIterator.next();
                ServiceClickBean serviceClickBean = ServiceClickDao.get(context).getById(redPointComponentDTO.getResourceId());
                // The comparison is strict, so a click stored at exactly initTime keeps the
                // component. While initTime is still 0, any click with a positive time hides it.
                if(serviceClickBean!=null&&initTime< serviceClickBean.getTime()){
                    componentIterator.remove();
                    continue;
                }
                if(redPointComponentDTO.getRemindType()==null||redPointComponentDTO.getRemindType()==0)
                    componentIterator.remove();
            }
            if(itemList==null||itemList.size()==0)
                menuDTOIterator.remove();
        }
        return data;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Saves the current time for resourceId and prunes the cached tree at once. That time is
     * normally later than initTime, so the matching component drops out of getRedPoint and
     * hasRedPoint. With no cached tree, only the click is saved.
     */
    public void onAccessService(String resourceId){
        //记录点击时间并重新过滤
        ServiceClickBean serviceClickBean = new ServiceClickBean();
        serviceClickBean.setServiceId(resourceId);
        serviceClickBean.setTime(System.currentTimeMillis());
        ServiceClickDao.get(context).saveOrUpdate(serviceClickBean);
        filterData(data);
    }

    /**
     * Scans the menus in order for a component whose id equals categoryId and whose resourceId
     * equals resourceId. Along the way it removes menus whose list is null from the cached tree.
     * Returns null when no tree is cached or nothing matches.
     */
    public RedPointComponentDTO getRedPoint(String categoryId,String resourceId){
        if(data==null)
            return null;
        List<RedPointMenuDTO> menuList = data.getListMenu();
        if(menuList==null){
            return null;
        }
        Iterator<RedPointMenuDTO> iterator = menuList.iterator();
        while (iterator.hasNext()){
            RedPointMenuDTO redPointMenuDTO = iterator.next();
            List<RedPointComponentDTO> list = redPointMenuDTO.getList();
            if(list==null){
                iterator.remove();
                continue;
            }
            for(RedPointComponentDTO redPointComponentDTO:list){
                if(redPointComponentDTO.getId().equals(categoryId)&&redPointComponentDTO.getResourceId().equals(resourceId))
                    return redPointComponentDTO;
            }
        }
        return null;
    }


    /**
     * A menu whose id matches decides the answer at once: true only if it still has components.
     * Before such a menu is reached, a component with this id in an earlier menu gives true. A
     * null menu entry ends the scan with false.
     */
    public boolean hasRedPoint(String categoryId){
        if(data==null)
            return false;
        List<RedPointMenuDTO> menuList = data.getListMenu();
        if(menuList==null){
            return false;
        }
        Iterator<RedPointMenuDTO> iterator = menuList.iterator();
        while (iterator.hasNext()){
            RedPointMenuDTO redPointMenuDTO = iterator.next();
            if(redPointMenuDTO==null)
                break;
            if(redPointMenuDTO.getId().equals(categoryId)){
                if(redPointMenuDTO.getList()==null||redPointMenuDTO.getList().size()==0)
                    return false;
                else
                    return true;
            }
            List<RedPointComponentDTO> list = redPointMenuDTO.getList();
            if(list==null){
                iterator.remove();
                continue;
            }
            for(RedPointComponentDTO redPointComponentDTO:list){
                if(redPointComponentDTO.getId().equals(categoryId))
                    return true;
            }
        }
        return false;
    }

    /**
     * Splits on commas and returns true for the first id that getRedPoint finds under categoryId,
     * so for "a,b" it checks a, then b. Input that StringUtil.isEmpty accepts returns false
     * without any lookup.
     */
    public boolean hasRedPointCategory(String categoryId, String value_resourceIds) {
       if(StringUtil.isEmpty(value_resourceIds))
           return false;
       String [] resource = value_resourceIds.split(",");
       if(resource!=null){
           for(String resourceId:resource){
               if(getRedPoint(categoryId,resourceId)!=null)
                   return true;
           }
       }
       return false;
    }


}
