/* Part of the IM stand-in (see imstandin.ImStandIn): the chat SDK's sharing routes the forward screen calls. */
package imstandin.imhuanxin;

import android.content.Context;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

import imstandin.ImStandIn;

/** userIds is written as Arrays.toString writes it: "[u1, u2]". */
public interface IntentBridge extends RouterService {

    @RouterUri("method")
    @RouterImp(impClass = ImStandIn.class)
    void shareNews(@RouterParam("context") Context context, RouterCallback<Boolean> callback, @RouterParam("userIds") String userIds,
                   @RouterParam("title") String title, @RouterParam("articleListDTO") String articleListDTO,
                   @RouterParam("type") int type, @RouterParam("isGroup") boolean isGroup);

    @RouterUri("method")
    @RouterImp(impClass = ImStandIn.class)
    void shareH5(@RouterParam("context") Context context, RouterCallback<Boolean> callback, @RouterParam("userIds") String userIds,
                 @RouterParam("isGroup") boolean isGroup, @RouterParam("title") String title, @RouterParam("content") String content,
                 @RouterParam("h5Source") String h5Source, @RouterParam("pic") String pic, @RouterParam("url") String url);

    @RouterUri("method")
    @RouterImp(impClass = ImStandIn.class)
    void shareVideoMetting(@RouterParam("context") Context context, RouterCallback<Boolean> callback, @RouterParam("userIds") String userIds,
                           @RouterParam("isGroup") boolean isGroup, @RouterParam("title") String title, @RouterParam("num") String num,
                           @RouterParam("startTime") String startTime, @RouterParam("endTime") String endTime, @RouterParam("id") String id);
}
