package app.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 每次产生单独的request对象。
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestScope {

}
