/*
 * Gives static ways to get the binding for view_form: inflate it fresh, with or without a parent,
 * or wrap a view already inflated from it. The protected constructor only forwards to
 * ViewDataBinding.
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
 * View holder for R.layout.view_form.
 */
public abstract class ViewFormBinding extends ViewDataBinding {
  protected ViewFormBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default binding component, which is null unless one has been set.
    return ViewDataBinding.<ViewFormBinding>inflateInternal(inflater, R.layout.view_form, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root view to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static ViewFormBinding bind(@NonNull View view) {
    // The view must come from view_form; the library's result is cast to this type.
    return (ViewFormBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_form);
  }
}
