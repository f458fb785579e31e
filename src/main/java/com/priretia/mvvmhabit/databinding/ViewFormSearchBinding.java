/*
 * Base for the view_form_search binding, a layout with no views exposed by id. It gives three
 * entry points: inflate the layout with or without a parent, or bind a view already inflated from
 * it. All three use the default binding component.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priretia.mvvmhabit.R;

/**
 * View holder for R.layout.view_form_search.
 */
public abstract class ViewFormSearchBinding extends ViewDataBinding {
  protected ViewFormSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewFormSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot only matters when root is not null.
    return ViewDataBinding.<ViewFormSearchBinding>inflateInternal(inflater, R.layout.view_form_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFormSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  public static ViewFormSearchBinding bind(@NonNull View view) {
    return (ViewFormSearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_form_search);
  }
}
