/*
 * Remembers one selection of a result row: the picked item's index in its list and its text, both
 * settable.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.dto;

import java.io.Serializable;

/** A selection kept by a result row. */
public class SimpleEvaluateBean implements Serializable {

    private int position;
    private String name;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
