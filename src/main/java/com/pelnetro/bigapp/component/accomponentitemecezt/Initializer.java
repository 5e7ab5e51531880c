/*
 * Starts the license component inside the host application. onCreate creates an
 * IApplicationListener by reflection, forwards the attach and create steps to it in that order,
 * registers an IntentBridge stub with the router under this component's id, and finally hands the
 * Application to the Dzzz SDK. Later configuration changes are forwarded to the same listener.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt;

import android.app.Application;
import android.content.res.Configuration;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.ServiceStub;
import com.pelnetro.bigapp.component.accomponentitemecezt.application.IApplicationListener;
import com.pelnetro.bigapp.component.accomponentitemecezt.application.ImplementApplication;
import com.pelnetro.licence.Dzzz;

public class Initializer extends ACComponentBase {
    /**
     * Holds the listener between calls; it stays null if reflective creation failed, and each use
     * checks for null first.
     */
    private IApplicationListener listener;

    @Override
    public void onCreate(Application application) {
        listener = initProxyApplication();
        if (listener != null) {
            listener.onProxyAttachBaseContext(application);
        }
        if (listener != null) {
            listener.onProxyCreate();
        }

        // The stub's initModule returns this component's own id, which links the registered
        // IntentBridge service to this component.
        ACRouter.getACRouter().regist(new ServiceStub<IntentBridge>() {
            @Override
            public String initModule() {
                return Initializer.this.getId(Initializer.class);
            }
        });

        //证照包初始化
        Dzzz.setApplication(application);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The base class handles the change before the proxy listener sees it.
        super.onConfigurationChanged(newConfig);

        if (listener != null) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * 初始化代理Application的接口
     *
     * @return
     */
    private IApplicationListener initProxyApplication() {
        IApplicationListener listener = null;
        try {
            // Loads the class by its own name and needs a public no-argument constructor. Each of
            // the three reflective failures is printed and returns null, so onCreate then skips
            // the proxy calls.
            listener = (IApplicationListener) Class.forName(ImplementApplication.class.getName()).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return listener;
    }
}
