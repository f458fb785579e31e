/*
 * Maps this module's layout resources and root-view tags to the binding classes that wrap inflated
 * views. getDataBinder turns an R.layout id into a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag string before building the matching
 * binding, and it returns null for ids it does not hold. getLayoutId does the reverse lookup, from
 * a tag string to the R.layout id, and convertBrIdToString turns a numeric binding-variable id
 * into its name. collectDependencies hands back fresh mapper instances from the libraries in use,
 * so the binding framework can consult them as well. All lookup tables are static and are filled
 * once, when their class initializes.
 */
package com.priretia.mvvmhabit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priretia.mvvmhabit.databinding.ActivityBossBindingImpl;
import com.priretia.mvvmhabit.databinding.ActivityDemoBindingImpl;
import com.priretia.mvvmhabit.databinding.ActivityDemoMainBindingImpl;
import com.priretia.mvvmhabit.databinding.ActivityEmptyBindingImpl;
import com.priretia.mvvmhabit.databinding.ActivityScanCodeBindingImpl;
import com.priretia.mvvmhabit.databinding.DialogSelectBindingImpl;
import com.priretia.mvvmhabit.databinding.FragmentBaseLoadingDialogBindingImpl;
import com.priretia.mvvmhabit.databinding.FragmentBossBindingImpl;
import com.priretia.mvvmhabit.databinding.FragmentDemo2BindingImpl;
import com.priretia.mvvmhabit.databinding.FragmentDemo3BindingImpl;
import com.priretia.mvvmhabit.databinding.FragmentDemoBindingImpl;
import com.priretia.mvvmhabit.databinding.LayoutEmptyPageBindingImpl;
import com.priretia.mvvmhabit.databinding.LayoutEmptyViewBindingImpl;
import com.priretia.mvvmhabit.databinding.LayoutHeadNavigationBindingImpl;
import com.priretia.mvvmhabit.databinding.LayoutNavigationBarBindingImpl;
import com.priretia.mvvmhabit.databinding.ViewFormBindingImpl;
import com.priretia.mvvmhabit.databinding.ViewFormCodeBindingImpl;
import com.priretia.mvvmhabit.databinding.ViewFormSearchBindingImpl;
import com.priretia.mvvmhabit.databinding.ViewFormSecBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance reads the same static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 19 and never use 0, because SparseIntArray.get returns 0 for a
   * missing key; getDataBinder reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYBOSS = 1;

  private static final int LAYOUT_ACTIVITYDEMO = 2;

  private static final int LAYOUT_ACTIVITYDEMOMAIN = 3;

  private static final int LAYOUT_ACTIVITYEMPTY = 4;

  private static final int LAYOUT_ACTIVITYSCANCODE = 5;

  private static final int LAYOUT_DIALOGSELECT = 6;

  private static final int LAYOUT_FRAGMENTBASELOADINGDIALOG = 7;

  private static final int LAYOUT_FRAGMENTBOSS = 8;

  private static final int LAYOUT_FRAGMENTDEMO = 9;

  private static final int LAYOUT_FRAGMENTDEMO2 = 10;

  private static final int LAYOUT_FRAGMENTDEMO3 = 11;

  private static final int LAYOUT_LAYOUTEMPTYPAGE = 12;

  private static final int LAYOUT_LAYOUTEMPTYVIEW = 13;

  private static final int LAYOUT_LAYOUTHEADNAVIGATION = 14;

  private static final int LAYOUT_LAYOUTNAVIGATIONBAR = 15;

  private static final int LAYOUT_VIEWFORM = 16;

  private static final int LAYOUT_VIEWFORMCODE = 17;

  private static final int LAYOUT_VIEWFORMSEARCH = 18;

  private static final int LAYOUT_VIEWFORMSEC = 19;

  /**
   * Keys are R.layout resource ids and values are the local indices above. The capacity of 19
   * equals the number of layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // The order of these puts does not matter. Adding a layout needs four things to stay in step:
    // a constant, a put here, a switch case in getDataBinder, and a tag entry in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_boss, LAYOUT_ACTIVITYBOSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_demo, LAYOUT_ACTIVITYDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_demo_main, LAYOUT_ACTIVITYDEMOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_empty, LAYOUT_ACTIVITYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_code, LAYOUT_ACTIVITYSCANCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select, LAYOUT_DIALOGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_loading_dialog, LAYOUT_FRAGMENTBASELOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_boss, LAYOUT_FRAGMENTBOSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_demo, LAYOUT_FRAGMENTDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_demo_2, LAYOUT_FRAGMENTDEMO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_demo_3, LAYOUT_FRAGMENTDEMO3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_page, LAYOUT_LAYOUTEMPTYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_view, LAYOUT_LAYOUTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_head_navigation, LAYOUT_LAYOUTHEADNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_navigation_bar, LAYOUT_LAYOUTNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_form, LAYOUT_VIEWFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_form_code, LAYOUT_VIEWFORMCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_form_search, LAYOUT_VIEWFORMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_form_sec, LAYOUT_VIEWFORMSEC);
  }

  /**
   * Builds the binding for one inflated root view, or returns null when layoutId is not one of
   * this module's layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_boss gives 1 and R.layout.fragment_demo_3 gives 11. An id
    // from another module gives 0, skips the whole block and yields null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag records which layout and variant it came from. A missing tag is
      // treated as an error, not as "unknown", so it throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact string "layout/<name>_0". Any other tag, such as one from
      // a different layout variant, throws an IllegalArgumentException that names the layout and
      // the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOSS: {
          if("layout/activity_boss_0".equals(tag)) {
            return new ActivityBossBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_boss is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEMO: {
          if("layout/activity_demo_0".equals(tag)) {
            return new ActivityDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEMOMAIN: {
          if("layout/activity_demo_main_0".equals(tag)) {
            return new ActivityDemoMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_demo_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPTY: {
          if("layout/activity_empty_0".equals(tag)) {
            return new ActivityEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANCODE: {
          if("layout/activity_scan_code_0".equals(tag)) {
            return new ActivityScanCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECT: {
          if("layout/dialog_select_0".equals(tag)) {
            return new DialogSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASELOADINGDIALOG: {
          if("layout/fragment_base_loading_dialog_0".equals(tag)) {
            return new FragmentBaseLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOSS: {
          if("layout/fragment_boss_0".equals(tag)) {
            return new FragmentBossBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_boss is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEMO: {
          if("layout/fragment_demo_0".equals(tag)) {
            return new FragmentDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEMO2: {
          if("layout/fragment_demo_2_0".equals(tag)) {
            return new FragmentDemo2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_demo_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEMO3: {
          if("layout/fragment_demo_3_0".equals(tag)) {
            return new FragmentDemo3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_demo_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYPAGE: {
          if("layout/layout_empty_page_0".equals(tag)) {
            // The constructors for layout_empty_page and layout_navigation_bar take a View array,
            // so the single root is wrapped in a one-element array. These two layouts are also the
            // only ones handled by the array overload below.
            return new LayoutEmptyPageBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_empty_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYVIEW: {
          if("layout/layout_empty_view_0".equals(tag)) {
            return new LayoutEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEADNAVIGATION: {
          if("layout/layout_head_navigation_0".equals(tag)) {
            return new LayoutHeadNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_head_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNAVIGATIONBAR: {
          if("layout/layout_navigation_bar_0".equals(tag)) {
            return new LayoutNavigationBarBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFORM: {
          if("layout/view_form_0".equals(tag)) {
            return new ViewFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_form is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFORMCODE: {
          if("layout/view_form_code_0".equals(tag)) {
            return new ViewFormCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_form_code is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFORMSEARCH: {
          if("layout/view_form_search_0".equals(tag)) {
            return new ViewFormSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_form_search is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFORMSEC: {
          if("layout/view_form_sec_0".equals(tag)) {
            return new ViewFormSecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_form_sec is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is absent from the lookup table, since every switch case either
    // returns or throws.
    return null;
  }

  /**
   * Builds a binding from several root views and uses the first view's tag to check the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] read below always has
    // an element.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags on the other views are not checked here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only two layouts have cases here. Any other known layout, such as activity_boss with index
      // 1, matches no case and ends at the null return below instead of throwing.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTEMPTYPAGE: {
          if("layout/layout_empty_page_0".equals(tag)) {
            return new LayoutEmptyPageBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_empty_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNAVIGATIONBAR: {
          if("layout/layout_navigation_bar_0".equals(tag)) {
            return new LayoutNavigationBarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_navigation_bar is invalid. Received: " + tag);
        }
      }
    }
    // Also reached for ids that are missing from the lookup table.
    return null;
  }

  /**
   * Converts a root-view tag back into the R.layout id and returns 0 when there is no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is read, which keeps the null key away from the HashMap
    // lookup.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/view_form_0" yields R.layout.view_form. An unknown tag gets null from
    // the map, and the next line turns that into 0 instead of unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding-variable id, or null for an id not in the table, because
   * SparseArray.get returns null for missing keys. For example, 3 gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Creates a new list and new mapper instances on every call. The capacity of 5 equals the number
   * of mappers added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so its table is built only when the class is first used, which happens in
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 maps to "_all". Ids 1 to 3 are the named variables used by these layouts.
      sKeys.put(0, "_all");
      sKeys.put(1, "dataModel");
      sKeys.put(2, "uidShowContent");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Holder for the inverse of the tag checks in getDataBinder. Its keys are the same
   * "layout/<name>_0" strings and its values are R.layout ids, and it initializes on the first
   * getLayoutId call that gets a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Each entry here must use the same tag string as the matching switch case. Otherwise
      // getLayoutId and getDataBinder would disagree about the same view.
      sKeys.put("layout/activity_boss_0", R.layout.activity_boss);
      sKeys.put("layout/activity_demo_0", R.layout.activity_demo);
      sKeys.put("layout/activity_demo_main_0", R.layout.activity_demo_main);
      sKeys.put("layout/activity_empty_0", R.layout.activity_empty);
      sKeys.put("layout/activity_scan_code_0", R.layout.activity_scan_code);
      sKeys.put("layout/dialog_select_0", R.layout.dialog_select);
      sKeys.put("layout/fragment_base_loading_dialog_0", R.layout.fragment_base_loading_dialog);
      sKeys.put("layout/fragment_boss_0", R.layout.fragment_boss);
      sKeys.put("layout/fragment_demo_0", R.layout.fragment_demo);
      sKeys.put("layout/fragment_demo_2_0", R.layout.fragment_demo_2);
      sKeys.put("layout/fragment_demo_3_0", R.layout.fragment_demo_3);
      sKeys.put("layout/layout_empty_page_0", R.layout.layout_empty_page);
      sKeys.put("layout/layout_empty_view_0", R.layout.layout_empty_view);
      sKeys.put("layout/layout_head_navigation_0", R.layout.layout_head_navigation);
      sKeys.put("layout/layout_navigation_bar_0", R.layout.layout_navigation_bar);
      sKeys.put("layout/view_form_0", R.layout.view_form);
      sKeys.put("layout/view_form_code_0", R.layout.view_form_code);
      sKeys.put("layout/view_form_search_0", R.layout.view_form_search);
      sKeys.put("layout/view_form_sec_0", R.layout.view_form_sec);
    }
  }
}
