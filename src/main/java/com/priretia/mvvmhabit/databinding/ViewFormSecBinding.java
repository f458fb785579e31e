/*
 * Base for the view_form_sec binding, which exposes no child views. It lets a caller inflate the
 * layout, with or without a parent, or bind a view already inflated from it. All three go through
 * the default binding component.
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
 * View holder for R.layout.view_form_sec.
 */
public abstract class ViewFormSecBinding extends ViewDataBinding {
  protected ViewFormSecBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewFormSecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout id tells data binding which generated binding to build for the inflated view.
    return ViewDataBinding.<ViewFormSecBinding>inflateInternal(inflater, R.layout.view_form_sec, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFormSecBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root is not attached and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  public static ViewFormSecBinding bind(@NonNull View view) {
    // The cast holds only if view is the root of a view_form_sec layout.
    return (ViewFormSecBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_form_sec);
  }
}
