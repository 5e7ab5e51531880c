/*
 * Holds the cancellation answer's code, refusal reasons and message as plain fields with getters
 * and setters. Being Serializable, it can be placed whole in an Intent extra.
 */
package com.pelnetro.bigapp.component.accomponentitemsetting.dto;

import java.io.Serializable;
import java.util.List;

/** Answer of the account cancellation: code 0 done, 1 refused with the reasons, else a message. */
public class LogOffResultDTO implements Serializable {

    private int code;
    /**
     * Stays null unless the answer carries a list, so readers check it before iterating.
     */
    private List<String> reasons;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getReasons() {
        return reasons;
    }

    public void setReasons(List<String> reasons) {
        this.reasons = reasons;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
