/*
 * Holds one package-private text field, content, with no accessors.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.bean;

public class AddFunctionDTO {
    String content;//功能说明
}
