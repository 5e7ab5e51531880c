/*
 * Registers this component's router service when the component is created: a ServiceStub typed on
 * IntentBridge goes to the shared ACRouter, and its module id comes from getId applied to this
 * class.
 */
package com.pelnetro.bigapp.componet.accomponentltementerpriseagent;

import android.app.Application;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.ServiceStub;

public class Initializer extends ACComponentBase {

    @Override
    public void onCreate(Application application) {
        // 调用该方法进行组件中方法的注册
        ACRouter.getACRouter().regist(new ServiceStub<IntentBridge>() {

            @Override
            public String initModule() {
                return getId(Initializer.class);
            }

        });
    }


}
