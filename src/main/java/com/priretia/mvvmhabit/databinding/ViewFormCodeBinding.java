/*
 * Base for the view_form_code binding. It holds the layout's EditText and offers three ways to get
 * a binding: inflating the layout with or without a parent, or binding a view already inflated
 * from it. Each of them goes through the app's default binding component.
 */
package com.priretia.mvvmhabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priretia.mvvmhabit.R;

/**
 * View holder for R.layout.view_form_code.
 */
public abstract class ViewFormCodeBinding extends ViewDataBinding {
  /**
   * The EditText with id et_code, handed in by the subclass from the views it mapped.
   */
  @NonNull
  public final AppCompatEditText etCode;

  protected ViewFormCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText etCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
  }

  @NonNull
  public static ViewFormCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewFormCodeBinding>inflateInternal(inflater, R.layout.view_form_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFormCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  public static ViewFormCodeBinding bind(@NonNull View view) {
    // view must be the root of a view_form_code layout for the cast to this type to hold.
    return (ViewFormCodeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_form_code);
  }
}
