/*
 * Gives typed access to the views of an inflated activity_auditing tree: the root LinearLayout,
 * the tv_problem TextView and the bt_delete Button. Construction maps the tree once into three
 * slots and assigns each field from its slot. It then registers the binding on the root and
 * requests a first rebind. That rebind, like any later one, only resets the dirty flags, because
 * the layout declares no variables and the binding watches no fields.
 */
package com.jalvotra.mp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.mp.R;

/**
 * Binding for the activity_auditing layout: the rejection reason and the delete button.
 */
public class ActivityAuditingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btDelete;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvProblem;

    static {
        // Slot 0 is the root; each view with an id gets the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_problem, 1);
        sViewsWithIds.put(R.id.bt_delete, 2);
    }

    public ActivityAuditingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All 64 bits are set, so hasPendingBindings reports true from here until executeBindings
        // clears them. The invalidateAll call at the end narrows the value to 1.
        this.mDirtyFlags = -1;
        // Three slots: the root at 0, tv_problem at 1 and bt_delete at 2, as mapped in the static
        // block.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btDelete = (Button) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvProblem = (TextView) bindings[1];
        setRootTag(root);
        // Called last, so the rebind it requests runs only after every field above is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAuditingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_auditing_0".equals(view.getTag())) {
            return new ActivityAuditingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
