/*
 * Subclasses FileProvider unchanged, so it keeps the stock behavior.
 */
package com.pelnetro.bigapp.component.accomponentitemauthmzt.provider;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
