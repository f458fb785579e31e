/*
 * Abstract binding for the activity_login layout, with each view that has an id exposed as a
 * public final field. A concrete subclass constructor sets each field once from the views it
 * finds. Callers get an instance through the static inflate or bind factories, which hand the
 * layout id to ViewDataBinding and let the data-binding mapper build the subclass that matches the
 * layout variant actually inflated. The overloads without a component pass DataBindingUtil's
 * default component, so the deprecated component overloads do the real work.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;
import com.priretia.mvvmhabit.view.WindowInsetsFrameLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final BLConstraintLayout blllAccount;

  @NonNull
  public final AppCompatTextView changeEnv;

  @NonNull
  public final WindowInsetsFrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView ivAccount;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final ConstraintLayout llLoading;

  @NonNull
  public final AppCompatTextView tvLan;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvLoading;

  @NonNull
  public final AppCompatTextView tvLoadingLine;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvOtherAccount;

  @NonNull
  public final AppCompatTextView tvPhoneNum;

  @NonNull
  public final BLTextView tvUid;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ImageView welcome;

  /**
   * _localFieldCount is the number of observable objects the subclass watches. The view arguments
   * come in alphabetical field order and are stored unchanged, so a subclass must pass them in
   * exactly this order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLConstraintLayout blllAccount, AppCompatTextView changeEnv,
      WindowInsetsFrameLayout frameLayout, AppCompatImageView ivAccount,
      AppCompatImageView ivLoading, ImageView ivLogo, ImageView ivNotice,
      ConstraintLayout layoutContent, ConstraintLayout layoutParent, ConstraintLayout llLoading,
      AppCompatTextView tvLan, AppCompatTextView tvLeft, AppCompatTextView tvLoading,
      AppCompatTextView tvLoadingLine, AppCompatTextView tvLogin, AppCompatTextView tvLogout,
      AppCompatTextView tvOtherAccount, AppCompatTextView tvPhoneNum, BLTextView tvUid,
      TextView tvVersion, ImageView welcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blllAccount = blllAccount;
    this.changeEnv = changeEnv;
    this.frameLayout = frameLayout;
    this.ivAccount = ivAccount;
    this.ivLoading = ivLoading;
    this.ivLogo = ivLogo;
    this.ivNotice = ivNotice;
    this.layoutContent = layoutContent;
    this.layoutParent = layoutParent;
    this.llLoading = llLoading;
    this.tvLan = tvLan;
    this.tvLeft = tvLeft;
    this.tvLoading = tvLoading;
    this.tvLoadingLine = tvLoadingLine;
    this.tvLogin = tvLogin;
    this.tvLogout = tvLogout;
    this.tvOtherAccount = tvOtherAccount;
    this.tvPhoneNum = tvPhoneNum;
    this.tvUid = tvUid;
    this.tvVersion = tvVersion;
    this.welcome = welcome;
  }

  /**
   * Inflates activity_login using root as the source of layout params; the new view is added to
   * root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which returns the binding registered for
    // the inflated layout; the type argument only types the result.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view comes back detached and without parent-derived
   * layout params.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parented overload with root null and attachToRoot false.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_login, using the default component.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding to build for the view; the cast holds because
    // the mapper returns an ActivityLoginBinding subclass for that id.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
