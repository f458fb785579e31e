package com.priretia.mvvmhabit.game.role;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.priretia.mvvmhabit.game.GM;
import com.priretia.mvvmhabit.game.store.CommonResponse;
import com.priretia.mvvmhabit.game.store.CommonUI;

/**
 * A fragment screen with its own bound layout and view model (not shared with its activity, since each
 * screen reads its answers' types its own way); initLazyFlow runs the first time it is shown.
 */
public abstract class BaseLF<B extends ViewDataBinding, VM extends BaseVM> extends Fragment {
    private static final String LOGIN_SCREEN = "com.priretia.main.activity.LoginActivity";

    public B binding;
    public VM viewModel;
    public Context mContext;
    public Activity mActivity;
    private boolean lazyDone;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The host is attached by now.
        mActivity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        binding = DataBindingUtil.inflate(inflater, initLayout(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers follow the view's lifecycle, so a fragment kept on the back stack stops
        // updating its destroyed view. A new view observes again.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Scoped to this fragment, so a recreated view gets the same view model. It is null before
        // onViewCreated.
        viewModel = new ViewModelProvider(this).get(initVM());
        viewModel.response.observe(getViewLifecycleOwner(), response -> {
            if (CommonResponse.TOKEN_INVALID.equals(response.getCode())) {
                clearUserInfo();
            }
            initServerResponse(response);
        });
        viewModel.ui.observe(getViewLifecycleOwner(), ui -> {
            // The loading dialog belongs to the host. A host that is not a BaseA shows none, but
            // initLayoutUpdate still runs.
            if (mActivity instanceof BaseA) {
                if (ui.loading) {
                    ((BaseA<?, ?>) mActivity).showLoading();
                } else {
                    ((BaseA<?, ?>) mActivity).hideLoading();
                }
            }
            initLayoutUpdate(ui);
        });
        initArgument();
        initFlow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lazy flow runs on the first resume while visible.
        runLazyFlow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment added hidden runs its lazy flow when first shown while resumed.
        if (isResumed()) {
            runLazyFlow();
        }
    }

    private void runLazyFlow() {
        // lazyDone lives on the fragment, not the view, so recreating the view does not run
        // initLazyFlow again.
        if (!lazyDone && !isHidden()) {
            lazyDone = true;
            initLazyFlow();
        }
    }

    public abstract int initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract Class<VM> initVM();

    public abstract int initArgument();

    /** Runs once the binding and the view model exist; screens call it first from their own. */
    public int initFlow() {
        return 0;
    }

    public abstract int initLazyFlow();

    public abstract int initServerResponse(CommonResponse<?> response);

    public abstract int initLayoutUpdate(CommonUI ui);

    /** Forgets the signed-in user; called when the server no longer knows the token. */
    public abstract void clearUserInfo();

    public void initCube(String key, String className) {
        BaseA.CUBES.put(className, key);
    }

    public void resetCube(String key, String className) {
        initCube(key, className);
    }

    /** Whether a user is signed in; if not and toLogin, opens the login screen. */
    public boolean isLoginOrToLogin(boolean toLogin) {
        // Signed in only means a non-empty stored token. The server is not asked.
        boolean signedIn = !TextUtils.isEmpty(GM.getToken());
        if (!signedIn && toLogin) {
            // The screen is found by name at run time. A name with no activity fails only when
            // started.
            startActivity(new Intent().setClassName(requireContext(), LOGIN_SCREEN));
        }
        return signedIn;
    }

    /** Implemented by the activity that switches between the login fragments. */
    public interface SkipFragmentCallback {
        void skipTo(int fragmentCode);
    }
}
