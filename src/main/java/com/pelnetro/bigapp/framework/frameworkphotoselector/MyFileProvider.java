/*
 * An empty FileProvider subclass that inherits all of its behaviour.
 */
package com.pelnetro.bigapp.framework.frameworkphotoselector;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
