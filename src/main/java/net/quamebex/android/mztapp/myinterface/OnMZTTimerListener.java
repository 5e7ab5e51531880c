/*
 * Callback receiving an integer seconds count through onCarry.
 */
package net.quamebex.android.mztapp.myinterface;

public interface OnMZTTimerListener {
    void onCarry(int second);
}
