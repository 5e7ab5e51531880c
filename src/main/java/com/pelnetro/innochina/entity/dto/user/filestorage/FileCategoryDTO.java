/*
 * Serializable category with an id, a name and a generate flag that tells whether the user already
 * holds a material of it. The flag is false until it is set.
 */
package com.pelnetro.innochina.entity.dto.user.filestorage;

import java.io.Serializable;

/** A material category; generate: the user already holds a material of it. */
public class FileCategoryDTO implements Serializable {

    private String id;
    private String name;
    private boolean generate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isGenerate() {
        return generate;
    }

    public void setGenerate(boolean generate) {
        this.generate = generate;
    }
}
