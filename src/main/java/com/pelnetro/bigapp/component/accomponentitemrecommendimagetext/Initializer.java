/*
 * Registers this component's IntentBridge service with the router at application start, under the
 * id the base class gives for this initializer class.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendimagetext;

import android.app.Application;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.ServiceStub;

/**
 *   初始化入口类
 */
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
