package android.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the data binding 3.x runtime's DataBindingUtil (the served 1.3.1 one needs a
 * generated mapper of the 1.x build; pom.xml keeps it out of target/classes). It inflates a layout
 * and has the mappers make its binding: the app's mapper, {@code <package>.DataBinderMapperImpl},
 * found by name on first use, and every mapper it depends on.
 */
public class DataBindingUtil {

    private static final List<DataBinderMapper> sMappers = new CopyOnWriteArrayList<>();

    private DataBindingUtil() {
    }

    /** The app sets no default component. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean intoParent = parent != null && attachToParent;
        int start = intoParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!intoParent) {
            return bind(bindingComponent, view, layoutId);
        }
        // The layout's views are the children it added to the parent.
        int added = parent.getChildCount() - start;
        if (added == 1) {
            return bind(bindingComponent, parent.getChildAt(start), layoutId);
        }
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(start + i);
        }
        return bind(bindingComponent, views, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        loadMappers(root.getContext());
        for (DataBinderMapper mapper : sMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        loadMappers(roots[0].getContext());
        for (DataBinderMapper mapper : sMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, roots, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    private static synchronized void loadMappers(Context context) {
        if (!sMappers.isEmpty()) {
            return;
        }
        String name = context.getPackageName() + ".DataBinderMapperImpl";
        try {
            addMapper((DataBinderMapper) Class.forName(name).newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no data binder mapper " + name, e);
        }
    }

    private static void addMapper(DataBinderMapper mapper) {
        for (DataBinderMapper known : sMappers) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        sMappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }
}
