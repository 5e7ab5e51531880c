/*
 * Registers this component with the shared ACRouter when the application is created. It does this
 * as a ServiceStub for IntentBridge whose module id comes from getId on this Initializer class.
 */
package com.pelnetro.bigapp.component.accomponentstyleqzunityoa;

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
