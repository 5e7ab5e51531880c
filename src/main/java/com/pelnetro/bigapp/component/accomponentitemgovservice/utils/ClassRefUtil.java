package com.pelnetro.bigapp.component.accomponentitemgovservice.utils;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Sets an object's fields from a map of field name to value (fields of the class and its superclasses); names with no
 * such field are skipped, values are converted to the field's type through their text.
 */
public class ClassRefUtil {

    public static void setFieldValue(Object bean, Map<String, ?> valueMap) {
        if (bean == null || valueMap == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : valueMap.entrySet()) {
            Field field = findField(bean.getClass(), entry.getKey());
            if (field == null) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(bean, convert(entry.getValue(), field.getType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static Field findField(Class<?> c, String name) {
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        String s = String.valueOf(value);
        if (type == String.class) {
            return s;
        } else if (type == int.class || type == Integer.class) {
            return (int) Double.parseDouble(s);
        } else if (type == long.class || type == Long.class) {
            return (long) Double.parseDouble(s);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(s);
        } else if (type == double.class || type == Double.class) {
            return Double.parseDouble(s);
        }
        return value;
    }
}
