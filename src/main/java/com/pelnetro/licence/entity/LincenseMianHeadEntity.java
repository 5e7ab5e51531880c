/*
 * Plain holder whose constructor sets the int red and the strings remak and title together, with
 * no JSON mapping.
 */
package com.pelnetro.licence.entity;

public class LincenseMianHeadEntity {

    /**
     * remak : 证照通知
     * red :
     * title : 证照通知
     */

    public int red;
    public String remak;
    public String title;

    public LincenseMianHeadEntity(int red, String remak, String title) {
        this.red = red;
        this.remak = remak;
        this.title = title;
    }
}
