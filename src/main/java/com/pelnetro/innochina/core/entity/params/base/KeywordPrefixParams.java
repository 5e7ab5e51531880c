/*
 * Sends the typed start of a keyword, together with BaseParams' app and area fields.
 */
package com.pelnetro.innochina.core.entity.params.base;


/** Request body: prefix. */
public class KeywordPrefixParams extends BaseParams {

    private String prefix;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
