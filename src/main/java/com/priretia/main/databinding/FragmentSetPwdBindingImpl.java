/*
 * Connects an inflated fragment_set_pwd view tree to the typed fields of FragmentSetPwdBinding.
 * The constructor has the base class collect the views into a seven-slot array, with sViewsWithIds
 * fixing each id's slot. It then casts slots 1 to 6 into the superclass fields and keeps slot 0 as
 * the root layout. mDirtyFlags is the only mutable state: invalidateAll sets it to 1,
 * executeBindings resets it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package com.priretia.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;

/** Binding for layout/fragment_set_pwd; no variables, so binding only clears its dirty flag. */
public class FragmentSetPwdBindingImpl extends FragmentSetPwdBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers must match the casts in the private constructor. For example, et_pwd
        // goes to slot 2, which is cast to AppCompatEditText and passed on as etPwd.
        sViewsWithIds.put(R.id.iv_exit, 1);
        sViewsWithIds.put(R.id.et_pwd, 2);
        sViewsWithIds.put(R.id.iv_eye_pwd, 3);
        sViewsWithIds.put(R.id.et_repwd, 4);
        sViewsWithIds.put(R.id.iv_eye_repwd, 5);
        sViewsWithIds.put(R.id.tv_login, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSetPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentSetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatEditText) bindings[2],
                (AppCompatEditText) bindings[4],
                (ImageView) bindings[1],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[5],
                (AppCompatTextView) bindings[6]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings returns true until the scheduled
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Accepts any variable id and returns true without keeping the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return true; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
