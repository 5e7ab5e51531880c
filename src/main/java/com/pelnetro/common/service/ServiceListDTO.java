package com.pelnetro.common.service;

/** A service the user opened (the "serviceAccess" notification's data). */
public class ServiceListDTO {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
