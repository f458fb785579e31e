/*
 * A DialogFragment that inflates a caller-given layout and passes its root view, wrapped in a
 * BaseViewHolder, to the Convert together with the dialog and the parent fragment manager.
 * setmGravity and setConvert return the dialog for chaining and must be called before show,
 * because onViewCreated reads the Convert and onStart reads the gravity.
 */
package com.priretia.mvvmhabit.game.store;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** A dialog showing a layout that the caller fills through its Convert, placed by gravity. */
public class CommonDialog extends DialogFragment {
    private final int layoutId;
    /**
     * Defaults to CENTER and is applied to the dialog's window on each onStart.
     */
    private int gravity = Gravity.CENTER;
    private Convert convert;

    public CommonDialog(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    public CommonDialog setmGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public CommonDialog setConvert(Convert convert) {
        this.convert = convert;
        return this;
    }

    /**
     * Every instance is shown under the same fixed tag.
     */
    public void show(FragmentManager manager) {
        show(manager, "CommonDialog");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a Convert, the layout shows exactly as inflated.
        if (convert != null) {
            convert.convert(new BaseViewHolder(view), this, getParentFragmentManager());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // If there is no dialog or no window, the gravity is not applied.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    public interface Convert {
        void convert(BaseViewHolder holder, CommonDialog dialog, FragmentManager manager);
    }
}
