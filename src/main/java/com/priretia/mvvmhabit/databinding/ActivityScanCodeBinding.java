/*
 * Gives typed access to the activity_scan_code layout. Both inflate overloads and bind use
 * DataBindingUtil's default component, and ActivityScanCodeBindingImpl is the concrete binding
 * returned.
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
 * View holder for R.layout.activity_scan_code.
 */
public abstract class ActivityScanCodeBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many fields are observed; ActivityScanCodeBindingImpl passes 0.
   */
  protected ActivityScanCodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityScanCodeBinding>inflateInternal(inflater, R.layout.activity_scan_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityScanCodeBinding bind(@NonNull View view) {
    // The view must be the root inflated from activity_scan_code; the result is cast to this type.
    return (ActivityScanCodeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_scan_code);
  }
}
