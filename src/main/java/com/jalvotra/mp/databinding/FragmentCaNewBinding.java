package com.jalvotra.mp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.jalvotra.mp.R;

/**
 * Binding for the fragment_ca_new layout: the refresh container (the root), its list and the empty
 * placeholder. View references only.
 */
public class FragmentCaNewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout rlNone;
    @NonNull
    public final RecyclerView rvNew;
    @NonNull
    public final SmartRefreshLayout srLayout;
    private long mDirtyFlags;

    static {
        // Slot 0 is the root (found by its layout tag); the views below get the next slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_new, 1);
        sViewsWithIds.put(R.id.rl_none, 2);
    }

    public FragmentCaNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rlNone = (RelativeLayout) bindings[2];
        this.rvNew = (RecyclerView) bindings[1];
        this.srLayout = (SmartRefreshLayout) bindings[0];
        // Clears the layout tag that identified the root while it was being mapped.
        this.srLayout.setTag(null);
        setRootTag(root);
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
        // No variables are declared, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bound expressions: clearing the flags is the whole rebind.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentCaNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted.
        if ("layout/fragment_ca_new_0".equals(view.getTag())) {
            return new FragmentCaNewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
