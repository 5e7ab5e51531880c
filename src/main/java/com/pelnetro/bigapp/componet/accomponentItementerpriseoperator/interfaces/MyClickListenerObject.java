/*
 * Callback for a click that carries a position and an arbitrary payload.
 */
package com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.interfaces;

import android.view.View;

public interface MyClickListenerObject {
    void onMyClickObject(View v, int pos, Object object);
}
