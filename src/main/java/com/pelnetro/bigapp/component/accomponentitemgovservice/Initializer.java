package com.pelnetro.bigapp.component.accomponentitemgovservice;

import android.app.Application;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.ServiceStub;

/**
 * @Description: initmodule的实现
 */
public class Initializer extends ACComponentBase {

    @Override
    public void onCreate(Application context) {
        // Registers this component's router service when the application starts. initModule
        // reports the ID under which the component is known.
        ACRouter.getACRouter().regist(new ServiceStub<IntentBridge>() {

            @Override
            public String initModule() {
                return Initializer.this.getId(Initializer.class);
            }
        });
    }
}
