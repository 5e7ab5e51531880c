/*
 * Describes one extra-information field of a bookable item by its type, the key its answer is
 * stored under and its title, all plain strings.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;

/** One extra-information field definition of a bookable item. */
public class ReservationExtJsonOperationDTO implements Serializable {

    /**
     * The type is free text, so the class puts no limit on which kinds of field appear.
     */
    private String type;
    private String key;
    private String title;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
