/* Part of the IM stand-in (see imstandin.ImStandIn): the enterprise phone book's routes the app calls. */
package imstandin.entphonebook;

import android.content.Context;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

import imstandin.SelectUsersActivity;

public interface IntentBridge extends RouterService {

    /** Contact picker (forward screen); the chosen user ids come back as "newmembers". */
    @RouterUri("activity")
    @RouterImp(impClass = SelectUsersActivity.class)
    void startEntSelectUsers(@RouterParam("context") Context context, RouterCallback<Boolean> callback,
                             @RouterParam("minCount") int minCount, @RouterParam("requestCode") int requestCode);
}
