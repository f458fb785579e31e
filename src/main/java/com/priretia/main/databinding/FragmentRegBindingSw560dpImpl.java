/*
 * Binds the sw560dp registration layout with the same fourteen-slot scheme as the other
 * registration variants. mapBindings scans the inflated tree once. The constructor then passes
 * slots 1 to 13 to the base fields in parameter order and keeps slot 0 as the root
 * ConstraintLayout. No variables or observables exist, so the dirty flag is all the state:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.priretia.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.noober.background.view.BLConstraintLayout;

import com.priretia.main.R;

/** Binding for layout-sw560dp/fragment_reg; no variables, so binding only clears its dirty flag. */
public class FragmentRegBindingSw560dpImpl extends FragmentRegBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings. Slot 0 is the root, so numbering starts at iv_back with 1
     * and ends at tv_reg with 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_exit, 2);
        sViewsWithIds.put(R.id.blll_account, 3);
        sViewsWithIds.put(R.id.area_phone, 4);
        sViewsWithIds.put(R.id.tv_area_code, 5);
        sViewsWithIds.put(R.id.area_email, 6);
        sViewsWithIds.put(R.id.et_phone_num, 7);
        sViewsWithIds.put(R.id.et_code, 8);
        sViewsWithIds.put(R.id.tv_get_code, 9);
        sViewsWithIds.put(R.id.et_pwd, 10);
        sViewsWithIds.put(R.id.et_repwd, 11);
        sViewsWithIds.put(R.id.cb_read_agree, 12);
        sViewsWithIds.put(R.id.tv_reg, 13);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRegBindingSw560dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 equals the root plus the thirteen mapped ids. A smaller size would leave high slots
        // such as tv_reg's 13 out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentRegBindingSw560dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow base constructor order, not slot order. For instance, cbReadAgree takes
        // slot 12 and etCode takes slot 8, per sViewsWithIds.
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[6],
                (LinearLayout) bindings[4],
                (BLConstraintLayout) bindings[3],
                (CheckBox) bindings[12],
                (AppCompatEditText) bindings[8],
                (AppCompatEditText) bindings[7],
                (AppCompatEditText) bindings[10],
                (AppCompatEditText) bindings[11],
                (AppCompatImageView) bindings[1],
                (ImageView) bindings[2],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[13]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind once the fields are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Lowers the all-ones start value to 0x1. hasPendingBindings stays true while the value is
        // nonzero.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return true; }

    /**
     * No local fields are tracked, so no field change can ask for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        // Leaves every view unchanged. Zeroing the flag only makes hasPendingBindings return
        // false.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
