/*
 * Binds one variant of the password-login layout to FragmentLoginByPwdBinding. The public
 * constructor has mapBindings fill a 29-slot array from the inflated tree: the root goes in slot 0
 * and the 28 listed ids in slots 1 to 28. The private constructor then casts those slots into the
 * base class fields. No variables or observed fields exist, so mDirtyFlags, guarded by the
 * instance lock, is the only state: invalidateAll marks it, hasPendingBindings tests it and
 * executeBindings zeroes it.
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

/** Binding for layout-sw480dp/fragment_login_by_pwd; no variables, so binding only clears its dirty flag. */
public class FragmentLoginByPwdBindingSw480dpImpl extends FragmentLoginByPwdBinding {
    /**
     * Null because nothing is included, so every matched view is treated as a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids start at slot 1, leaving slot 0 to the root; R.id.iv_eye, for example, goes to slot
        // 17.
        sViewsWithIds.put(R.id.layout_login_card, 1);
        sViewsWithIds.put(R.id.iv_exit, 2);
        sViewsWithIds.put(R.id.layout_login, 3);
        sViewsWithIds.put(R.id.iv_logo_login, 4);
        sViewsWithIds.put(R.id.blll_account, 5);
        sViewsWithIds.put(R.id.view_line, 6);
        sViewsWithIds.put(R.id.area_phone, 7);
        sViewsWithIds.put(R.id.tv_area_tip, 8);
        sViewsWithIds.put(R.id.tv_area_code, 9);
        sViewsWithIds.put(R.id.area_email, 10);
        sViewsWithIds.put(R.id.et_phone_num, 11);
        sViewsWithIds.put(R.id.iv_clean, 12);
        sViewsWithIds.put(R.id.blll_code, 13);
        sViewsWithIds.put(R.id.view_line_code, 14);
        sViewsWithIds.put(R.id.iv_pwd, 15);
        sViewsWithIds.put(R.id.et_code, 16);
        sViewsWithIds.put(R.id.iv_eye, 17);
        sViewsWithIds.put(R.id.tv_tip, 18);
        sViewsWithIds.put(R.id.tv_forget, 19);
        sViewsWithIds.put(R.id.tv_reg, 20);
        sViewsWithIds.put(R.id.ll_read_agree, 21);
        sViewsWithIds.put(R.id.cb_read_agree, 22);
        sViewsWithIds.put(R.id.tv_read_agree, 23);
        sViewsWithIds.put(R.id.tv_privacy, 24);
        sViewsWithIds.put(R.id.tv_user_agreement, 25);
        sViewsWithIds.put(R.id.tv_login, 26);
        sViewsWithIds.put(R.id.ll_bottom, 27);
        sViewsWithIds.put(R.id.iv_login_by_code, 28);
    }
    /**
     * Root of the tree, from slot 0; read only in the constructor, to clear its tag.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Begins with every bit set and becomes 0x1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLoginByPwdBindingSw480dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 29 means the root plus 28 ids, so slot 28, the largest listed, is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private FragmentLoginByPwdBindingSw480dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the base's alphabetical parameter order, so slot 17 (R.id.iv_eye) reaches the
        // tenth parameter, ivEye. Each cast throws ClassCastException if this variant uses another
        // view type under that id.
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[10],
                (LinearLayout) bindings[7],
                (BLConstraintLayout) bindings[5],
                (BLConstraintLayout) bindings[13],
                (CheckBox) bindings[22],
                (AppCompatEditText) bindings[16],
                (AppCompatEditText) bindings[11],
                (AppCompatImageView) bindings[12],
                (ImageView) bindings[2],
                (AppCompatImageView) bindings[17],
                (AppCompatImageView) bindings[28],
                (ImageView) bindings[4],
                (AppCompatImageView) bindings[15],
                (ConstraintLayout) bindings[3],
                (BLConstraintLayout) bindings[1],
                (LinearLayout) bindings[27],
                (LinearLayout) bindings[21],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[19],
                (AppCompatTextView) bindings[26],
                (AppCompatTextView) bindings[24],
                (AppCompatTextView) bindings[23],
                (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[18],
                (AppCompatTextView) bindings[25],
                (View) bindings[6],
                (View) bindings[14]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag stores this binding on the root
        // under a separate key, so DataBindingUtil.getBinding finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after all fields are set, so the pass it schedules sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        // Flags a pending pass under the lock, then asks for executePendingBindings to run, which
        // ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until a pass runs, since only executeBindings writes 0.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Accepts any variable id without storing it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return true; }

    /**
     * Always false; with 0 local fields, nothing is registered to report a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        // Has nothing to push to the views, so a pass only marks the binding clean.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
