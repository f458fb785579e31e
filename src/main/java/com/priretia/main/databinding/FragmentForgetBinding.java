/*
 * Base binding type for the forget layout. It holds final references to twenty views with ids, all
 * set by the protected constructor. Its static factories inflate or bind the layout with the
 * default binding component and return the concrete subclass for it.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.noober.background.view.BLConstraintLayout;
import com.priretia.main.R;

/**
 * View holder for R.layout.fragment_forget.
 */
public abstract class FragmentForgetBinding extends ViewDataBinding {
  /**
   * Each field is the view with the matching id in fragment_forget, and each is marked never null.
   * Removing an id from the layout would leave its field without a view.
   */
  @NonNull
  public final AppCompatImageView areaEmail;

  @NonNull
  public final LinearLayout areaPhone;

  @NonNull
  public final BLConstraintLayout blllAccount;

  /**
   * The only CheckBox here; the other inputs are the AppCompatEditText fields etCode, etPhoneNum,
   * etPwd and etRepwd.
   */
  @NonNull
  public final CheckBox cbReadAgree;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPhoneNum;

  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatEditText etRepwd;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClean;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final AppCompatImageView ivEyePwd;

  @NonNull
  public final AppCompatImageView ivEyeRepwd;

  @NonNull
  public final AppCompatTextView tvAreaCode;

  @NonNull
  public final AppCompatTextView tvGetCode;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  /**
   * Parameters follow the field order above, which is alphabetical by name. Callers must pass
   * views in this order. Many parameters share the type AppCompatImageView, AppCompatEditText or
   * AppCompatTextView, so a mix-up within one type still compiles but binds the wrong views.
   */
  protected FragmentForgetBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView areaEmail, LinearLayout areaPhone, BLConstraintLayout blllAccount, CheckBox cbReadAgree, AppCompatEditText etCode, AppCompatEditText etPhoneNum, AppCompatEditText etPwd, AppCompatEditText etRepwd, AppCompatImageView ivBack, AppCompatImageView ivClean, ImageView ivExit, AppCompatImageView ivEyePwd, AppCompatImageView ivEyeRepwd, AppCompatTextView tvAreaCode, AppCompatTextView tvGetCode, AppCompatTextView tvLogin, AppCompatTextView tvPrivacy, AppCompatTextView tvTip, AppCompatTextView tvTitle, AppCompatTextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaEmail = areaEmail;
    this.areaPhone = areaPhone;
    this.blllAccount = blllAccount;
    this.cbReadAgree = cbReadAgree;
    this.etCode = etCode;
    this.etPhoneNum = etPhoneNum;
    this.etPwd = etPwd;
    this.etRepwd = etRepwd;
    this.ivBack = ivBack;
    this.ivClean = ivClean;
    this.ivExit = ivExit;
    this.ivEyePwd = ivEyePwd;
    this.ivEyeRepwd = ivEyeRepwd;
    this.tvAreaCode = tvAreaCode;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvPrivacy = tvPrivacy;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
  }

  @NonNull
  public static FragmentForgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets the root pick up that parent's layout params
    // without being added to it.
    return ViewDataBinding.<FragmentForgetBinding>inflateInternal(inflater, R.layout.fragment_forget, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller adds the returned root view itself.
    return inflate(inflater, null, false);
  }

  public static FragmentForgetBinding bind(@NonNull View view) {
    // The cast holds only for a view whose root came from fragment_forget.
    return (FragmentForgetBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_forget);
  }
}
