/*
 * Runtime-retained annotation for fields that carries one int value, which code can read back
 * through reflection.
 */
package com.norvania.shianxia.utils.cityutils.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Bind {

    int value();

}
