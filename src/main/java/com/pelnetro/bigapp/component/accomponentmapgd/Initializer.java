/*
 * On application start, registers the IntentBridge service with ACRouter under this component's
 * id, so routed calls such as locationData reach ImplementMethod.
 */
package com.pelnetro.bigapp.component.accomponentmapgd;

import android.app.Application;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.ServiceStub;

/**
 * 注册高德地图组件的路由服务（配置 sdk.ACComponentMap 指向的组件）
 */
public class Initializer extends ACComponentBase {

    @Override
    public void onCreate(Application application) {
        ACRouter.getACRouter().regist(new ServiceStub<IntentBridge>() {
            @Override
            public String initModule() {
                return Initializer.this.getId(Initializer.class);
            }
        });
    }
}
