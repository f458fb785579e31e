/*
 * Binds a fixed login-form view tree to the typed fields of FragmentLoginByPwdBinding and declares
 * no variables or observed fields. A static table maps each child view ID to a slot. mapBindings
 * fills a 29-slot array from the inflated root, and the private constructor casts each slot into
 * the matching superclass field. One dirty-flag field carries the rebind cycle: invalidateAll sets
 * it and requests a rebind, hasPendingBindings tests it, and executeBindings resets it without
 * writing to any view.
 */
package com.priretia.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLoginByPwdBindingSw800dpImpl extends FragmentLoginByPwdBinding {

    /**
     * No included layouts exist, so mapBindings gets no include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so IDs fill slots 1 to 28, and 29 slots are requested
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.priretia.main.R.id.layout_login_card, 1);
        sViewsWithIds.put(com.priretia.main.R.id.iv_exit, 2);
        sViewsWithIds.put(com.priretia.main.R.id.layout_login, 3);
        sViewsWithIds.put(com.priretia.main.R.id.iv_logo_login, 4);
        sViewsWithIds.put(com.priretia.main.R.id.blll_account, 5);
        sViewsWithIds.put(com.priretia.main.R.id.view_line, 6);
        sViewsWithIds.put(com.priretia.main.R.id.area_phone, 7);
        sViewsWithIds.put(com.priretia.main.R.id.tv_area_tip, 8);
        sViewsWithIds.put(com.priretia.main.R.id.tv_area_code, 9);
        sViewsWithIds.put(com.priretia.main.R.id.area_email, 10);
        sViewsWithIds.put(com.priretia.main.R.id.et_phone_num, 11);
        sViewsWithIds.put(com.priretia.main.R.id.iv_clean, 12);
        sViewsWithIds.put(com.priretia.main.R.id.blll_code, 13);
        sViewsWithIds.put(com.priretia.main.R.id.view_line_code, 14);
        sViewsWithIds.put(com.priretia.main.R.id.iv_pwd, 15);
        sViewsWithIds.put(com.priretia.main.R.id.et_code, 16);
        sViewsWithIds.put(com.priretia.main.R.id.iv_eye, 17);
        sViewsWithIds.put(com.priretia.main.R.id.tv_tip, 18);
        sViewsWithIds.put(com.priretia.main.R.id.tv_forget, 19);
        sViewsWithIds.put(com.priretia.main.R.id.tv_reg, 20);
        sViewsWithIds.put(com.priretia.main.R.id.ll_read_agree, 21);
        sViewsWithIds.put(com.priretia.main.R.id.cb_read_agree, 22);
        sViewsWithIds.put(com.priretia.main.R.id.tv_read_agree, 23);
        sViewsWithIds.put(com.priretia.main.R.id.tv_privacy, 24);
        sViewsWithIds.put(com.priretia.main.R.id.tv_user_agreement, 25);
        sViewsWithIds.put(com.priretia.main.R.id.tv_login, 26);
        sViewsWithIds.put(com.priretia.main.R.id.ll_bottom, 27);
        sViewsWithIds.put(com.priretia.main.R.id.iv_login_by_code, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLoginByPwdBindingSw800dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches the views under root and puts each one whose ID appears in
        // sViewsWithIds at that ID's slot; for example, R.id.tv_login lands in bindings[26].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentLoginByPwdBindingSw800dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass that no local fields are observed. Slots are passed in the
        // superclass's parameter order rather than slot order, so bindings[10] comes first; a view
        // whose type differs from its cast throws a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (com.noober.background.view.BLConstraintLayout) bindings[5]
            , (com.noober.background.view.BLConstraintLayout) bindings[13]
            , (android.widget.CheckBox) bindings[22]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.noober.background.view.BLConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[14]
            );
        // The root ConstraintLayout from slot 0 is kept in a private field because the superclass
        // has no parameter for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the binding can be found from it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means pending, so this single bit replaces the all-ones start
                // value; the flags are 0x1 after construction and 0 after executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Shares the lock with the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables nothing is kept, and any variableId returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never reports a change that would mark the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass; no view receives a value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
