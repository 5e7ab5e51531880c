/*
 * Serializable result of checking one pre-form item: a title, a pass flag and an error tip, each
 * with a plain getter and setter.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;

import java.io.Serializable;

/** 前置表单校验结果 */
public class ServiceMatterTipDTO implements Serializable {

    private String title;
    /**
     * Defaults to false, so a new instance reads as failed until setCorrect(true) is called.
     */
    private boolean correct;
    private String errorTip;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public String getErrorTip() {
        return errorTip;
    }

    public void setErrorTip(String errorTip) {
        this.errorTip = errorTip;
    }
}
