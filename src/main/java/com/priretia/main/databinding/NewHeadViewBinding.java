/*
 * Typed entry points for the head view layout: inflate builds it from scratch, optionally under a
 * parent, and bind wraps an existing view of that layout. Both use the default binding component.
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
 * View holder for R.layout.new_head_view.
 */
public abstract class NewHeadViewBinding extends ViewDataBinding {
  protected NewHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NewHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<NewHeadViewBinding>inflateInternal(inflater, R.layout.new_head_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as passing no parent and false, which leaves attachment to the caller.
    return inflate(inflater, null, false);
  }

  public static NewHeadViewBinding bind(@NonNull View view) {
    // Casts whatever binding the base lookup creates for this layout id.
    return (NewHeadViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.new_head_view);
  }
}
