/* Part of the IM stand-in (see imstandin.ImStandIn): the chat's routes the app calls. */
package imstandin.im;

import android.content.Context;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

import imstandin.ImStandIn;
import imstandin.SelectGroupsActivity;

public interface IntentBridge extends RouterService {

    /** Group picker (forward screen); the chosen group ids come back as "newGroups". */
    @RouterUri("activity")
    @RouterImp(impClass = SelectGroupsActivity.class)
    void startSelectGroups(@RouterParam("context") Context context, RouterCallback<Boolean> callback,
                           @RouterParam("minCount") int minCount, @RouterParam("requestCode") int requestCode);

    /** The message tab's "+": a menu under that view (viewid) of what the stand-in offers. */
    @RouterUri("method")
    @RouterImp(impClass = ImStandIn.class)
    void showMenuPop(@RouterParam("context") Context context, RouterCallback<Boolean> callback, @RouterParam("id") String id,
                     @RouterParam("viewid") int viewid);

    /** Settings' 清除缓存. */
    @RouterUri("method")
    @RouterImp(impClass = ImStandIn.class)
    void clearCache(@RouterParam("context") Context context, RouterCallback<Boolean> callback);

    /** The message tab's badge (main screen): keeps IM_MSG_COUNT, answers whether chat is open. */
    @RouterUri("method")
    @RouterImp(impClass = ImStandIn.class)
    void refreshMsgCount(@RouterParam("context") Context context, RouterCallback<Boolean> callback);
}
