/*
 * Gives static ways to get the binding for layout_empty_view: inflate it fresh, with or without a
 * parent, or wrap a view already inflated from it. The protected constructor only forwards to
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
 * View holder for R.layout.layout_empty_view.
 */
public abstract class LayoutEmptyViewBinding extends ViewDataBinding {
  protected LayoutEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflation passes DataBindingUtil's default binding component, which is null unless one has
    // been set.
    return ViewDataBinding.<LayoutEmptyViewBinding>inflateInternal(inflater, R.layout.layout_empty_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must put the returned root view into a hierarchy.
    return inflate(inflater, null, false);
  }

  public static LayoutEmptyViewBinding bind(@NonNull View view) {
    // The view must come from layout_empty_view; the library's result is cast to this type.
    return (LayoutEmptyViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_empty_view);
  }
}
