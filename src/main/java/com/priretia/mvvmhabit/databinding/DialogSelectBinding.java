/*
 * Gives typed access to the dialog_select layout. The inflate overloads create the view tree and
 * bind wraps an existing one, each through DataBindingUtil's default component.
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
 * View holder for R.layout.dialog_select.
 */
public abstract class DialogSelectBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed fields the concrete binding tracks.
   */
  protected DialogSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogSelectBinding>inflateInternal(inflater, R.layout.dialog_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null root and false, the view is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static DialogSelectBinding bind(@NonNull View view) {
    // The view must be the root inflated from dialog_select; the result is cast to this type.
    return (DialogSelectBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_select);
  }
}
