/*
 * When the component is created, registers an IntentBridge service stub with the global ACRouter,
 * naming the module by the id the base class gives for Initializer.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation;

import android.app.Application;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.ServiceStub;

/**
 * 注册预约组件的路由服务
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
