package com.melrevel.relogin_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>功能描述：可被子类继承的注解</p>
 */
@Inherited
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ReloadInheritable {
    /**
     * 需要重新发起请求的方法名称
     */
    String reloadMethod();
}
