package com.pelnetro.common.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.common.dto.ModuleDTO;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.GsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A module's view: made by ModuleManager.getModule(instanceId, cls), it reads its configuration (of type T) from what
 * ComponentConfigLoader kept for its instance.
 */
public abstract class BaseFragment<T> extends CommonFragment implements IBaseModule {

    private String instanceId;
    protected String extraParams;
    protected boolean showTitle = true;
    protected String topTitle;

    @Override
    public void init(String moduleId) {
        instanceId = moduleId;
        // the views read their instance id from the arguments, under "KEY_ID" or "id"
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        arguments.putString("KEY_ID", moduleId);
        arguments.putString("id", moduleId);
        if (getArguments() == null) {
            setArguments(arguments);
        }
    }

    public String getInstanceId() {
        return instanceId;
    }

    public abstract View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateCustomView(inflater, container, savedInstanceState);
    }

    /** The layout params the module's view is added with; the container's default when null. */
    public ViewGroup.LayoutParams getRootViewParams() {
        return null;
    }

    private T configDto;

    /** The configuration handed over by the component; read before the module's stored configuration. */
    public void setConfigDto(T configDto) {
        this.configDto = configDto;
    }

    @SuppressWarnings("unchecked")
    public T getConfigDto() {
        if (configDto != null) {
            return configDto;
        }
        ModuleDTO module = ModuleManager.getConfig(instanceId);
        if (module == null) {
            return null;
        }
        String json = ModuleManager.getConfigStr(module.getModuleId() + instanceId);
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType) && type instanceof Class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        return (T) GsonUtil.jsonToBean(json, ((ParameterizedType) type).getActualTypeArguments()[0]);
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }
}
