package com.pelnetro.bigapp.component.accomponentitemshareapp;

import android.app.Application;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.ServiceStub;

/**
 * 分享app组件初始化类
 */
public class Initializer extends ACComponentBase {

    @Override
    public void onCreate(Application application) {
        // Registers IntentBridge with the router under this component's id, so other components
        // can call its methods.
        ACRouter.getACRouter().regist(new ServiceStub<IntentBridge>() {
            @Override
            public String initModule() {
                return Initializer.this.getId(Initializer.class);
            }
        });
    }
}
