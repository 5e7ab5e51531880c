package com.pelnetro.innochina.core.entity.params.base;

/** Request of the keywords that start with what was typed. */
public class KeywordPrefixParams extends BaseParams {

    private String prefix;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
