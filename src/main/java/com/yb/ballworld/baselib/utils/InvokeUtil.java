package com.yb.ballworld.baselib.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a method by name through reflection: the method is looked up on the object's class and its
 * superclasses, whatever its visibility.
 */
public class InvokeUtil {

    /**
     * The first method of that name and those parameter types, from the object's class upwards.
     *
     * @throws NoSuchMethodException when no class in the chain declares it
     */
    public static Method findMethod(Object obj, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        Class<?> clazz = obj.getClass();
        while (clazz != null) {
            try {
                Method method = clazz.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchMethodException(obj.getClass().getName() + "." + name);
    }

    public static Object invoke(Object obj, Method method, Object... args) throws InvocationTargetException, IllegalAccessException {
        return method.invoke(obj, args);
    }
}
