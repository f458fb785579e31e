/*
 * Maps the 800dp smallest-width upgrade layout into three slots: the root ConstraintLayout, an
 * exit ImageView and a version text view. The layout declares no variables. Construction casts the
 * slots, links the root to this binding and schedules one rebind, and that rebind just resets the
 * dirty flag held under the object's lock.
 */
package com.priretia.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.R;

/** Binding for layout-sw800dp/fragment_upgrade; no variables, so binding only clears its dirty flag. */
public class FragmentUpgradeBindingSw800dpImpl extends FragmentUpgradeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids take slots 1 and 2, which the private constructor reads back as ImageView and
        // AppCompatTextView; slot 0 is the root.
        sViewsWithIds.put(R.id.iv_exit, 1);
        sViewsWithIds.put(R.id.tv_version, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with all bits set, so the binding counts as pending from creation on.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUpgradeBindingSw800dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentUpgradeBindingSw800dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (AppCompatTextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after the views and the root tag are in place, so the scheduled rebind sees a
        // finished binding.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return true; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
