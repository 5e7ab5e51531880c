// Plain stand-in for the SuperLike library (com.sum.slike, served only from JitPack): the layer the like burst is
// drawn in; here it records the bursts asked for and draws nothing.
package com.sum.slike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SuperLikeLayout extends View {
    private int startSpeed;
    private int launches;

    public SuperLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartSpeed(int startSpeed) {
        this.startSpeed = startSpeed;
    }

    public void launch(int x, int y) {
        launches++;
    }

    public int getLaunches() {
        return launches;
    }
}
