/*
 * Exposes the ivExit and tvVersion views of the fragment_upgrade layout as public fields and
 * provides the static ways to get a binding. The inflate overloads inflate the layout with the
 * default binding component, and bind wraps an existing view of that layout. Either way the base
 * class builds a concrete subclass, which passes the two views into the protected constructor.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priretia.main.R;

/**
 * View holder for R.layout.fragment_upgrade.
 */
public abstract class FragmentUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final AppCompatTextView tvVersion;

  protected FragmentUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivExit, AppCompatTextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExit = ivExit;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentUpgradeBinding>inflateInternal(inflater, R.layout.fragment_upgrade, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attachToRoot, so the returned root view has no parent.
    return inflate(inflater, null, false);
  }

  public static FragmentUpgradeBinding bind(@NonNull View view) {
    return (FragmentUpgradeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_upgrade);
  }
}
