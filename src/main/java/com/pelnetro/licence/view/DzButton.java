/*
 * Button whose background follows the shared color string AppConstants.ThemeState.themeColor. Each
 * constructor runs refreshColor. An enabled button gets a new GradientDrawable with an 8-pixel
 * corner radius in that color. A disabled one gets the color with its "#FF" prefix replaced by
 * "#55", a more transparent tint. setBackgroundResource applies the same rule to a resource set
 * later, and applyStateColors recolors the entries of a StateListDrawable background through
 * reflection.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.pelnetro.licence.AppConstants;

import java.lang.reflect.Method;

/**
 * 自定义按钮
 *  1 适应主题色改变
 */

public class DzButton extends AppCompatButton {

    public DzButton(Context context) {
        super(context);
        refreshColor();
    }

    public DzButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshColor();
    }

    public DzButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshColor();
    }

    /**
     * Enabled buttons get a new rounded drawable in the theme color. Disabled ones recolor the
     * current background, first replacing it with a rounded drawable if it is not a GradientDrawable.
     */
    private void refreshColor(){

        if(isEnabled()) {   //可用状态颜色
            setRoundedBackground();
        }else{
            if (!(this.getBackground() instanceof GradientDrawable)) {
                setRoundedBackground();
            }
            applyDisabledSelectedColor();
        }
    }


    /**
     * Casts the current background, so it throws ClassCastException unless that is a
     * GradientDrawable; refreshColor puts one in place before its disabled branch calls this.
     */
    private void setColor(String color){
        GradientDrawable drawable = (GradientDrawable) this.getBackground();
        drawable.setColor(Color.parseColor(color));
    }

    @Override
    public void setBackgroundResource(int resid) {

        // super runs first so the disabled branch tints the drawable of the new resource; in the
        // enabled branch that drawable is replaced by the rounded theme one.
        super.setBackgroundResource(resid);
        if (!isEnabled()) {
            // 置灰 点击状态
            applyDisabledSelectedColor();
        }else{
            setRoundedBackground();
        }
    }

    private void setRoundedBackground(){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(8.0F);
        drawable.setColor(Color.parseColor(AppConstants.ThemeState.themeColor));
        this.setBackgroundDrawable(drawable);
    }

    private void applyDisabledSelectedColor() {

        String themeColor = AppConstants.ThemeState.themeColor;
            String color = themeColor;
            // Example: "#FF3F51B5" splits into "" and "3F51B5", giving "#553F51B5"; a string
            // without "#FF" is used unchanged.
            String[] colors = themeColor.split("#FF");
            if(colors.length>1){
                color = "#55" + colors[1];
            }
            setColor(color);
    }

    /**
     * Reaches getStateCount, getStateSet and getStateDrawable by reflection. Entries with an empty
     * state set get the "#55" tint. For any other entry, the drawables at indexes 0 up to its
     * state count minus one get the full theme color. Any exception, such as a background that is
     * not a StateListDrawable or a child that is not a GradientDrawable, falls back to setColor,
     * and a failure there is only printed.
     */
    private void applyStateColors() {

        try {
            StateListDrawable listDrawable = (StateListDrawable) this.getBackground();
            StateListDrawable alia = listDrawable;
            final java.lang.reflect.Method getStateCountMethod =
                    StateListDrawable.class.getDeclaredMethod("getStateCount");
            final java.lang.reflect.Method getStateSetMethod =
                    StateListDrawable.class.getDeclaredMethod("getStateSet", int.class);
            final java.lang.reflect.Method getStateDrawableMethod =
                    StateListDrawable.class.getDeclaredMethod("getStateDrawable", int.class);

            int count = (int) getStateCountMethod.invoke(alia);

            for (int j = 0; j < count; j++) {
                int[] states = (int[]) getStateSetMethod.invoke(alia, j);
                if (states == null || states.length == 0) {
                    GradientDrawable gstate =
                            (GradientDrawable) getStateDrawableMethod.invoke(alia, j);
                    String themeColor = AppConstants.ThemeState.themeColor;
                    String color = themeColor;
                    String[] colors = themeColor.split("#FF");
                    if(colors.length>1){
                        color = "#55" + colors[1];
                    }
                    gstate.setColor(Color.parseColor(color));
                } else {
                    for (int i = 0; i < states.length; i++) {
                        GradientDrawable gstate =
                                (GradientDrawable) getStateDrawableMethod.invoke(alia, i);
                        gstate.setColor(Color.parseColor(AppConstants.ThemeState.themeColor));
                    }
                }
            }

        } catch (Exception e) {
            try {
                setColor(AppConstants.ThemeState.themeColor);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

    }


}
