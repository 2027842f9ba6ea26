/*
 * Keeps one process-wide registry of ComponentModule instances keyed by class name, creating each
 * by reflection the first time its name is seen. initModules reads the default class names from a
 * string-array resource and runs attachBaseContext on each one. A later callOnCreate with the same
 * name reuses the cached instance, so one object receives both calls. All state is static, and
 * every reflection or module failure is printed and swallowed.
 */
package com.evridex.component.lifecycle;

import android.app.Application;
import android.text.TextUtils;

import com.evridex.component.R;

import java.util.HashMap;

/**
 * Supply external entries for accessing {@link ComponentModule}
 */
public class ModuleManager {
    /**
     * Created on the first getInstance call, without locking.
     */
    private static ModuleManager instance;
    /**
     * Maps a class name to its single cached module instance. A name whose class does not
     * implement ComponentModule is never stored, so it is reflected again on every call.
     */
    private static HashMap<String, ComponentModule> modules;
    /**
     * Default module class names, read once from the resource and then kept for the life of the
     * process.
     */
    private static String[] moduleNames;

    private ModuleManager() {
        if (modules == null) {
            modules = new HashMap<>();
        }
    }

    public static ModuleManager getInstance() {
        if (instance == null) {
            instance = new ModuleManager();
        }

        return instance;
    }

    /**
     * Looks up or reflectively creates the module for the class name, then calls onCreate. A
     * missing class, a class with no public no-arg constructor, or an exception thrown by onCreate
     * is printed and ignored.
     */
    public void callOnCreate(String moduleClassName, Application application) {
        try {
            if (modules == null) {
                modules = new HashMap<>();
            }

            ComponentModule componentModule = modules.get(moduleClassName);
            if (componentModule == null) {
                Object object = Class.forName(moduleClassName).newInstance();
                if (object instanceof ComponentModule) {
                    componentModule = (ComponentModule) object;
                    modules.put(moduleClassName, componentModule);
                }
            }

            if (componentModule != null)
                componentModule.onCreate(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void callAttachBaseContext(String moduleClassName, Application application) {
        try {
            if (modules == null) {
                modules = new HashMap<>();
            }

            ComponentModule componentModule = modules.get(moduleClassName);
            if (componentModule == null) {
                Object object = Class.forName(moduleClassName).newInstance();
                if (object instanceof ComponentModule) {
                    componentModule = (ComponentModule) object;
                    modules.put(moduleClassName, componentModule);
                }
            }

            if (componentModule != null)
                componentModule.attachBaseContext(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first Application passed here is used; later calls keep the cached array.
     */
    private void loadDefaultModules(Application context) {
        if (moduleNames == null) {
            moduleNames = context.getResources().getStringArray(R.array.defaultModule);
        }
    }

    /**
     * Null or empty arrays and empty names are skipped. Each other name goes through
     * callAttachBaseContext, which also caches the instance, so a duplicate name calls
     * attachBaseContext twice on the same object.
     */
    public void loadModules(String[] targetModuleNames, Application context) { 
        if (modules == null) {
            modules = new HashMap<>();
        }

        if (targetModuleNames != null && targetModuleNames.length > 0) {
            for (String name : targetModuleNames) {
                if (!TextUtils.isEmpty(name)) {
                    callAttachBaseContext(name, context);
                }
            }
        }
    }

    /**
     * Example: if the resource lists two class names, both are instantiated and attached here;
     * calling this twice attaches both twice.
     */
    public void initModules(Application context) {
        loadDefaultModules(context);
        loadModules(moduleNames, context);
    }

    /**
     * Called from Application.attachBaseContext: attaches the default modules.
     */
    public void attach(Application application) {
        initModules(application);
    }

    /**
     * Called from Application.onCreate for a module class name: creates (or reuses) the module
     * and runs its onCreate.
     */
    public void register(String moduleClassName, Application application) {
        callOnCreate(moduleClassName, application);
    }

    /**
     * Returns only instances already cached by an earlier attach or create call. It never
     * instantiates, so it returns null for a module that has not been loaded yet.
     */
    public ComponentModule getModule(String key) {
        ComponentModule result = null;
        if (modules != null && !TextUtils.isEmpty(key)) {
            ComponentModule module = modules.get(key);
            if (module != null) {
                result = module;
            }
        }
        return result;
    }
}
