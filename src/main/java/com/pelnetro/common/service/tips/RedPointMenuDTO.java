package com.pelnetro.common.service.tips;

import java.util.List;

/** A menu (category or tab instance) and its reminded resources. */
public class RedPointMenuDTO {
    private String id;
    private List<RedPointComponentDTO> list;

    public String getId() {
        return id;
    }

    public List<RedPointComponentDTO> getList() {
        return list;
    }
}
