/* Part of the IM stand-in (see imstandin.ImStandIn): the organisation phone book's routes the app calls. */
package imstandin.entphonebookorg;

import android.content.Context;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

import imstandin.ImStandIn;

public interface IntentBridge extends RouterService {

    /** The tab's badge (main screen). */
    @RouterUri("method")
    @RouterImp(impClass = ImStandIn.class)
    void getMsgCount(@RouterParam("context") Context context, RouterCallback<Integer> callback);
}
