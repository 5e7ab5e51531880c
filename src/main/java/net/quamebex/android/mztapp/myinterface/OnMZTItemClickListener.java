/*
 * Item callback with position and view; MZTSheetDialog forwards its taps through it.
 */
package net.quamebex.android.mztapp.myinterface;

public interface OnMZTItemClickListener {
    void onItemClick(int position, android.view.View view);
}
