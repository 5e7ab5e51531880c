/*
 * Single-method callback that receives an int and an all-checked flag.
 */
package com.pelnetro.bigapp.component.accomponentitemareaservice;

public interface CheckListener {

    void check(int i, boolean isAllCheck);
}
