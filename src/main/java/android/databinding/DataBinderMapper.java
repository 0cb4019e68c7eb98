/*
 * Sends every binding lookup to a single DataBinderMapperImpl after casting the component to
 * unnamed.DataBindingComponent. It also resolves layout ids from root view tags by reflecting over
 * R.layout, and it reports no names for variable ids.
 */
package android.databinding;

import android.view.View;

import com.selledex.doctor.DataBinderMapperImpl;
import com.selledex.doctor.R;

/**
 * The mapper that DataBindingUtil creates by this name. It hands every lookup to the app's
 * DataBinderMapperImpl.
 */
class DataBinderMapper {

    // ViewDataBinding reads the app's minimum SDK here (the manifest's minSdkVersion).
    final static int TARGET_MIN_SDK = 16;

    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Passing a component that is not an unnamed.DataBindingComponent throws
        // ClassCastException here; null passes the cast unchanged.
        return mapper.getDataBinder((unnamed.DataBindingComponent) component, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return mapper.getDataBinder((unnamed.DataBindingComponent) component, views, layoutId);
    }

    // Turns a root tag "layout/<name>_0" into R.layout.<name>; 0 when no such layout exists.
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Strips the prefix and the two-character suffix, so "layout/item_topic_0" becomes
        // "item_topic", and a "_1" tag never reaches this line.
        String name = tag.substring("layout/".length(), tag.length() - 2);
        try {
            // The static int field is read by reflection; a layout that is missing from R.layout
            // falls through to 0.
            return R.layout.class.getField(name).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return 0;
        }
    }

    // The app has no BR class: its bindings use bare variable ids, which have no names.
    public String convertBrIdToString(int id) {
        return null;
    }
}
