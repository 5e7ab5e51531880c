package com.pelnetro.common.dto;

import com.pelnetro.innochina.entity.dto.user.LoginResultDTO;

/** The login answer of the mobile login, as the session stores it. */
public class MobileLoginResultDTO extends LoginResultDTO {
}
