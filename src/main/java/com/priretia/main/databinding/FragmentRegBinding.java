/*
 * Holds final references to the thirteen views of the registration layout that have ids. Among
 * them are four AppCompatEditText inputs, a CheckBox, a BLConstraintLayout, and several image and
 * text views. Static factories inflate or bind that layout through the data binding library. The
 * class is abstract, so those factories always yield a concrete subclass built for the inflated
 * layout variant, and callers reach the views only through these fields.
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
 * View holder for R.layout.fragment_reg.
 */
public abstract class FragmentRegBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView areaEmail;

  @NonNull
  public final LinearLayout areaPhone;

  @NonNull
  public final BLConstraintLayout blllAccount;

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
  public final ImageView ivExit;

  @NonNull
  public final AppCompatTextView tvAreaCode;

  @NonNull
  public final AppCompatTextView tvGetCode;

  @NonNull
  public final AppCompatTextView tvReg;

  /**
   * Subclasses must pass views in this parameter order, which follows the alphabetical field names
   * rather than the layout positions. Four parameters share the type AppCompatEditText, so two
   * swapped arguments would still compile and silently bind the wrong field.
   */
  protected FragmentRegBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView areaEmail, LinearLayout areaPhone, BLConstraintLayout blllAccount, CheckBox cbReadAgree, AppCompatEditText etCode, AppCompatEditText etPhoneNum, AppCompatEditText etPwd, AppCompatEditText etRepwd, AppCompatImageView ivBack, ImageView ivExit, AppCompatTextView tvAreaCode, AppCompatTextView tvGetCode, AppCompatTextView tvReg) {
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
    this.ivExit = ivExit;
    this.tvAreaCode = tvAreaCode;
    this.tvGetCode = tvGetCode;
    this.tvReg = tvReg;
  }

  @NonNull
  public static FragmentRegBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component, so no custom component reaches the created
    // binding.
    return ViewDataBinding.<FragmentRegBinding>inflateInternal(inflater, R.layout.fragment_reg, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToRoot false, so the returned root is not added to any view
    // group.
    return inflate(inflater, null, false);
  }

  public static FragmentRegBinding bind(@NonNull View view) {
    // Binds an existing fragment_reg root with the default component and casts the library's
    // generic result to this type.
    return (FragmentRegBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_reg);
  }
}
