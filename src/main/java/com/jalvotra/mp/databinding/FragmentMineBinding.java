/*
 * Holds typed references to the views of the fragment_mine layout, so callers reach them through
 * fields instead of looking each one up. A static table maps each view id to a slot in the array
 * that mapBindings fills from the root view, and the constructor casts each slot into its field.
 * The layout has no variables or observed fields, so setVariable accepts any id, onFieldChange
 * reports no change, and executeBindings only clears the dirty flag that invalidateAll sets. The
 * static inflate and bind methods create instances, and bind throws for any view whose tag does
 * not mark it as this layout's root.
 */
package com.jalvotra.mp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.mp.R;

public class FragmentMineBinding extends ViewDataBinding {
    /**
     * Null because this layout pulls in no included layouts, so mapBindings has no include
     * children to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btLogout;
    @NonNull
    public final ImageView ivAbout;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivCloseView;
    @NonNull
    public final ImageView ivProblem;
    @NonNull
    public final ImageView ivSound;
    @NonNull
    public final ImageView ivUserIcon;
    @NonNull
    public final ImageView ivVerson;
    @NonNull
    public final ImageView ivWorks;
    /**
     * Pending-rebind bits, read and written only inside synchronized (this); it is -1 during
     * construction, 1 after invalidateAll, and 0 once executeBindings runs.
     */
    private long mDirtyFlags;
    /**
     * Slots 0 and 1 have no entry in the id table, which is why these two views are private and
     * not exposed like the id-mapped ones.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    public final ImageView right;
    @NonNull
    public final RelativeLayout rlUserAbout;
    @NonNull
    public final RelativeLayout rlUserClosView;
    @NonNull
    public final RelativeLayout rlUserCloseSound;
    @NonNull
    public final RelativeLayout rlUserEdit;
    @NonNull
    public final RelativeLayout rlUserProblem;
    @NonNull
    public final RelativeLayout rlUserVerson;
    @NonNull
    public final RelativeLayout rlUserWorks;
    @NonNull
    public final TextView tvAbout;
    @NonNull
    public final TextView tvSound;
    @NonNull
    public final TextView tvUserCloseView;
    @NonNull
    public final TextView tvUserMyWorks;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvUserProblem;
    @NonNull
    public final TextView tvVerson;
    @NonNull
    public final TextView tvVersonNew;

    static {
        // Ids take slots 2 to 26 in order, which with slots 0 and 1 gives the 27 slots passed to
        // mapBindings; for example R.id.bt_logout maps to 26, and the constructor reads
        // bindings[26] as the Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_user_edit, 2);
        sViewsWithIds.put(R.id.iv_user_icon, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.rl_user_works, 5);
        sViewsWithIds.put(R.id.iv_works, 6);
        sViewsWithIds.put(R.id.tv_user_my_works, 7);
        sViewsWithIds.put(R.id.rl_user_clos_view, 8);
        sViewsWithIds.put(R.id.iv_close_view, 9);
        sViewsWithIds.put(R.id.tv_user_close_view, 10);
        sViewsWithIds.put(R.id.rl_user_close_sound, 11);
        sViewsWithIds.put(R.id.iv_sound, 12);
        sViewsWithIds.put(R.id.tv_sound, 13);
        sViewsWithIds.put(R.id.iv_close, 14);
        sViewsWithIds.put(R.id.rl_user_problem, 15);
        sViewsWithIds.put(R.id.iv_problem, 16);
        sViewsWithIds.put(R.id.tv_user_problem, 17);
        sViewsWithIds.put(R.id.rl_user_verson, 18);
        sViewsWithIds.put(R.id.iv_verson, 19);
        sViewsWithIds.put(R.id.tv_verson, 20);
        sViewsWithIds.put(R.id.tv_verson_new, 21);
        sViewsWithIds.put(R.id.right, 22);
        sViewsWithIds.put(R.id.rl_user_about, 23);
        sViewsWithIds.put(R.id.iv_about, 24);
        sViewsWithIds.put(R.id.tv_about, 25);
        sViewsWithIds.put(R.id.bt_logout, 26);
    }

    public FragmentMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 says there are no observable local fields, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The count 27 must stay one above the highest index, 26; a new view needs a new index and
        // a larger count, or its slot falls outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.btLogout = (Button) bindings[26];
        this.ivAbout = (ImageView) bindings[24];
        this.ivClose = (ImageView) bindings[14];
        this.ivCloseView = (ImageView) bindings[9];
        this.ivProblem = (ImageView) bindings[16];
        this.ivSound = (ImageView) bindings[12];
        this.ivUserIcon = (ImageView) bindings[3];
        this.ivVerson = (ImageView) bindings[19];
        this.ivWorks = (ImageView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that marked this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.right = (ImageView) bindings[22];
        this.rlUserAbout = (RelativeLayout) bindings[23];
        this.rlUserClosView = (RelativeLayout) bindings[8];
        this.rlUserCloseSound = (RelativeLayout) bindings[11];
        this.rlUserEdit = (RelativeLayout) bindings[2];
        this.rlUserProblem = (RelativeLayout) bindings[15];
        this.rlUserVerson = (RelativeLayout) bindings[18];
        this.rlUserWorks = (RelativeLayout) bindings[5];
        this.tvAbout = (TextView) bindings[25];
        this.tvSound = (TextView) bindings[13];
        this.tvUserCloseView = (TextView) bindings[10];
        this.tvUserMyWorks = (TextView) bindings[7];
        this.tvUserName = (TextView) bindings[4];
        this.tvUserProblem = (TextView) bindings[17];
        this.tvVerson = (TextView) bindings[20];
        this.tvVersonNew = (TextView) bindings[21];
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers the whole layout because there are no variables to track separately.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings has cleared the flag.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any id, so every variable looks accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and clears the flag under the lock so hasPendingBindings turns false; no view
            // is written afterwards because the layout has no expressions.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id; the cast holds because
        // fragment_mine is bound by this class.
        return (FragmentMineBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then bind checks the root tag before building the
        // binding.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or a null one, fails equals and
        // leads to the RuntimeException, which reports the tag it found.
        if ("layout/fragment_mine_0".equals(view.getTag())) {
            return new FragmentMineBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
