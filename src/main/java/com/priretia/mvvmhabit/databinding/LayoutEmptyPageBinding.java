/*
 * Inflates layout_empty_page into a required parent and returns its binding; the protected
 * constructor only forwards to ViewDataBinding.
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
 * View holder for R.layout.layout_empty_page.
 */
public abstract class LayoutEmptyPageBinding extends ViewDataBinding {
  protected LayoutEmptyPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutEmptyPageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
    // The parent cannot be null and attachToRoot is fixed to true, so the inflated views always
    // join that parent; this is the class's only static factory.
    return ViewDataBinding.<LayoutEmptyPageBinding>inflateInternal(inflater, R.layout.layout_empty_page, root, true, DataBindingUtil.getDefaultComponent());
  }
}
