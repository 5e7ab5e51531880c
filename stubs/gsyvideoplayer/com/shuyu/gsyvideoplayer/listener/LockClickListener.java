// Plain stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer-java, not served by Maven Central; its playback
// core is native). The player keeps what it is given (address, title, cover) and its play state; nothing is decoded.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
