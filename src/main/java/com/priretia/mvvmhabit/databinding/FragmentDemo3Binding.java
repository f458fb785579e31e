/*
 * Gives static ways to get the binding for fragment_demo_3: inflate it fresh, with or without a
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
 * View holder for R.layout.fragment_demo_3.
 */
public abstract class FragmentDemo3Binding extends ViewDataBinding {
  protected FragmentDemo3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDemo3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default binding component, which is null unless one has been set.
    return ViewDataBinding.<FragmentDemo3Binding>inflateInternal(inflater, R.layout.fragment_demo_3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDemo3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add the returned root view to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static FragmentDemo3Binding bind(@NonNull View view) {
    // The view must come from fragment_demo_3; the result is cast to this type.
    return (FragmentDemo3Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_demo_3);
  }
}
