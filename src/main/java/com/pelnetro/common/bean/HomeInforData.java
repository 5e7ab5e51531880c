/*
 * Serializable type with no fields or behaviour of its own.
 */
package com.pelnetro.common.bean;

import java.io.Serializable;

public class HomeInforData implements Serializable {

}
