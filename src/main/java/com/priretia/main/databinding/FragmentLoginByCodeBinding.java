/*
 * Abstract binding for the fragment_login_by_code layout, with its 27 id-bearing views exposed as
 * public final fields. A concrete subclass sets each field once through the protected constructor.
 * The static inflate and bind factories pass R.layout.fragment_login_by_code to ViewDataBinding,
 * whose data-binding mapper builds the matching subclass. FragmentLoginByCodeBindingImpl also
 * keeps the root ConstraintLayout privately, because this class has no field for it. The overloads
 * without a component delegate to the deprecated ones, passing DataBindingUtil's default
 * component.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;
import com.noober.background.view.BLConstraintLayout;

public abstract class FragmentLoginByCodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView areaEmail;

  @NonNull
  public final LinearLayout areaPhone;

  @NonNull
  public final BLConstraintLayout blllAccount;

  @NonNull
  public final BLConstraintLayout blllCode;

  @NonNull
  public final CheckBox cbReadAgree;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPhoneNum;

  @NonNull
  public final AppCompatImageView ivClean;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final AppCompatImageView ivLoginByPwd;

  @NonNull
  public final AppCompatImageView ivLoginByQq;

  @NonNull
  public final AppCompatImageView ivLoginByWechat;

  @NonNull
  public final ImageView ivLogoLogin;

  @NonNull
  public final ConstraintLayout layoutLogin;

  @NonNull
  public final BLConstraintLayout layoutLoginCard;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llReadAgree;

  @NonNull
  public final AppCompatTextView tvAreaCode;

  @NonNull
  public final AppCompatTextView tvAreaTip;

  @NonNull
  public final AppCompatTextView tvGetCode;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvReadAgree;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineCode;

  /**
   * Views arrive in alphabetical field order and are assigned as given, so a subclass must match
   * this order exactly. viewLine and viewLineCode are typed as plain View, so any view class
   * satisfies them.
   */
  protected FragmentLoginByCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView areaEmail, LinearLayout areaPhone, BLConstraintLayout blllAccount,
      BLConstraintLayout blllCode, CheckBox cbReadAgree, AppCompatEditText etCode,
      AppCompatEditText etPhoneNum, AppCompatImageView ivClean, ImageView ivExit,
      AppCompatImageView ivLoginByPwd, AppCompatImageView ivLoginByQq,
      AppCompatImageView ivLoginByWechat, ImageView ivLogoLogin, ConstraintLayout layoutLogin,
      BLConstraintLayout layoutLoginCard, LinearLayout llBottom, LinearLayout llReadAgree,
      AppCompatTextView tvAreaCode, AppCompatTextView tvAreaTip, AppCompatTextView tvGetCode,
      AppCompatTextView tvLogin, AppCompatTextView tvPrivacy, AppCompatTextView tvReadAgree,
      AppCompatTextView tvTip, AppCompatTextView tvUserAgreement, View viewLine,
      View viewLineCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaEmail = areaEmail;
    this.areaPhone = areaPhone;
    this.blllAccount = blllAccount;
    this.blllCode = blllCode;
    this.cbReadAgree = cbReadAgree;
    this.etCode = etCode;
    this.etPhoneNum = etPhoneNum;
    this.ivClean = ivClean;
    this.ivExit = ivExit;
    this.ivLoginByPwd = ivLoginByPwd;
    this.ivLoginByQq = ivLoginByQq;
    this.ivLoginByWechat = ivLoginByWechat;
    this.ivLogoLogin = ivLogoLogin;
    this.layoutLogin = layoutLogin;
    this.layoutLoginCard = layoutLoginCard;
    this.llBottom = llBottom;
    this.llReadAgree = llReadAgree;
    this.tvAreaCode = tvAreaCode;
    this.tvAreaTip = tvAreaTip;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvPrivacy = tvPrivacy;
    this.tvReadAgree = tvReadAgree;
    this.tvTip = tvTip;
    this.tvUserAgreement = tvUserAgreement;
    this.viewLine = viewLine;
    this.viewLineCode = viewLineCode;
  }

  /**
   * Inflates fragment_login_by_code using root for layout params, and attaches the result to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static FragmentLoginByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns whatever binding the mapper registers for this layout id; the type
    // argument only narrows the return type.
    return ViewDataBinding.<FragmentLoginByCodeBinding>inflateInternal(inflater, R.layout.fragment_login_by_code, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is returned unattached and without layout params
   * from a parent.
   */
  @NonNull
  public static FragmentLoginByCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the parented overload with root null and attachToRoot false.
    return ViewDataBinding.<FragmentLoginByCodeBinding>inflateInternal(inflater, R.layout.fragment_login_by_code, null, false, component);
  }

  /**
   * Builds a binding over a view already inflated from fragment_login_by_code, with the default
   * component.
   */
  public static FragmentLoginByCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginByCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class the mapper constructs; the cast succeeds because that
    // class extends FragmentLoginByCodeBinding.
    return (FragmentLoginByCodeBinding)bind(component, view, R.layout.fragment_login_by_code);
  }
}
