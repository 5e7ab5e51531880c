/*
 * Serializable bean for one step of a filing flow: a node and a name plus three independent
 * booleans for completed, current and last.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;

import java.io.Serializable;

/** 申报步骤 */
public class StepDTO implements Serializable {

    private String node;
    private String name;
    /**
     * All three flags default to false and nothing here keeps them consistent, so one step could
     * be marked both complete and current.
     */
    private boolean completeFlag;
    private boolean currentFlag;
    private boolean lastFlag;

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCompleteFlag() {
        return completeFlag;
    }

    public void setCompleteFlag(boolean completeFlag) {
        this.completeFlag = completeFlag;
    }

    public boolean isCurrentFlag() {
        return currentFlag;
    }

    public void setCurrentFlag(boolean currentFlag) {
        this.currentFlag = currentFlag;
    }

    public boolean isLastFlag() {
        return lastFlag;
    }

    public void setLastFlag(boolean lastFlag) {
        this.lastFlag = lastFlag;
    }
}
