/*
 * Exposes the six views of the fragment_set_pwd layout as public fields and offers the static ways
 * to get a binding for it. The inflate overloads inflate the layout through the data binding base
 * class with the default binding component. The bind method wraps a view that already holds that
 * layout. In each case the base class builds a concrete subclass, which finds the views and passes
 * them to the protected constructor.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priretia.main.R;

/**
 * View holder for R.layout.fragment_set_pwd.
 */
public abstract class FragmentSetPwdBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatEditText etRepwd;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final AppCompatImageView ivEyePwd;

  @NonNull
  public final AppCompatImageView ivEyeRepwd;

  @NonNull
  public final AppCompatTextView tvLogin;

  /**
   * Receives views that a subclass has already found, in the order etPwd, etRepwd, ivExit,
   * ivEyePwd, ivEyeRepwd, tvLogin, and stores each one once in a final field. The local field
   * count goes to the base class unchanged.
   */
  protected FragmentSetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText etPwd, AppCompatEditText etRepwd, ImageView ivExit, AppCompatImageView ivEyePwd, AppCompatImageView ivEyeRepwd, AppCompatTextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPwd = etPwd;
    this.etRepwd = etRepwd;
    this.ivExit = ivExit;
    this.ivEyePwd = ivEyePwd;
    this.ivEyeRepwd = ivEyeRepwd;
    this.tvLogin = tvLogin;
  }

  @NonNull
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentSetPwdBinding>inflateInternal(inflater, R.layout.fragment_set_pwd, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attachToRoot leave the inflated root view without a parent.
    return inflate(inflater, null, false);
  }

  public static FragmentSetPwdBinding bind(@NonNull View view) {
    return (FragmentSetPwdBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_set_pwd);
  }
}
