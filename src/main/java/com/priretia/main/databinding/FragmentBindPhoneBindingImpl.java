/*
 * Binds the bind-phone layout. A fixed table assigns ten view ids to slots 1 to 10, and slot 0 is
 * the root. The constructor hands each slot to the base fields, then marks everything dirty. The
 * layout has no variables, so a binding pass only clears the flag.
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
import com.noober.background.view.BLConstraintLayout;
import com.priretia.mvvmhabit.view.SatoFormCodeView;

import com.priretia.main.R;

/** Binding for layout/fragment_bind_phone; no variables, so binding only clears its dirty flag. */
public class FragmentBindPhoneBindingImpl extends FragmentBindPhoneBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array built by mapBindings. Slot numbers must
     * stay unique and below the count passed there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow the order of the views in the layout, not the order of the base fields. For
        // example, iv_back is slot 1 but is the third constructor argument.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_exit, 3);
        sViewsWithIds.put(R.id.blll_account, 4);
        sViewsWithIds.put(R.id.tv_area_code, 5);
        sViewsWithIds.put(R.id.et_phone_num, 6);
        sViewsWithIds.put(R.id.tv_send_to, 7);
        sViewsWithIds.put(R.id.sfcv_code, 8);
        sViewsWithIds.put(R.id.tv_get_code, 9);
        sViewsWithIds.put(R.id.tv_login, 10);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover the root at 0 plus the ten mapped ids. Adding an id means a new slot and
        // a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, since nothing is observed. Each slot goes to the parameter of its
        // view: for example, blllAccount takes slot 4 and tvTitle slot 2.
        super(bindingComponent, root, 0,
                (BLConstraintLayout) bindings[4],
                (AppCompatEditText) bindings[6],
                (AppCompatImageView) bindings[1],
                (ImageView) bindings[3],
                (SatoFormCodeView) bindings[8],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[2]);
        // The root has no id of its own, so it lives in slot 0.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the single dirty bit. Setting it under the lock, then requesting a rebind, makes
        // hasPendingBindings true until the scheduled pass.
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
        // No views are updated here; the pass only resets the flag to 0.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
