/*
 * Holds the route table and dispatches ACUri routes to component code by reflection. regist maps a
 * component id to the bridge interface taken from the stub's type argument. route finds that
 * interface by the uri's component id, picks the bridge method by name and kind, and reads its
 * @RouterImp class and @RouterParam names. Method routes run on one cached instance per
 * implementation class, with arguments filled by type or by query value; activity routes build an
 * Intent and start the activity. The two maps are shared by all callers and guarded by this
 * object's lock, and exceptions raised while routing are answered to the callback as CODE_ERROR.
 */
package com.melverio.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterUri;
import com.melverio.router.uri.ACUri;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves routes: each registered ServiceStub names a component id and (as its type argument) the component's
 * IntentBridge. A route's name picks the bridge method; a "method" route calls that method on the @RouterImp object
 * with the query values bound by @RouterParam names, an "activity" route starts the @RouterImp activity with the query
 * as extras. What can't be served is answered to the callback as an error result.
 */
public class ServiceProxyManager {

    private static final String TAG = "ServiceProxyManager";
    public static final int CODE_ERROR = -1;

    private static final ServiceProxyManager instance = new ServiceProxyManager();
    /**
     * Maps a component id to its bridge interface; a second stub with the same id replaces the
     * first.
     */
    private final Map<String, Class<?>> bridges = new HashMap<>();
    private final Map<Class<?>, Object> implementations = new HashMap<>();

    public static ServiceProxyManager getInstance() {
        return instance;
    }

    /**
     * The generic superclass is a ParameterizedType only when the stub subclasses ServiceStub with
     * a concrete type, as in new ServiceStub<IntentBridge>(){}; a raw subclass registers nothing.
     * initModule is called here, so the id must already be known.
     */
    public synchronized void regist(ServiceStub stub) {
        Type type = stub.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            bridges.put(stub.initModule(), (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0]);
        }
    }

    /**
     * Without a context, route falls back to the Application, so an activity route starts in a new
     * task.
     */
    public void invoke(ACUri uri, RouterCallback callback) {
        route(null, null, uri, callback);
    }

    public void invoke(Context context, ACUri uri, RouterCallback callback) {
        route(context, null, uri, callback);
    }

    /**
     * The fragment gives both its activity as context and itself, so a requestCode activity route
     * delivers its result to the fragment. A detached fragment's null activity falls back to the
     * Application.
     */
    public void invoke(Fragment fragment, ACUri uri, RouterCallback callback) {
        route(fragment == null ? null : fragment.getActivity(), fragment, uri, callback);
    }

    private void route(Context context, Fragment fragment, ACUri uri, RouterCallback callback) {
        if (context == null) {
            context = ACComponentBase.getApplication();
        }
        try {
            Class<?> bridge;
            // Takes the same lock as regist, because a HashMap isn't safe for concurrent reads and
            // writes.
            synchronized (this) {
                bridge = bridges.get(uri.getComponentId());
            }
            if (bridge == null) {
                throw new RouterException("没有注册的组件 " + uri.getComponentId(), uri.getComponentId(), uri.getName());
            }
            Method method = MethodUtil.getMethod(uri.getName(), bridge);
            // a name declared twice (an activity route and a method route): the declaration of the uri's kind
            for (Method m : bridge.getDeclaredMethods()) {
                RouterUri k = m.getAnnotation(RouterUri.class);
                if (m.getName().equals(uri.getName()) && k != null && k.value().equals(uri.getType())) {
                    method = m;
                    break;
                }
            }
            RouterUri kind = method == null ? null : method.getAnnotation(RouterUri.class);
            RouterImp imp = method == null ? null : method.getAnnotation(RouterImp.class);
            if (kind == null || imp == null || !kind.value().equals(uri.getType())) {
                throw new RouterException("组件 " + uri.getComponentId() + " 没有路由 " + uri.getType() + "/" + uri.getName(),
                        bridge.getName(), uri.getName());
            }
            // The names come from the bridge method, so annotations on the implementation's own
            // parameters are never read.
            ProxyParam[] params = proxyParams(method);
            // Activity routes stop here: no implementation object is created, and startActivity
            // answers the callback.
            if ("activity".equals(kind.value())) {
                startActivity(context, fragment, imp.impClass(), params, uri, callback);
                return;
            }
            Object target = implementation(imp.impClass());
            Method run;
            try {
                // the implementation's method with the bridge method's parameters (an overload of the same name may stand beside it)
                run = target.getClass().getDeclaredMethod(uri.getName(), method.getParameterTypes());
            } catch (NoSuchMethodException e) {
                // getDeclaredMethod sees only methods the class itself declares, so an inherited
                // method, or one with other parameter types, is found by name alone.
                run = MethodUtil.getMethod(uri.getName(), target);
            }
            if (run == null) {
                throw new RouterException("在" + imp.impClass().getName() + "中未找到" + uri.getName() + "方法", imp.impClass().getName(), uri.getName());
            }
            // Arguments follow the implementation's parameter types but take their names by
            // position from the bridge method. A position past the bridge's parameters, or one
            // without @RouterParam, gets no name and so a null query value, which becomes 0 or
            // false for primitives.
            Class<?>[] types = run.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String name = i < params.length && params[i] != null ? params[i].getName() : null;
                args[i] = argument(types[i], name, context, fragment, uri, callback);
            }
            run.setAccessible(true);
            // For a parameter type that convert doesn't handle, the raw String is passed, and the
            // IllegalArgumentException that follows is answered by the last catch.
            run.invoke(target, args);
        } catch (RouterException e) {
            Log.w(TAG, uri + ": " + e.getMessage());
            answer(callback, CODE_ERROR, e.getMessage());
        } catch (InvocationTargetException e) {
            // Unwraps the implementation's own exception so the message names it rather than the
            // reflective wrapper.
            Log.e(TAG, uri.toString(), e.getCause());
            answer(callback, CODE_ERROR, String.valueOf(e.getCause()));
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.e(TAG, uri.toString(), e);
            answer(callback, CODE_ERROR, String.valueOf(e));
        }
    }

    /**
     * Synchronized so that two concurrent first calls for one class can't build two instances.
     * setAccessible lets a private no-arg constructor be used; a class without one throws
     * NoSuchMethodException, which route answers as an error.
     */
    private synchronized Object implementation(Class<?> type) throws ReflectiveOperationException {
        Object target = implementations.get(type);
        if (target == null) {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            target = constructor.newInstance();
            implementations.put(type, target);
        }
        return target;
    }

    /**
     * Order matters: callback, Fragment and Context parameters are filled by type before any query
     * value is read, so the name "context" is never looked up in the query. A Context parameter
     * gets null when the caller's context isn't of that type, for example an Activity parameter
     * while the Application is the fallback.
     */
    private static Object argument(Class<?> type, String name, Context context, Fragment fragment, ACUri uri, RouterCallback callback) {
        if (RouterCallback.class.isAssignableFrom(type)) {
            return callback;
        }
        if (Fragment.class.isAssignableFrom(type)) {
            return fragment;
        }
        if (Context.class.isAssignableFrom(type)) {
            return type.isInstance(context) ? context : null;
        }
        return convert(type, name == null ? null : uri.getParams().get(name));
    }

    /** A query value as the parameter's type; a missing or unreadable number is 0, a missing flag false. */
    private static Object convert(Class<?> type, String value) {
        // Parses the trimmed text. For example, "12" for int gives 12 and " 7 " gives 7. "abc"
        // gives 0 for int but null for Integer. "yes" gives false for boolean, because only "true"
        // in any letter case is true. Any other type receives the raw String or null.
        boolean empty = value == null || value.isEmpty();
        try {
            if (type == int.class || type == Integer.class) {
                return empty ? (type == int.class ? 0 : null) : Integer.valueOf(value.trim());
            }
            if (type == long.class || type == Long.class) {
                return empty ? (type == long.class ? 0L : null) : Long.valueOf(value.trim());
            }
            if (type == double.class || type == Double.class) {
                return empty ? (type == double.class ? 0d : null) : Double.valueOf(value.trim());
            }
            if (type == float.class || type == Float.class) {
                return empty ? (type == float.class ? 0f : null) : Float.valueOf(value.trim());
            }
        } catch (NumberFormatException e) {
            // Retries with null so that a primitive gets its zero from the branches above.
            return type.isPrimitive() ? convert(type, null) : null;
        }
        // Kept outside the try because Boolean.valueOf never throws.
        if (type == boolean.class || type == Boolean.class) {
            return empty ? (type == boolean.class ? false : null) : Boolean.valueOf(value.trim());
        }
        return value;
    }

    private static void startActivity(Context context, Fragment fragment, Class<?> activity, ProxyParam[] params, ACUri uri,
                                      RouterCallback callback) throws RouterException {
        // Needs a context and an Activity subclass; anything else is answered as an error.
        if (context == null || !Activity.class.isAssignableFrom(activity)) {
            throw new RouterException("无法打开 " + activity.getName(), activity.getName(), uri.getName());
        }
        // Each query value first goes in as a String extra. The loop below replaces, under the
        // same key, those bound by a @RouterParam of number or boolean type. For example, ?id=7
        // with @RouterParam("id") int id ends as the Integer extra 7, so the activity can read it
        // with getIntExtra.
        Intent intent = new Intent(context, activity);
        for (Map.Entry<String, String> e : uri.getParams().entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        Integer requestCode = null;
        for (ProxyParam p : params) {
            // Parameters without @RouterParam, absent from the query, or of Context type keep only
            // their String extra.
            if (p == null || !uri.getParams().containsKey(p.getName()) || Context.class.isAssignableFrom(p.getType())) {
                continue;
            }
            Object value = convert(p.getType(), uri.getParams().get(p.getName()));
            if (value instanceof Integer) {
                intent.putExtra(p.getName(), (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(p.getName(), (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(p.getName(), (Boolean) value);
            } else if (value instanceof Double) {
                intent.putExtra(p.getName(), (Double) value);
            } else if (value instanceof Float) {
                intent.putExtra(p.getName(), (Float) value);
            }
            if ("requestCode".equals(p.getName()) && value instanceof Integer) {
                requestCode = (Integer) value;
            }
        }
        // A fragment takes precedence so that its onActivityResult receives the result. Without
        // one, an Activity context starts it, and a requestCode with neither falls through to a
        // plain start.
        if (requestCode != null && fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (requestCode != null && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Starting an activity from a non-Activity context such as the Application requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        // the page is open: callers read the answer as a Boolean
        if (callback != null) {
            callback.callback(new RouterCallback.Result<>(0, null, Boolean.TRUE));
        }
    }

    private static void answer(RouterCallback callback, int code, String msg) {
        if (callback != null) {
            callback.callback(new RouterCallback.Result<>(code, msg, null));
        }
    }

    /** The route interface the component registered under this id, or null when no such component is installed. */
    public synchronized Class<?> getServiceProxy(String componentId) {
        return bridges.get(componentId);
    }

    /** The @RouterParam names and types of a route's parameters (null where a parameter has none). */
    private static ProxyParam[] proxyParams(Method method) {
        // The array length equals the parameter count, so each index lines up with a parameter
        // position when route builds arguments.
        Class<?>[] types = method.getParameterTypes();
        java.lang.annotation.Annotation[][] annotations = method.getParameterAnnotations();
        ProxyParam[] params = new ProxyParam[annotations.length];
        for (int i = 0; i < annotations.length; i++) {
            for (java.lang.annotation.Annotation a : annotations[i]) {
                if (a instanceof com.melverio.router.annotations.RouterParam) {
                    params[i] = new ProxyParam(((com.melverio.router.annotations.RouterParam) a).value(), types[i]);
                }
            }
        }
        return params;
    }
}
