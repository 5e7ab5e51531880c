package com.pelnetro.common.module.stastics;

/**
 * The server's trigger sign for one viewing of a resource.
 */
public class PageTokenDTO {
    private String triggerSign;

    public String getTriggerSign() {
        return triggerSign;
    }
}
