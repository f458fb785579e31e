/*
 * Gives static ways to get the binding for fragment_base_loading_dialog: inflate it fresh, with or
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
 * View holder for R.layout.fragment_base_loading_dialog.
 */
public abstract class FragmentBaseLoadingDialogBinding extends ViewDataBinding {
  protected FragmentBaseLoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentBaseLoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflation uses the process-wide default binding component, which is null unless one has been
    // set through DataBindingUtil.
    return ViewDataBinding.<FragmentBaseLoadingDialogBinding>inflateInternal(inflater, R.layout.fragment_base_loading_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBaseLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add the returned root view to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  public static FragmentBaseLoadingDialogBinding bind(@NonNull View view) {
    // The view must come from this layout; the library's result is cast to this type.
    return (FragmentBaseLoadingDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_base_loading_dialog);
  }
}
