/*
 * Fills fields marked with @ResId by reflection, looking each id up with findViewById under the
 * given root; the Activity overload searches the window's decor view, so it must run after the
 * content view is set. Fields of every superclass up to Object are filled too, and an id not found
 * under the root leaves the field null.
 */
package app.lib.core.util.res.inject;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

import app.util.annotation.ResId;

/**
 * 按 @ResId 注解给字段赋值：inject(activity) 从 Activity 的布局里找，inject(holder, view) 从 view 里找
 */
public class ViewInjector {

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(Object target, View root) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ResId resId = field.getAnnotation(ResId.class);
                if (resId == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(target, root.findViewById(resId.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
