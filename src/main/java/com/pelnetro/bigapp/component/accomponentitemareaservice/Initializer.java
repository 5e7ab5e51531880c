/*
 * Registers this component with ACRouter when the application is created. The ServiceStub exposes
 * IntentBridge, and its module id comes from getId(Initializer.class).
 */
package com.pelnetro.bigapp.component.accomponentitemareaservice;

import android.app.Application;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.ServiceStub;

public class Initializer extends ACComponentBase {
    @Override
    public void onCreate(Application application) {
        ACRouter.getACRouter().regist(new ServiceStub<IntentBridge>() {

            @Override
            public String initModule() {
                return getId(Initializer.class);
            }
        });
    }
}
