/*
 * Typed entry points for the result layout: inflate creates its views, and bind wraps a view
 * already inflated from it. Both go through the default binding component, and the concrete
 * subclass holds the views.
 */
package com.priretia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priretia.main.R;

/**
 * View holder for R.layout.login_demo_activity_result.
 */
public abstract class LoginDemoActivityResultBinding extends ViewDataBinding {
  protected LoginDemoActivityResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LoginDemoActivityResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LoginDemoActivityResultBinding>inflateInternal(inflater, R.layout.login_demo_activity_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginDemoActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add the returned root to a
    // view tree itself.
    return inflate(inflater, null, false);
  }

  public static LoginDemoActivityResultBinding bind(@NonNull View view) {
    // The layout id tells the base lookup which binding to create for the view, and the result is
    // cast to this type.
    return (LoginDemoActivityResultBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.login_demo_activity_result);
  }
}
