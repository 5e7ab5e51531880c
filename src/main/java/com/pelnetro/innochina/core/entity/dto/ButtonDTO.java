package com.pelnetro.innochina.core.entity.dto;

import java.io.Serializable;

/** An action the server offers on a record: its code (what the app does) and the name shown on the button. */
public class ButtonDTO implements Serializable {

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
