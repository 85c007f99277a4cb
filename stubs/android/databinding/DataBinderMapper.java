package android.databinding;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the data binding 3.x runtime's DataBinderMapper (only 1.3.1 is served): what each
 * module's DataBinderMapperImpl implements to make the bindings of its layouts, with the mappers
 * of the modules it depends on. The served 1.3.1 ViewDataBinding reads the app's minimum SDK here.
 */
public abstract class DataBinderMapper {

    /** The manifest's minSdkVersion. */
    static final int TARGET_MIN_SDK = 19;

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    public abstract List<DataBinderMapper> collectDependencies();
}
