/*
 * No-argument callback signalled through onPermissionOk.
 */
package net.quamebex.android.mztapp.myinterface;

public interface OnMZTPermissionListener {
    void onPermissionOk();
}
