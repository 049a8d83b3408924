/*
 * Copies field values by reflection from one object onto the other object's same-named fields,
 * silently skipping any field it cannot match or set.
 */
package com.yb.ballworld.utils;

import java.lang.reflect.Field;

public class BeanUtil {
    /**
     * 从源对象拷贝与目标对象同名的属性值
     */
    public static void copyProperties(Object source,Object target){
        if (null==source||null==target){
            return;
        }
        Class sc =  source.getClass();
        Class tc = target.getClass();
        // Only fields declared on the source's own class are read, not inherited ones; a name
        // missing on the target makes getDeclaredField throw, and the catch skips that field.
        Field[] fs = sc.getDeclaredFields();
        for (Field field : fs) {
            field.setAccessible(true);
            String name = field.getName();
            try {
                Object value = field.get(source);
                Field tf = tc.getDeclaredField(name);
                tf.setAccessible(true);
                if (null != tf){
                    tf.set(target,value);
                }
            } catch (Exception e){
            }
        }
    }
}
