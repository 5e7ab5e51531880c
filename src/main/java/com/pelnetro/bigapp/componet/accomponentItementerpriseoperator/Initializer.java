/*
 * Registers this component's IntentBridge service with the router at application start, using the
 * module id derived from the Initializer class.
 */
package com.pelnetro.bigapp.componet.accomponentItementerpriseoperator;

import android.app.Application;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.ServiceStub;

public class Initializer extends ACComponentBase{
    @Override
    public void onCreate(Application application) {
        ACRouter acRouter = ACRouter.getACRouter();

        acRouter.regist(new ServiceStub<IntentBridge>() {
            @Override
            public String initModule() {
                return getId(Initializer.class);
            }
        });
    }
}
