/*
 * Base binding type for the bind-phone layout. It holds final references to ten views with ids,
 * set once by the protected constructor. The static factories inflate or bind the layout and
 * return the concrete subclass chosen for it.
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
import com.noober.background.view.BLConstraintLayout;
import com.priretia.main.R;
import com.priretia.mvvmhabit.view.SatoFormCodeView;

/**
 * View holder for R.layout.fragment_bind_phone.
 */
public abstract class FragmentBindPhoneBinding extends ViewDataBinding {
  /**
   * Each field is the view with the matching id in fragment_bind_phone. The annotations mark them
   * as never null, so the layout must keep every one of these ids.
   */
  @NonNull
  public final BLConstraintLayout blllAccount;

  @NonNull
  public final AppCompatEditText etPhoneNum;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final SatoFormCodeView sfcvCode;

  @NonNull
  public final AppCompatTextView tvAreaCode;

  @NonNull
  public final AppCompatTextView tvGetCode;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvSendTo;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The views must arrive in exactly this parameter order. Several share the type
   * AppCompatTextView, so a swapped pair would still compile but point fields at the wrong views.
   */
  protected FragmentBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, BLConstraintLayout blllAccount, AppCompatEditText etPhoneNum, AppCompatImageView ivBack, ImageView ivExit, SatoFormCodeView sfcvCode, AppCompatTextView tvAreaCode, AppCompatTextView tvGetCode, AppCompatTextView tvLogin, AppCompatTextView tvSendTo, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blllAccount = blllAccount;
    this.etPhoneNum = etPhoneNum;
    this.ivBack = ivBack;
    this.ivExit = ivExit;
    this.sfcvCode = sfcvCode;
    this.tvAreaCode = tvAreaCode;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvSendTo = tvSendTo;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with the default binding component. A null root with attachToRoot false leaves the
    // view detached.
    return ViewDataBinding.<FragmentBindPhoneBinding>inflateInternal(inflater, R.layout.fragment_bind_phone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static FragmentBindPhoneBinding bind(@NonNull View view) {
    // The view must belong to fragment_bind_phone; the returned binding is cast to this type.
    return (FragmentBindPhoneBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_bind_phone);
  }
}
