/*
 * Holds SM4 cipher state: a mode value (default 1), a padding flag (default on), and a 32-entry
 * array for the round keys.
 */
package net.quamebex.android.mztapp.utils;

public class Sm4Context {
    public int     mode;

    public boolean isPadding;

    public long[]  sk;

    public Sm4Context()
    {
        this.mode = 1;
        this.isPadding = true;
        this.sk = new long[32];
    }
}
