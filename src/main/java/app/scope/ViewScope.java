package app.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 一个view中单例
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewScope {
    
}
