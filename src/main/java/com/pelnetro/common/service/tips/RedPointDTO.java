package com.pelnetro.common.service.tips;

import java.util.List;

/** The red points (update reminders) by menu. */
public class RedPointDTO {
    private List<RedPointMenuDTO> listMenu;

    public List<RedPointMenuDTO> getListMenu() {
        return listMenu;
    }
}
