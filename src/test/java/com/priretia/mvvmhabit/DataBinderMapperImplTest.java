/*
 * Checks DataBinderMapperImpl for each listed layout: the mapper's key must give the same id as a
 * Resources lookup by name, and inflating that id must give a binding class named after the
 * layout. The expected class name is built by capitalising each underscore-separated part of the
 * layout name and adding BindingImpl.
 */
package com.priretia.mvvmhabit;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void everyLayoutInflatesIntoItsBinding() {
        Context context = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        String[] layouts = {"activity_boss", "activity_demo", "activity_demo_main", "activity_empty", "activity_scan_code",
                "dialog_select", "fragment_base_loading_dialog", "fragment_boss", "fragment_demo", "fragment_demo_2",
                "fragment_demo_3", "layout_empty_page", "layout_empty_view", "layout_head_navigation",
                "layout_navigation_bar", "view_form", "view_form_code", "view_form_search", "view_form_sec"};
        for (String layout : layouts) {
            // The mapper is queried with keys of the form layout/<name>_0.
            int id = mapper.getLayoutId("layout/" + layout + "_0");
            assertEquals(context.getResources().getIdentifier(layout, "layout", context.getPackageName()), id);
            // the two <merge> layouts bind to the views they add to a parent
            boolean merge = layout.equals("layout_empty_page") || layout.equals("layout_navigation_bar");
            // A merge layout has no root of its own, so it is inflated into a parent and attached;
            // every other layout is inflated with no parent.
            ViewDataBinding binding = merge ? DataBindingUtil.inflate(inflater, id, new FrameLayout(context), true)
                    : DataBindingUtil.inflate(inflater, id, null, false);
            StringBuilder name = new StringBuilder();
            // For example, fragment_demo_2 becomes FragmentDemo2 and then
            // FragmentDemo2BindingImpl; a part that starts with a digit keeps it, because
            // toUpperCase leaves digits as they are.
            for (String part : layout.split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name + "BindingImpl", binding.getClass().getSimpleName());
        }
    }
}
