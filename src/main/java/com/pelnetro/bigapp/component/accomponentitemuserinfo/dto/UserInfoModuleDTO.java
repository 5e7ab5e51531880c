package com.pelnetro.bigapp.component.accomponentitemuserinfo.dto;

import com.pelnetro.common.dto.CommonModuleDTO;

/** A profile card module instance's configuration. */
public class UserInfoModuleDTO extends CommonModuleDTO<UserInfoOptionsDTO> {
}
