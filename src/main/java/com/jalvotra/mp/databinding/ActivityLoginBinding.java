/*
 * Gives typed access to the views of an inflated activity_login tree: the tv_phone and
 * tv_passworld EditTexts, the bt_login Button, the tv_forget and tv_xy TextViews, and the root
 * LinearLayout. The constructor maps the tree into six slots and assigns the fields from fixed
 * indices. It then sets itself as the root's binding tag and schedules a first rebind. No variable
 * or observed field exists, so setVariable accepts any id without effect and a rebind only clears
 * the dirty flags.
 */
package com.jalvotra.mp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.mp.R;

/**
 * Binding for the activity_login layout. It only holds view references and declares no variables.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btLogin;
    @NonNull
    public final TextView tvForget;
    @NonNull
    public final EditText tvPassworld;
    @NonNull
    public final EditText tvPhone;
    @NonNull
    public final TextView tvXy;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slot 0 is the root LinearLayout, which has no id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone, 1);
        sViewsWithIds.put(R.id.tv_passworld, 2);
        sViewsWithIds.put(R.id.bt_login, 3);
        sViewsWithIds.put(R.id.tv_forget, 4);
        sViewsWithIds.put(R.id.tv_xy, 5);
    }

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed local fields. With none, onFieldChange below has nothing
        // to report and returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Six slots: the root at 0 and the five ids from the static block at 1 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btLogin = (Button) bindings[3];
        this.tvForget = (TextView) bindings[4];
        this.tvPassworld = (EditText) bindings[2];
        this.tvPhone = (EditText) bindings[1];
        this.tvXy = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after the lock is released. The rebind it schedules later runs executeBindings,
        // which resets the flags to 0.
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
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from a different layout, or one with no tag, is rejected by the
        // RuntimeException below.
        if ("layout/activity_login_0".equals(view.getTag())) {
            return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
