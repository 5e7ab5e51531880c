/*
 * Serializable settings in two parallel groups, one for cancellations and one for broken promises.
 * Each group has an int flag, two day counts, a count limit and a restore date-time stored as a
 * string. Every int reads 0 and every string is null until set, and nothing in the class checks
 * that the values within a group agree.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;

public class ReservationIrregularDTO implements Serializable {

    private static final long serialVersionUID = 2595569449502649564L;

    /**
     * Both flags are plain ints, and no constants for their values are defined here, so their
     * meaning rests on what the caller sets.
     */
    private int cancelIrregularFlag;
    private int breakPromiseIrregularFlag;

    /**
     * cancelLimitDay, cancelLimitDayFuture and cancelLimitCount are independent ints with no range
     * checks, so a negative value is stored as given.
     */
    private int cancelLimitDay;
    private int cancelLimitDayFuture;
    private int cancelLimitCount;


    /**
     * 恢复预约时间
     * **/
    private String restoreDateTimeStrOfCancel;

    /**
     * The break-promise group matches the cancel group field for field, with the same int defaults
     * and the same lack of range checks.
     */
    private int breakPromiseLimitDay;
    private int breakPromiseLimitDayFuture;
    private int breakPromiseLimitCount;


    /**
     * Stored as text, not as a date type, so any parsing or format checking happens outside this
     * class.
     */
    private String restoreDateTimeStrOfBreakPromise;

    public int getCancelIrregularFlag() {
        return cancelIrregularFlag;
    }

    public void setCancelIrregularFlag(int cancelIrregularFlag) {
        this.cancelIrregularFlag = cancelIrregularFlag;
    }

    public int getBreakPromiseIrregularFlag() {
        return breakPromiseIrregularFlag;
    }

    public void setBreakPromiseIrregularFlag(int breakPromiseIrregularFlag) {
        this.breakPromiseIrregularFlag = breakPromiseIrregularFlag;
    }

    public int getCancelLimitDay() {
        return cancelLimitDay;
    }

    public void setCancelLimitDay(int cancelLimitDay) {
        this.cancelLimitDay = cancelLimitDay;
    }

    public int getCancelLimitCount() {
        return cancelLimitCount;
    }

    public void setCancelLimitCount(int cancelLimitCount) {
        this.cancelLimitCount = cancelLimitCount;
    }

    public int getCancelLimitDayFuture() {
        return cancelLimitDayFuture;
    }

    public void setCancelLimitDayFuture(int cancelLimitDayFuture) {
        this.cancelLimitDayFuture = cancelLimitDayFuture;
    }

    public String getRestoreDateTimeStrOfCancel() {
        return restoreDateTimeStrOfCancel;
    }

    public void setRestoreDateTimeStrOfCancel(String restoreDateTimeStrOfCancel) {
        this.restoreDateTimeStrOfCancel = restoreDateTimeStrOfCancel;
    }

    public int getBreakPromiseLimitDay() {
        return breakPromiseLimitDay;
    }

    public void setBreakPromiseLimitDay(int breakPromiseLimitDay) {
        this.breakPromiseLimitDay = breakPromiseLimitDay;
    }

    public int getBreakPromiseLimitCount() {
        return breakPromiseLimitCount;
    }

    public void setBreakPromiseLimitCount(int breakPromiseLimitCount) {
        this.breakPromiseLimitCount = breakPromiseLimitCount;
    }

    public int getBreakPromiseLimitDayFuture() {
        return breakPromiseLimitDayFuture;
    }

    public void setBreakPromiseLimitDayFuture(int breakPromiseLimitDayFuture) {
        this.breakPromiseLimitDayFuture = breakPromiseLimitDayFuture;
    }

    public String getRestoreDateTimeStrOfBreakPromise() {
        return restoreDateTimeStrOfBreakPromise;
    }

    public void setRestoreDateTimeStrOfBreakPromise(String restoreDateTimeStrOfBreakPromise) {
        this.restoreDateTimeStrOfBreakPromise = restoreDateTimeStrOfBreakPromise;
    }
}
