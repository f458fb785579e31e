/*
 * Gives static ways to get the binding for fragment_boss: inflate it fresh, with or without a
 * parent, or wrap a view already inflated from it. The constructor only forwards to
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
 * View holder for R.layout.fragment_boss.
 */
public abstract class FragmentBossBinding extends ViewDataBinding {
  protected FragmentBossBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentBossBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, null unless one has been set.
    return ViewDataBinding.<FragmentBossBinding>inflateInternal(inflater, R.layout.fragment_boss, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBossBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the returned root view to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static FragmentBossBinding bind(@NonNull View view) {
    // The view must have been inflated from fragment_boss; the result is cast to this type.
    return (FragmentBossBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_boss);
  }
}
