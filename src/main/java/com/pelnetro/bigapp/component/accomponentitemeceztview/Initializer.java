/*
 * Registers this component's IntentBridge service with ACRouter when the application is created,
 * using the id the base class gives for this class.
 */
package com.pelnetro.bigapp.component.accomponentitemeceztview;

import android.app.Application;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.ServiceStub;

/**
 * 模块初始化类
 *
 */
public class Initializer extends ACComponentBase {
    @Override
    public void onCreate(Application application) {
        // Registration happens once per onCreate, before any routed call to the bridge can be
        // served.
        ACRouter.getACRouter().regist(new ServiceStub<IntentBridge>() {
            @Override
            public String initModule() { return Initializer.this.getId(Initializer.class);}
        });
    }
}
