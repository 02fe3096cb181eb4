/*
 * Keeps a process-wide registry of components that are created from their class names by
 * reflection and driven through IApplicationLike. registerComponent starts each named class at
 * most once, and unregisterComponent stops it and drops it. Both methods are static and work on
 * the static components map, so neither needs the Router instance.
 */
package com.talvonia.componentservie;

import android.text.TextUtils;

import java.util.HashMap;

public class Router {
    private static volatile Router instance; //利用单例
    private HashMap<String, Object> services = new HashMap<>();//服务集合
    /**
     * Keyed by fully qualified class name; an entry exists only after its onCreate returned
     * normally.
     */
    private static HashMap<String, IApplicationLike> components = new HashMap<>();//组件的集合

    private Router() {
    }

    public static Router getInstance() {
        if (instance == null) {
            synchronized (Router.class) {
                if (instance == null) {
                    instance = new Router();
                }
            }
        }
        return instance;
    }

    public static void registerComponent(String fullClassName) {
        if (TextUtils.isEmpty(fullClassName)) {
            return;
        }

        if (components.keySet().contains(fullClassName)) {
            return;
        }

        try {
            Class clazz = Class.forName(fullClassName);
            // The class needs an accessible no-argument constructor and must implement
            // IApplicationLike; otherwise the exception is printed and nothing is stored.
            IApplicationLike o = (IApplicationLike) clazz.newInstance();
            o.onCreate();
            // Stored after onCreate, so a component whose onCreate throws is not recorded and can
            // be registered again.
            components.put(fullClassName, o);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void unregisterComponent(String fullClassName) {
        if (TextUtils.isEmpty(fullClassName)) {
            return;
        }

        if(components.keySet().contains(fullClassName)){
            components.get(fullClassName).onStop();
            components.remove(fullClassName);
            return;
        }

        // Reached for a name that was never registered: a fresh instance is built only to receive
        // onStop, and the remove finds nothing.
        try {
            Class clazz = Class.forName(fullClassName);
            IApplicationLike o = (IApplicationLike) clazz.newInstance();
            o.onStop();
            components.remove(fullClassName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
