package com.pelnetro.bigapp.component.accommponentitemmessage;

import android.app.Application;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.ServiceStub;
import com.pelnetro.bigapp.component.accommponentitemmessage.push.PushHandler;
import com.pelnetro.bigapp.component.push.getui.PushUtils;

/**
 * 消息中心组件初始化类（容器初始化自动调用）: registers the bridge and starts push with the message centre's handler.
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
        PushUtils.init(application, new PushHandler(application));
    }
}
