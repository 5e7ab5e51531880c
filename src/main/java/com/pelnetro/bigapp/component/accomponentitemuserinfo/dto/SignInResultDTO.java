/*
 * Holds today's sign-in state as plain fields with getters and setters. All three fields are
 * primitives, so a value that was never set reads as false or 0 rather than null.
 */
package com.pelnetro.bigapp.component.accomponentitemuserinfo.dto;

import java.io.Serializable;

/** Today's sign-in state: signed or not, the points it gave, tomorrow's points. */
public class SignInResultDTO implements Serializable {

    private boolean signIn;
    /**
     * A value of 0 looks the same whether nothing was earned or the field was never filled.
     */
    private int todayIntegral;
    private int nextDayIntegral;

    public boolean isSignIn() {
        return signIn;
    }

    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
    }

    public int getTodayIntegral() {
        return todayIntegral;
    }

    public void setTodayIntegral(int todayIntegral) {
        this.todayIntegral = todayIntegral;
    }

    public int getNextDayIntegral() {
        return nextDayIntegral;
    }

    public void setNextDayIntegral(int nextDayIntegral) {
        this.nextDayIntegral = nextDayIntegral;
    }
}
