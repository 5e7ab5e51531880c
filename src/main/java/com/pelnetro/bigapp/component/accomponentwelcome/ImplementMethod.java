/*
 * Implements the welcome bridge directly, so the compiler checks the signatures. Both methods have
 * empty bodies and never call back.
 */
package com.pelnetro.bigapp.component.accomponentwelcome;

import android.content.Context;

import com.melverio.router.RouterCallback;

public class ImplementMethod implements IntentBridge {

	@Override
	public void onReceiveConfigData(RouterCallback callback,
			String componentConfig) {
	}

	@Override
	public void startPage(Context context) {
	}

}
