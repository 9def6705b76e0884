/*
 * Binds the activity_uolpad_rule layout with only its root LinearLayout, holding no public view
 * fields. bind checks the root's tag before it calls the constructor. The constructor fills one
 * slot with mapBindings and schedules a first rebind. The dirty flags, guarded by the object's
 * lock, are set by invalidateAll and cleared by executeBindings, and hasPendingBindings reports
 * whether they are non-zero.
 */
package com.jalvotra.mp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvotra.mp.R;

/**
 * Binding for the activity_uolpad_rule layout. No view is read through it; the screen looks up its toolbar itself.
 */
public class ActivityUolpadRuleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Created but left empty, so no child view gets a slot.
        sViewsWithIds = new SparseIntArray();
    }

    public ActivityUolpadRuleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // One slot: index 0 is the root, located through its layout tag.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so the library can find it from the view later.
        setRootTag(root);
        // Overwrites the -1 with 1 and requests the initial rebind.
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
        // No observable fields exist, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 is all a rebind does, since the layout has no bound expressions.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityUolpadRuleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag causes a RuntimeException naming the tag found.
        if ("layout/activity_uolpad_rule_0".equals(view.getTag())) {
            return new ActivityUolpadRuleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
