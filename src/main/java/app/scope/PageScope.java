package app.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 一个activity中单例
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PageScope {

}
