/*
 * Gives typed access to the quick-login layout, which exposes no named views, only its root
 * through getRoot; the static factories inflate R.layout.fragment_login_by_quick or wrap an
 * existing tree of it.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priretia.main.R;

/**
 * View holder for R.layout.fragment_login_by_quick.
 */
public abstract class FragmentLoginByQuickBinding extends ViewDataBinding {
  /**
   * Only forwards to the base class; the subclass supplies the observed local field count.
   */
  protected FragmentLoginByQuickBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentLoginByQuickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentLoginByQuickBinding>inflateInternal(inflater, R.layout.fragment_login_by_quick, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginByQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned tree is detached.
    return inflate(inflater, null, false);
  }

  public static FragmentLoginByQuickBinding bind(@NonNull View view) {
    return (FragmentLoginByQuickBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_login_by_quick);
  }
}
