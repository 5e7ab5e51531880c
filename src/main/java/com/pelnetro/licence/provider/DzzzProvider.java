/*
 * Subclass of the support-library FileProvider that adds no behaviour of its own.
 */
package com.pelnetro.licence.provider;

import android.support.v4.content.FileProvider;

public class DzzzProvider extends FileProvider {
}
