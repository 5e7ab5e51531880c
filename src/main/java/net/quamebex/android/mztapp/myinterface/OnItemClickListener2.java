/*
 * Item callback carrying a row position and a boolean delete flag.
 */
package net.quamebex.android.mztapp.myinterface;

public interface OnItemClickListener2 {
    void onItemClick(int position, boolean isDelete);
}
