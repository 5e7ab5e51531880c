package com.pelnetro.bigapp.component.accomponentitemauthcenter.dto;

import com.pelnetro.common.dto.OptionsDTO;

/** The auth centre module's options: name, icon and the tile's style. */
public class AuthCenterOptionsDTO extends OptionsDTO {

    private String style;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
