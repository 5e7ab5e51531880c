/*
 * Adds a local selection flag to the service list record; OperatorEditAdapter toggles it on tap
 * and shows a check mark when it is set.
 */
package com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.operator;

import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.dto.ServiceListDTO;

public class MyData extends ServiceListDTO {
    boolean isLocSelect;
    public boolean isLocSelect() {
        return isLocSelect;
    }

    public void setLocSelect(boolean locSelect) {
        isLocSelect = locSelect;
    }
}
