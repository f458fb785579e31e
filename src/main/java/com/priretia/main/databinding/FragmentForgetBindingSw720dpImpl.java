/*
 * Views from the inflated layout are wired to typed fields. The public constructor has mapBindings
 * walk the root view and fill a 21-slot array, using the static id-to-slot table. The private
 * constructor then casts each slot and passes it to the superclass. There are no variables or
 * observed fields, so the only state is a one-bit dirty flag: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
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

/** Binding for layout-sw720dp/fragment_forget; no variables, so binding only clears its dirty flag. */
public class FragmentForgetBindingSw720dpImpl extends FragmentForgetBinding {
    /**
     * The layout has no included layouts, so mapBindings gets none to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the bindings array. Slot 0 is kept for the root,
     * so the 20 ids fill slots 1 to 20.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_exit, 3);
        sViewsWithIds.put(R.id.blll_account, 4);
        sViewsWithIds.put(R.id.area_phone, 5);
        sViewsWithIds.put(R.id.tv_area_code, 6);
        sViewsWithIds.put(R.id.area_email, 7);
        sViewsWithIds.put(R.id.et_phone_num, 8);
        sViewsWithIds.put(R.id.iv_clean, 9);
        sViewsWithIds.put(R.id.et_code, 10);
        sViewsWithIds.put(R.id.tv_get_code, 11);
        sViewsWithIds.put(R.id.et_pwd, 12);
        sViewsWithIds.put(R.id.iv_eye_pwd, 13);
        sViewsWithIds.put(R.id.et_repwd, 14);
        sViewsWithIds.put(R.id.iv_eye_repwd, 15);
        sViewsWithIds.put(R.id.tv_tip, 16);
        sViewsWithIds.put(R.id.cb_read_agree, 17);
        sViewsWithIds.put(R.id.tv_privacy, 18);
        sViewsWithIds.put(R.id.tv_user_agreement, 19);
        sViewsWithIds.put(R.id.tv_login, 20);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flag to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentForgetBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 slots are the root plus the 20 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentForgetBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example, the first
        // is slot 7, which the table gives to area_email. The 0 is the number of observed local
        // fields. Each cast throws ClassCastException if the view with that id has another type.
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[7],
                (LinearLayout) bindings[5],
                (BLConstraintLayout) bindings[4],
                (CheckBox) bindings[17],
                (AppCompatEditText) bindings[10],
                (AppCompatEditText) bindings[8],
                (AppCompatEditText) bindings[12],
                (AppCompatEditText) bindings[14],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[9],
                (ImageView) bindings[3],
                (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[15],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[18],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[19]);
        // Slot 0 is the root, which mapBindings fills itself rather than through the id table.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Runs last, after every field is assigned, because it requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // One bit is enough with no variables to track; the lock guards the flag against
        // executeBindings on another thread.
        synchronized (this) { mDirtyFlags = 0x1L; }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero means invalidateAll has run since the last executeBindings.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Accepts any id, ignores the value and always returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return true; }

    /**
     * With no observed fields, no change here ever marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views; clearing the flag makes hasPendingBindings false
        // until the next invalidateAll.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
