/*
 * Carries a map from field names to string values, along with the app and area ids from
 * BaseParams. The map is null until setFieldMap is called.
 */
package com.pelnetro.innochina.core.entity.params.base;

import java.util.Map;

/** Request or answer body: fieldMap. */
public class FieldsParams extends BaseParams {

    private Map<String,String> fieldMap;

    public Map<String,String> getFieldMap() {
        return fieldMap;
    }

    public void setFieldMap(Map<String,String> fieldMap) {
        this.fieldMap = fieldMap;
    }

}
