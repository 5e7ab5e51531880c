/*
 * Serializable wrapper around one int form status for a detail item. Like any int field, the
 * status reads 0 when never set.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;

public class ReservationFormRetDTO implements Serializable {
    private static final long serialVersionUID = -1822717010084147845L;

    private int detailItemFormStatus;

    public int getDetailItemFormStatus() {
        return detailItemFormStatus;
    }

    public void setDetailItemFormStatus(int detailItemFormStatus) {
        this.detailItemFormStatus = detailItemFormStatus;
    }
}
