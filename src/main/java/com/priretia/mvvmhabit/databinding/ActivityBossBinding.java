/*
 * Gives typed access to the activity_boss layout. The static methods either inflate the layout or
 * attach to a view already inflated from it, always through DataBindingUtil's default component,
 * and ActivityBossBindingImpl supplies the binding itself.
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
 * View holder for R.layout.activity_boss.
 */
public abstract class ActivityBossBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0.
   */
  protected ActivityBossBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityBossBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityBossBinding>inflateInternal(inflater, R.layout.activity_boss, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBossBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to one.
    return inflate(inflater, null, false);
  }

  public static ActivityBossBinding bind(@NonNull View view) {
    return (ActivityBossBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_boss);
  }
}
