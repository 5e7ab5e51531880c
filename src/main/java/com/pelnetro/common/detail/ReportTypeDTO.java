package com.pelnetro.common.detail;

/**
 * One report reason the server offers: its id and its text.
 */
public class ReportTypeDTO {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
