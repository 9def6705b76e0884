/*
 * Gives typed access to the views of an inflated activity_edittext_user tree: the root
 * LinearLayout, the rl_edit RelativeLayout, the iv_edittext_usericon ImageView and the
 * tv_user_name TextView. The constructor maps the tree into four slots and fills the fields from
 * them. It then sets the binding as the root's tag and marks itself dirty. Rebinding has nothing
 * to evaluate, so it only clears the flags. The bind method rejects a view that lacks this
 * layout's tag.
 */
package com.jalvotra.mp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.mp.R;

/**
 * Binding for the activity_edittext_user layout: the avatar row, the avatar and the nickname.
 */
public class ActivityEdittextUserBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivEdittextUsericon;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlEdit;
    @NonNull
    public final TextView tvUserName;

    static {
        // Slot 0 is the root; each view with an id gets the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_edit, 1);
        sViewsWithIds.put(R.id.iv_edittext_usericon, 2);
        sViewsWithIds.put(R.id.tv_user_name, 3);
    }

    public ActivityEdittextUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Four slots: the root plus three ids. Each cast below throws ClassCastException if the
        // layout changes that view's type.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivEdittextUsericon = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag string from the root once it has served to locate slot 0.
        this.mboundView0.setTag(null);
        this.rlEdit = (RelativeLayout) bindings[1];
        this.tvUserName = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-reset in executeBindings,
        // or with the check in hasPendingBindings, on another thread.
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
    public static ActivityEdittextUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag also fails here, because equals on the literal returns false for
        // null. The exception message then ends in null.
        if ("layout/activity_edittext_user_0".equals(view.getTag())) {
            return new ActivityEdittextUserBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
