/*
 * Registers this component's router service when the application starts. The registered stub is
 * typed to the bridge interface, and its module name is this component's id, so the bridge's calls
 * are tied to this component.
 */
package com.pelnetro.bigapp.accomponentitemcomplain;

import android.app.Application;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.ServiceStub;

/**
 * 注册组件的路由服务
 */
public class Initializer extends ACComponentBase {
    @Override
    public void onCreate(Application application) {
        ACRouter.getACRouter().regist(new ServiceStub<IntentBridge>() {
            @Override
            public String initModule() {
                // Initializer.this refers to the outer component, because inside the anonymous
                // stub a bare this would mean the stub itself.
                return Initializer.this.getId(Initializer.class);
            }
        });
    }
}
