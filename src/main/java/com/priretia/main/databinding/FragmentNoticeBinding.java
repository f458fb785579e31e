/*
 * Gives access to the notice layout's two views with ids, an ImageView and an AppCompatTextView,
 * through final fields. Its static factories inflate or bind that layout through the data binding
 * library. The class is abstract, so the binding they return is always one of its concrete
 * subclasses.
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
 * View holder for R.layout.fragment_notice.
 */
public abstract class FragmentNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final AppCompatTextView tvNotice;

  /**
   * Subclasses pass the views they found while mapping the layout. _localFieldCount is the number
   * of observed fields; every notice implementation here passes zero.
   */
  protected FragmentNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivExit, AppCompatTextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExit = ivExit;
    this.tvNotice = tvNotice;
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentNoticeBinding>inflateInternal(inflater, R.layout.fragment_notice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the parent is null and attachToRoot is false, so the caller must add the
    // returned root view itself.
    return inflate(inflater, null, false);
  }

  public static FragmentNoticeBinding bind(@NonNull View view) {
    // Binds an existing fragment_notice root with the default component and casts the library's
    // ViewDataBinding result to this type.
    return (FragmentNoticeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_notice);
  }
}
