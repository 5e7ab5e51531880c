/*
 * Tints a Switch's thumb and track with two-state colour lists: the checked state takes the given
 * colour and every other state falls back to grey. Each drawable is wrapped before tinting so that
 * the tint list applies to it.
 */
package com.pelnetro.licence.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.Switch;

/**
 * Colours a switch in the theme colour when on, grey when off.
 */
public class ViewTintUtil {

    public static void applyTint(Switch view, int color) {
        // The empty set matches any state, so it must stay last, because a ColorStateList takes
        // the first entry that matches.
        int[][] states = {{android.R.attr.state_checked}, {}};
        ColorStateList thumb = new ColorStateList(states, new int[]{color, Color.LTGRAY});
        // The track keeps the RGB of color and forces its alpha to 0x80, so 0xFF112233 becomes
        // 0x80112233, a half-transparent track.
        ColorStateList track = new ColorStateList(states, new int[]{(color & 0x00FFFFFF) | 0x80000000, Color.GRAY});
        if (view.getThumbDrawable() != null) {
            view.setThumbDrawable(DrawableCompat.wrap(view.getThumbDrawable()));
            DrawableCompat.setTintList(view.getThumbDrawable(), thumb);
        }
        if (view.getTrackDrawable() != null) {
            view.setTrackDrawable(DrawableCompat.wrap(view.getTrackDrawable()));
            DrawableCompat.setTintList(view.getTrackDrawable(), track);
        }
    }
}
