/*
 * Reservation-specific subclass of BaseFormTemplate that adds only its own serialization id.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import com.pelnetro.common.utils.form.BaseFormTemplate;

public class ReservationFormDetailDTO extends BaseFormTemplate {
    private static final long serialVersionUID = -3315674872105785887L;

}
