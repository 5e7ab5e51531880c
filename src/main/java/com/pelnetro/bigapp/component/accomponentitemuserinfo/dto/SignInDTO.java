/*
 * Carries one sign-in answer as plain fields with getters and setters: the current run of days,
 * the points added now, the next day's points, and a list of per-day entries.
 */
package com.pelnetro.bigapp.component.accomponentitemuserinfo.dto;

import java.io.Serializable;
import java.util.List;

/** The answer of a sign-in: the days in a row, the points it gave, tomorrow's points, the week's days. */
public class SignInDTO implements Serializable {

    private int sequentCount;
    private int addIntegral;
    private int nextDayIntegral;
    /**
     * Each entry is a SignInDayDTO. The field stays null when the answer has no list, so check it
     * before iterating.
     */
    private List<SignInDayDTO> list;

    public int getSequentCount() {
        return sequentCount;
    }

    public void setSequentCount(int sequentCount) {
        this.sequentCount = sequentCount;
    }

    public int getAddIntegral() {
        return addIntegral;
    }

    public void setAddIntegral(int addIntegral) {
        this.addIntegral = addIntegral;
    }

    public int getNextDayIntegral() {
        return nextDayIntegral;
    }

    public void setNextDayIntegral(int nextDayIntegral) {
        this.nextDayIntegral = nextDayIntegral;
    }

    public List<SignInDayDTO> getList() {
        return list;
    }

    public void setList(List<SignInDayDTO> list) {
        this.list = list;
    }
}
