package com.lanrovan.android.rn.bridge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The packages, and the single native modules, that every React instance of the host gets.
 */
public class ReactPackageManager {

    private static final List<ReactPackage> sPackages = new ArrayList<>();
    private static final List<Class<? extends NativeModule>> sModules = new ArrayList<>();

    public static synchronized void register(ReactPackage reactPackage) {
        sPackages.add(reactPackage);
    }

    /**
     * A module class with a public constructor that takes the ReactApplicationContext.
     */
    public static synchronized void register(Class<? extends NativeModule> module) {
        sModules.add(module);
    }

    public static synchronized List<ReactPackage> getPackages() {
        List<ReactPackage> packages = new ArrayList<>(sPackages);
        if (!sModules.isEmpty()) {
            packages.add(new ModulePackage(new ArrayList<>(sModules)));
        }
        return packages;
    }

    private static class ModulePackage implements ReactPackage {
        private final List<Class<? extends NativeModule>> mModules;

        ModulePackage(List<Class<? extends NativeModule>> modules) {
            mModules = modules;
        }

        @Override
        public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
            List<NativeModule> modules = new ArrayList<>();
            for (Class<? extends NativeModule> module : mModules) {
                try {
                    modules.add(module.getConstructor(ReactApplicationContext.class).newInstance(reactContext));
                } catch (Exception e) {
                    throw new IllegalStateException("cannot create native module " + module.getName(), e);
                }
            }
            return modules;
        }

        @Override
        public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
            return Collections.emptyList();
        }
    }
}
