/*
 * Gives typed access to the activity_demo_main layout. The inflate overloads create the view tree
 * and bind wraps a view already inflated from it, all through DataBindingUtil's default component.
 * ActivityDemoMainBindingImpl provides the concrete binding.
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
 * View holder for R.layout.activity_demo_main.
 */
public abstract class ActivityDemoMainBinding extends ViewDataBinding {
  /**
   * _localFieldCount counts the observed fields; ActivityDemoMainBindingImpl passes 0.
   */
  protected ActivityDemoMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityDemoMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityDemoMainBinding>inflateInternal(inflater, R.layout.activity_demo_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDemoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDemoMainBinding bind(@NonNull View view) {
    // The view must be the root inflated from activity_demo_main; the result is cast to this type.
    return (ActivityDemoMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_demo_main);
  }
}
