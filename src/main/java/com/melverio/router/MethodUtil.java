/*
 * Reflection helpers that look up a method by name and read its parameter types, its @RouterParam
 * names, or both paired as ProxyParam values, plus a generic array concatenation. The lookup
 * helpers share one matching rule through getMethod: the first method declared on the class with
 * an equal name wins, whatever its parameters. The other helpers throw RouterException, carrying
 * class name and method name, when nothing matches. Their results are indexed by parameter
 * position.
 */
package com.melverio.router;

import android.text.TextUtils;

import com.melverio.router.annotations.RouterParam;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Arrays;

public class MethodUtil {
    /**
     * Searches only methods declared on the instance's runtime class, not inherited ones. An empty
     * or null name, or a null instance, gives null. Among overloads, the first one in reflection
     * order is returned.
     */
    public static Method getMethod(String method, Object inst) {

        if (TextUtils.isEmpty(method)) {
            return null;
        }
        if (inst == null) {
            return null;
        }
        Method[] methods = inst.getClass().getDeclaredMethods();
        if (methods == null || methods.length == 0) {
            return null;
        }

        for (Method eachMethod : methods) {
            if (eachMethod == null) {
                continue;
            }
            if (method.equals(eachMethod.getName())) {
                return eachMethod;
            }
        }
        return null;
    }

    /**
     * Same search as the instance overload but on a given class, so callers holding only a Class
     * need no instance.
     */
    public static Method getMethod(String method, Class<?> cls) {

        if (TextUtils.isEmpty(method)) {
            return null;
        }
        if (cls == null) {
            return null;
        }
        Method[] methods = cls.getDeclaredMethods();
        if (methods == null || methods.length == 0) {
            return null;
        }

        for (Method eachMethod : methods) {
            if (eachMethod == null) {
                continue;
            }
            if (method.equals(eachMethod.getName())) {
                return eachMethod;
            }
        }
        return null;
    }


    /**
     * 返回参数类型列表
     *
     * @param method 函数名称
     * @param obj    实例对象
     * @return
     * @throws RouterException
     */
    public static Class<?>[] getParamTypes(String method, Object obj) throws RouterException {

        Method m = getMethod(method, obj);

        // The lookup has already run, but the name is checked first here, so an empty name gets
        // its own message rather than the not-found one.
        if (TextUtils.isEmpty(method)) {
            throw new RouterException("路由调用了" + obj.getClass().getName() + "中一个方法名为null的方法", obj.getClass().getName(), method);
        }

        if (m == null) {
            throw new RouterException("在" + obj.getClass().getName() + "中未找到" + method + "方法", obj.getClass().getName(), method);
        }

        return m.getParameterTypes();
    }

    /***
     * 得到用户使用@RouterParam定义的参数列表
     *
     * @param method 方法名称
     * @param cls    类
     * @return
     * @throws RouterException
     */
    public static String[] getParamNames(String method, Class<?> cls) throws RouterException {

        if (TextUtils.isEmpty(method)) {
            throw new RouterException("路由调用了" + cls.getName() + "中一个方法名为null的方法", cls.getName(), method);
        }

        String[] paramNames;

        Method runMethod = getMethod(method, cls);

        if (runMethod == null) {
            throw new RouterException("在" + cls.getName() + "中未找到" + method + "方法", cls.getName(), method);
        }

        // Holds one inner array per declared parameter, so the result has a slot for every
        // parameter, even one without annotations.
        Annotation[][] paramAnotations = runMethod.getParameterAnnotations();

        paramNames = new String[paramAnotations.length];

        int argsPostion = 0;

        for (Annotation[] paramAnotation : paramAnotations) {

            for (Annotation aParamAnotation : paramAnotation) {

                if (aParamAnotation instanceof RouterParam) {

                    // A parameter without @RouterParam keeps a null slot; for
                    // foo(@RouterParam("id") String id, Context c) the result is {"id", null}.
                    paramNames[argsPostion] = ((RouterParam) aParamAnotation).value();

                }

            }
            // Advanced once per parameter whether or not it was annotated, keeping names aligned
            // with parameter positions.
            argsPostion++;
        }

        return paramNames;
    }


    /**
     * Unlike getParamNames, it does not check for an empty name first, so an empty name ends in
     * the not-found exception.
     */
    public static ProxyParam[] getProxyParams(String method, Class<?> cls) throws RouterException {

        Method runMethod = getMethod(method, cls);
        if (runMethod == null) {
            throw new RouterException("在" + cls.getName() + "中未找到" + method + "方法", cls.getName(), method);
        }
        Class<?>[] paramClazzs = runMethod.getParameterTypes();
        Annotation[][] paramAnotations = runMethod.getParameterAnnotations();
        ProxyParam[] proxyParams = new ProxyParam[paramAnotations.length];
        int position = 0;

        for (Annotation[] paramAnotation : paramAnotations) {

            for (Annotation aParamAnotation : paramAnotation) {

                if (aParamAnotation instanceof RouterParam) {

                    RouterParam routerParam = (RouterParam) aParamAnotation;

                    // Types and annotations are both indexed by position, so each name is paired
                    // with its own parameter's type. An unannotated parameter leaves a null entry.
                    proxyParams[position] = new ProxyParam(routerParam.value(), paramClazzs[position]);
                }

            }
            position++;
        }

        return proxyParams;
    }


    /**
     * Example: first of length 2 and rest arrays of lengths 3 and 1 give a total of 6. copyOf
     * keeps first's runtime array type and its two elements, then the rest are copied in at
     * offsets 2 and 5. With no rest arrays the result is a copy of first.
     */
    public static <T> T[] concatAll(T[] first, T[]... rest) {
        int totalLength = first.length;
        for (T[] array : rest) {
            totalLength += array.length;
        }
        T[] result = Arrays.copyOf(first, totalLength);
        int offset = first.length;
        for (T[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

}
