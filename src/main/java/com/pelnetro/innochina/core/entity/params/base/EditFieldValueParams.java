/*
 * Carries a record id and a string value along with the app and area fields inherited from
 * BaseParams. Both fields stay null until they are set.
 */
package com.pelnetro.innochina.core.entity.params.base;



/** Request or answer body: id value. */
public class EditFieldValueParams extends BaseParams {

    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
