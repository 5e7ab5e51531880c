package app.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 一个session中单例，比如：跨不同的activity或fragment中共享一个对象
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface SessionScope {

}
