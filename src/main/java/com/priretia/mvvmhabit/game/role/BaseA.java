/*
 * Base activity that binds a layout, builds the screen's view model and routes the model's two
 * live values to the subclass. Answers go to initServerResponse, after a token-invalid code has
 * already cleared the user. Layout commands first show or hide one shared loading dialog, then go
 * to initLayoutUpdate. onCreate calls initLayout, initVM, initArgument and initFlow in that order;
 * the class also holds fragment helpers and a cube-key map shared with BaseLF.
 */
package com.priretia.mvvmhabit.game.role;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.priretia.mvvmhabit.databinding.FragmentBaseLoadingDialogBinding;
import com.priretia.mvvmhabit.game.store.CommonResponse;
import com.priretia.mvvmhabit.game.store.CommonUI;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A screen: its layout bound through data binding, its own view model, whose answers and layout commands
 * reach initServerResponse and initLayoutUpdate, and the fragments it shows in a container.
 */
public abstract class BaseA<B extends ViewDataBinding, VM extends BaseVM> extends AppCompatActivity {
    /** Each screen's cube key, by screen class name, as initCube registered it. */
    static final Map<String, String> CUBES = new ConcurrentHashMap<>();

    /**
     * Null until onCreate has bound the layout, so initLayout must not touch it.
     */
    public B binding;
    public VM viewModel;
    public Handler handler;
    /** A screen that styles its status bar itself clears this in initLayout. */
    public boolean needDefaultStatusBar = true;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLayout runs before the status bar is styled, so a subclass can clear
        // needDefaultStatusBar there.
        int layout = initLayout(savedInstanceState);
        if (needDefaultStatusBar) {
            getWindow().setStatusBarColor(Color.WHITE);
            // Asks for dark status bar icons, to match the white bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        binding = DataBindingUtil.setContentView(this, layout);
        // Lets LiveData read by the layout update the views while this screen is alive.
        binding.setLifecycleOwner(this);
        // The provider keeps the model in the activity's store, so the same instance survives a
        // configuration change.
        viewModel = new ViewModelProvider(this).get(initVM());
        viewModel.response.observe(this, this::onServerResponse);
        viewModel.ui.observe(this, this::onLayoutUpdate);
        // Observers are attached before these run, so answers from requests started in initFlow
        // reach the screen.
        initArgument();
        initFlow();
    }

    private void onServerResponse(CommonResponse<?> response) {
        // The token check runs before the subclass sees the answer.
        if (CommonResponse.TOKEN_INVALID.equals(response.getCode())) {
            clearUserInfo();
        }
        initServerResponse(response);
    }

    private void onLayoutUpdate(CommonUI ui) {
        if (ui.loading) {
            showLoading();
        } else {
            hideLoading();
        }
        initLayoutUpdate(ui);
    }

    /** Returns the layout to bind; savedInstanceState is the Bundle given to onCreate. */
    public abstract int initLayout(Bundle savedInstanceState);

    public abstract Class<VM> initVM();

    public abstract int initArgument();

    public abstract int initFlow();

    public abstract int initServerResponse(CommonResponse<?> response);

    public abstract int initLayoutUpdate(CommonUI ui);

    /** Forgets the signed-in user; called when the server no longer knows the token. */
    public abstract void clearUserInfo();

    public void onClickView(View view) {
    }

    public void initHandler() {
        // handler stays null until a screen calls this; onDestroy removes everything posted to it.
        handler = new Handler(Looper.getMainLooper());
    }

    /** 1 shows the status bar, any other value hides it. */
    public void setStatuBarVisibility(int visibility) {
        if (visibility == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void initCube(String key, String className) {
        // Keyed by class name, so a later call for the same screen replaces its key.
        CUBES.put(className, key);
    }

    public void resetCube(String key, String className) {
        initCube(key, className);
    }

    public void addFragment(int containerId, Fragment fragment, String tag) {
        // commitAllowingStateLoss also works after the state is saved, but the change can be lost
        // if the activity is restored.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public void showFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    public void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public void showLoading() {
        // The dialog is built once and reused; it is not cancelable, so the back key does not
        // close it.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(FragmentBaseLoadingDialogBinding.inflate(getLayoutInflater()).getRoot());
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog so its window does not outlive the activity.
        hideLoading();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
