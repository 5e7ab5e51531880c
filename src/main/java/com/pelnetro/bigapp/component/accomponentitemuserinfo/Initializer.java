package com.pelnetro.bigapp.component.accomponentitemuserinfo;

import android.app.Application;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.ServiceStub;

/**
 * 业务组件初始化类（容器初始化自动调用）
 */

public class Initializer extends ACComponentBase {

    @Override
    public void onCreate(Application application) {
        // At application start, registers the IntentBridge service stub under this component's id
        // so its router URIs can resolve.
        ACRouter.getACRouter().regist(new ServiceStub<IntentBridge>() {
            @Override
            public String initModule() {
                return getId(Initializer.class);
            }
        });
    }
}
