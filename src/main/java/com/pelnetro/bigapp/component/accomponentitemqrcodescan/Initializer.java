package com.pelnetro.bigapp.component.accomponentitemqrcodescan;

import android.app.Application;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.ServiceStub;

public class Initializer extends ACComponentBase {

    /**
     * The scan screen asks the server which kinds of code it handles (scan-code-config/load) before it acts on
     * one; a module's configuration may turn it off ("needScanQuest": "false").
     */
    public static boolean NEED_SCANQUEST = true;

    @Override
    public void onCreate(Application application) {
        // Registers the IntentBridge routes with the router under the id the configuration gives this component.
        ACRouter.getACRouter().regist(new ServiceStub<IntentBridge>() {
            @Override
            public String initModule() {
                return Initializer.this.getId(Initializer.class);
            }
        });
    }
}
