/*
 * Exposes the three views of the fragment_switch_account layout as public fields, together with
 * the static ways to get a binding. The inflate overloads inflate the layout with the default
 * binding component, and bind wraps an existing view of that layout. Either way the base class
 * builds a concrete subclass, whose constructor hands ivExit, rvAccounts and tvOtherAccount to the
 * protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import com.priretia.main.R;

/**
 * View holder for R.layout.fragment_switch_account.
 */
public abstract class FragmentSwitchAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final RecyclerView rvAccounts;

  @NonNull
  public final AppCompatTextView tvOtherAccount;

  /**
   * Each view is stored once in a final field, and the local field count goes to the base class
   * unchanged.
   */
  protected FragmentSwitchAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivExit, RecyclerView rvAccounts, AppCompatTextView tvOtherAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExit = ivExit;
    this.rvAccounts = rvAccounts;
    this.tvOtherAccount = tvOtherAccount;
  }

  @NonNull
  public static FragmentSwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentSwitchAccountBinding>inflateInternal(inflater, R.layout.fragment_switch_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the returned root view has no parent.
    return inflate(inflater, null, false);
  }

  public static FragmentSwitchAccountBinding bind(@NonNull View view) {
    return (FragmentSwitchAccountBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_switch_account);
  }
}
