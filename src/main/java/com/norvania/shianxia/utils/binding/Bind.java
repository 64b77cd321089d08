/*
 * Marks a field with an int value; runtime retention lets code read it through reflection.
 */
package com.norvania.shianxia.utils.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Bind {
    public int value();
}
