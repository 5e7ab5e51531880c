/*
 * Callback that receives a list of path strings in one call.
 */
package net.quamebex.android.mztapp.myinterface;

public interface OnMZTResultListener {
    void onResult(java.util.List<String> paths);
}
