package com.lanrovan.android.bbs.lib.noprofession.system;

import java.lang.reflect.Field;

public class BBSReflectionUtils {

    /**
     * Reads a field declared by the object's class or one of its superclasses, private ones
     * included. A null object or an unknown name gives null.
     */
    public static Object getFieldValue(Object object, String fieldName) throws IllegalAccessException {
        if (object == null) {
            return null;
        }
        for (Class<?> clz = object.getClass(); clz != null; clz = clz.getSuperclass()) {
            try {
                Field field = clz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
