/*
 * Presenter for CountersignScheduleActivity that adds nothing to BasePresenter2; its injectable
 * constructor needs no dependencies.
 */
package com.pelnetro.licence.ui.multisign;

import com.pelnetro.licence.base.BasePresenter2;

import javax.inject.Inject;

public class CountersignSchedulePresenter extends BasePresenter2<CountersignScheduleActivity> {
    @Inject
    public CountersignSchedulePresenter() {
    }
}
