/*
 * Registers the IntentBridge router service when the application is created, giving it the module
 * id that the component base derives from this class. Once registered, the router can dispatch the
 * interface's routes.
 */
package com.pelnetro.bigapp.component.accomponentitemmaterial;

import android.app.Application;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.ServiceStub;

public class Initializer extends ACComponentBase {

    @Override
    public void onCreate(Application application) {
        ACRouter.getACRouter().regist(new ServiceStub<IntentBridge>(){
            @Override
            public String initModule() {
                return Initializer.this.getId(Initializer.class);
            }
        });
    }
}
