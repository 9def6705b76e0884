/*
 * Binds the activity_setting_passworld layout, exposing three edit fields and a button as public
 * final fields. bind checks the layout tag on the given root and then constructs the binding. The
 * constructor receives a five-slot array from mapBindings, slot 0 for the root and slots 1 to 4 as
 * the static table assigns, and casts each slot to its field. The layout declares no variables.
 * The object's lock guards the shared dirty flags, which invalidateAll raises and executeBindings
 * lowers.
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

import com.jalvotra.mp.R;

/**
 * Binding for the activity_setting_passworld layout. It only holds view references and declares no variables.
 */
public class ActivitySettingPassworldBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btRes;
    @NonNull
    public final EditText edName;
    @NonNull
    public final EditText edPas;
    @NonNull
    public final EditText edPasSure;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slot 0 is the root LinearLayout, which has no id.
        sViewsWithIds = new SparseIntArray();
        // The slot order here follows the table, not the field order: ed_name is 1 and bt_res is
        // last at 4.
        sViewsWithIds.put(R.id.ed_name, 1);
        sViewsWithIds.put(R.id.ed_pas, 2);
        sViewsWithIds.put(R.id.ed_pas_sure, 3);
        sViewsWithIds.put(R.id.bt_res, 4);
    }

    public ActivitySettingPassworldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 5 covers the root slot plus four ids. Adding an id to the table without raising this
        // leaves its slot outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // bt_res was put at slot 4, the highest index read.
        this.btRes = (Button) bindings[4];
        this.edName = (EditText) bindings[1];
        this.edPas = (EditText) bindings[2];
        this.edPasSure = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag has served to locate slot 0, so it is reset to null.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Calling this last means the first rebind is scheduled only after every field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is set; with no variables there is nothing else to mark.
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
            // Nothing reads the snapshot further; clearing to 0 is all a rebind does here.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySettingPassworldBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check guards the fixed slot layout that the constructor relies on.
        if ("layout/activity_setting_passworld_0".equals(view.getTag())) {
            return new ActivitySettingPassworldBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
