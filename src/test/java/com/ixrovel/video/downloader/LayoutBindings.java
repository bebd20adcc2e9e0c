package com.ixrovel.video.downloader;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Inflates a layout as the app does: through its binding class (res/layout/a_b.xml is bound by
 * AbBinding) when the build has one, through DataBindingUtil when it is a data-binding layout that
 * another binding class serves, else through LayoutInflater. Failures of the inflation are thrown.
 */
public final class LayoutBindings {
    /**
     * DataBindingUtil binds through the app's mapper. While that file was still on the excluded list
     * (it names binding classes and module mappers not in the build yet), data-binding layouts are
     * inflated through LayoutInflater, so their view classes are still checked.
     */
    static final boolean APP_MAPPER_IN_BUILD = exists("com.ixrovel.video.downloader.DataBinderMapperImpl");

    /**
     * Built once, on first use, in the synchronized bindings().
     */
    private static Map<String, String> sBindings;

    private LayoutBindings() {
    }

    public static void inflate(LayoutInflater inflater, ViewGroup parent, String name, int id) throws Throwable {
        // Read relative to the working directory, which must be the module directory.
        String xml = new String(Files.readAllBytes(new File("src/main/res/layout", name + ".xml").toPath()));
        // A merge layout needs a parent and must attach to it. That is why merge is passed as
        // attachToRoot below.
        boolean merge = xml.contains("<merge");
        String binding = bindings().get(className(name));
        // A data-binding layout is known by its root tag "layout/<name>_0", or by a binding class
        // that extends ViewDataBinding.
        boolean dataBinding = xml.contains("android:tag=\"layout/" + name + "_0\"")
                || binding != null && ViewDataBinding.class.isAssignableFrom(Class.forName(binding));
        Object result;
        try {
            // Order matters. Data-binding layouts without a mapper that binds them use plain
            // inflation before any binding class is tried.
            if (dataBinding && (!APP_MAPPER_IN_BUILD || !mapped(name))) {
                result = inflater.inflate(id, parent, merge);
            } else if (binding != null && merge) {
                // A merge binding's inflate takes (inflater, parent) and always attaches.
                result = Class.forName(binding).getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                        .invoke(null, inflater, parent);
            } else if (binding != null && inflateMethod(Class.forName(binding)) != null) {
                Method inflate = inflateMethod(Class.forName(binding));
                // The three-argument form is called with attach false. The one-argument form takes
                // only the inflater.
                result = inflate.getParameterCount() == 3
                        ? inflate.invoke(null, inflater, parent, false) : inflate.invoke(null, inflater);
            } else if (dataBinding) {
                result = DataBindingUtil.inflate(inflater, id, parent, false);
            } else {
                result = inflater.inflate(id, parent, merge);
            }
        } catch (InvocationTargetException e) {
            // Unwrapped, so the test sees the inflation failure itself rather than the reflection
            // wrapper.
            throw e.getCause();
        }
        // A null result, such as DataBindingUtil finding no binding, fails the check.
        if (result == null) {
            throw new AssertionError("no binding for " + name + (binding != null ? " from " + binding : ""));
        }
    }

    /**
     * Whether a mapper in the build binds the layout's tag. A data-binding layout that none binds yet
     * (its BindingImpl is not in the build) is inflated through LayoutInflater, so its view classes
     * are still checked.
     */
    private static boolean mapped(String name) throws Exception {
        DataBinderMapper app = (DataBinderMapper) Class.forName("com.ixrovel.video.downloader.DataBinderMapperImpl")
                .getDeclaredConstructor().newInstance();
        return mapped(app, "layout/" + name + "_0");
    }

    private static boolean mapped(DataBinderMapper mapper, String tag) {
        // getLayoutId gives 0 for a tag this mapper does not know.
        if (mapper.getLayoutId(tag) != 0) {
            return true;
        }
        // Module mappers are searched depth-first through their own dependencies.
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            if (mapped(dependency, tag)) {
                return true;
            }
        }
        return false;
    }

    private static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** The binding's inflate(inflater, parent, attach), else its inflate(inflater), else null (the mapper builds it). */
    private static Method inflateMethod(Class<?> type) {
        for (Method method : type.getMethods()) {
            // Parameter 1 being ViewGroup picks inflate(inflater, parent, attach) over other
            // three-argument forms.
            if (method.getName().equals("inflate") && method.getParameterCount() == 3
                    && method.getParameterTypes()[1] == ViewGroup.class) {
                return method;
            }
        }
        for (Method method : type.getMethods()) {
            if (method.getName().equals("inflate") && method.getParameterCount() == 1) {
                return method;
            }
        }
        return null;
    }

    private static String className(String layout) {
        StringBuilder name = new StringBuilder();
        // "activity_main" gives ActivityMainBinding. Empty parts from doubled underscores are
        // skipped.
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.append("Binding").toString();
    }

    /** Simple name to class name of every top-level *Binding class the build compiled. */
    private static synchronized Map<String, String> bindings() {
        if (sBindings == null) {
            sBindings = new HashMap<>();
            // A missing directory leaves the map empty, because listFiles gives null.
            collect(new File("target/classes"), "");
        }
        return sBindings;
    }

    private static void collect(File dir, String pkg) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                collect(file, pkg + name + ".");
            } else if (name.endsWith("Binding.class") && !name.contains("$")) {
                String simple = name.substring(0, name.length() - ".class".length());
                sBindings.put(simple, pkg + simple);
            }
        }
    }
}
