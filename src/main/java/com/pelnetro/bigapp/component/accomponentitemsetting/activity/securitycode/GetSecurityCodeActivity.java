/*
 * Has no view of its own. On creation it asks the router to open the login component's login page,
 * and when the callback arrives it finishes.
 */
package com.pelnetro.bigapp.component.accomponentitemsetting.activity.securitycode;

import android.os.Bundle;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.common.activity.CommonActivity;

/** A forgotten security code: the user proves who he is by logging in again, then returns. */
public class GetSecurityCodeActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ACRouter.getACRouter().getmClient().invoke(this, new ACUri("ACComponentLogin://method/startLoginPage"),
                new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                        // It reports RESULT_OK only when the data is Boolean.TRUE. A null or false
                        // result leaves the default cancelled result for the caller.
                        if (Boolean.TRUE.equals(result.getData())) {
                            setResult(RESULT_OK);
                        }
                        finish();
                    }
                });
    }
}
