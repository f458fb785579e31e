/*
 * Holds final, typed references to the 28 named views of the password-login layout and supplies
 * static factories that create them. A layout-variant subclass gathers the views from the inflated
 * tree and passes them to the protected constructor. The constructor's parameters run in
 * alphabetical order of field name, not in layout order. inflate builds a new tree from
 * R.layout.fragment_login_by_pwd and bind wraps one that already exists; in both, the data binding
 * library picks the concrete subclass for the variant in use.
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
import com.noober.background.view.BLConstraintLayout;
import com.priretia.main.R;

/**
 * View holder for R.layout.fragment_login_by_pwd.
 */
public abstract class FragmentLoginByPwdBinding extends ViewDataBinding {
  /**
   * Fields are set once and never reassigned; in every subclass shown, this first one receives
   * slot 10 of the mapped array, the view found under R.id.area_email.
   */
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
  public final AppCompatImageView ivEye;

  @NonNull
  public final AppCompatImageView ivLoginByCode;

  @NonNull
  public final ImageView ivLogoLogin;

  @NonNull
  public final AppCompatImageView ivPwd;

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
  public final AppCompatTextView tvForget;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvReadAgree;

  @NonNull
  public final AppCompatTextView tvReg;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineCode;

  /**
   * Lets the base class record the root and the count of observed local fields, then stores each
   * view in the field of the same name; every subclass shown passes 0 for that count.
   */
  protected FragmentLoginByPwdBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView areaEmail, LinearLayout areaPhone, BLConstraintLayout blllAccount, BLConstraintLayout blllCode, CheckBox cbReadAgree, AppCompatEditText etCode, AppCompatEditText etPhoneNum, AppCompatImageView ivClean, ImageView ivExit, AppCompatImageView ivEye, AppCompatImageView ivLoginByCode, ImageView ivLogoLogin, AppCompatImageView ivPwd, ConstraintLayout layoutLogin, BLConstraintLayout layoutLoginCard, LinearLayout llBottom, LinearLayout llReadAgree, AppCompatTextView tvAreaCode, AppCompatTextView tvAreaTip, AppCompatTextView tvForget, AppCompatTextView tvLogin, AppCompatTextView tvPrivacy, AppCompatTextView tvReadAgree, AppCompatTextView tvReg, AppCompatTextView tvTip, AppCompatTextView tvUserAgreement, View viewLine, View viewLineCode) {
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
    this.ivEye = ivEye;
    this.ivLoginByCode = ivLoginByCode;
    this.ivLogoLogin = ivLogoLogin;
    this.ivPwd = ivPwd;
    this.layoutLogin = layoutLogin;
    this.layoutLoginCard = layoutLoginCard;
    this.llBottom = llBottom;
    this.llReadAgree = llReadAgree;
    this.tvAreaCode = tvAreaCode;
    this.tvAreaTip = tvAreaTip;
    this.tvForget = tvForget;
    this.tvLogin = tvLogin;
    this.tvPrivacy = tvPrivacy;
    this.tvReadAgree = tvReadAgree;
    this.tvReg = tvReg;
    this.tvTip = tvTip;
    this.tvUserAgreement = tvUserAgreement;
    this.viewLine = viewLine;
    this.viewLineCode = viewLineCode;
  }

  /**
   * Inflates with the default component. When root is non-null it supplies the new root's layout
   * parameters, and with attachToRoot true the tree is also added to root.
   */
  @NonNull
  public static FragmentLoginByPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentLoginByPwdBinding>inflateInternal(inflater, R.layout.fragment_login_by_pwd, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as inflating with no parent and attachToRoot false, so the tree comes back detached and
   * its root gets no layout parameters from a parent.
   */
  @NonNull
  public static FragmentLoginByPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a tree inflated elsewhere; view should be the root of a fragment_login_by_pwd layout,
   * because the layout id given here is what the matching binding class is looked up by.
   */
  public static FragmentLoginByPwdBinding bind(@NonNull View view) {
    return (FragmentLoginByPwdBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_login_by_pwd);
  }
}
