/*
 * Gives static ways to get the binding for layout_head_navigation: inflate it fresh, with or
 * without a parent, or wrap a view already inflated from it. The protected constructor only
 * forwards to ViewDataBinding.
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
 * View holder for R.layout.layout_head_navigation.
 */
public abstract class LayoutHeadNavigationBinding extends ViewDataBinding {
  protected LayoutHeadNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutHeadNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, which is null unless one has been
    // set.
    return ViewDataBinding.<LayoutHeadNavigationBinding>inflateInternal(inflater, R.layout.layout_head_navigation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHeadNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root view is not in any hierarchy until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  public static LayoutHeadNavigationBinding bind(@NonNull View view) {
    // The view must have been inflated from layout_head_navigation; the result is cast to this
    // type.
    return (LayoutHeadNavigationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_head_navigation);
  }
}
