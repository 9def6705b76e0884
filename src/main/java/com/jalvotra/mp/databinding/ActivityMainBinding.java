/*
 * Gives typed access to the views of an inflated activity_main tree: the RelativeLayout root, the
 * main_viewpager and vp_guide pagers, and four LinearLayout, ImageView and TextView triples for
 * the bottom tabs. The constructor maps the whole tree once into fifteen slots and assigns each
 * public field from its fixed index. It then registers the binding on the root and marks itself
 * dirty. Nothing is bound to data, so a rebind only zeroes the flags. The bind method is the
 * tag-checked entry point.
 */
package com.jalvotra.mp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.mp.R;

/**
 * Binding for the activity_main layout: the main pager, the four bottom tabs and the guide pager.
 * View references only.
 */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivHome;
    @NonNull
    public final ImageView ivMp;
    @NonNull
    public final ImageView ivMy;
    @NonNull
    public final ImageView ivUp;
    @NonNull
    public final LinearLayout llHome;
    @NonNull
    public final LinearLayout llLocal;
    @NonNull
    public final LinearLayout llMine;
    @NonNull
    public final LinearLayout llUp;
    @NonNull
    public final ViewPager mainViewpager;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvHome;
    @NonNull
    public final TextView tvMp;
    @NonNull
    public final TextView tvMy;
    @NonNull
    public final TextView tvUp;
    @NonNull
    public final ViewPager vpGuide;
    private long mDirtyFlags;

    static {
        // Slot 0 is the root (found by its layout tag); the views below get the next slots.
        sViewsWithIds = new SparseIntArray();
        // The constructor relies on these indices. For example, main_viewpager is slot 1 and is
        // read as bindings[1], and vp_guide is slot 14 and is read as bindings[14].
        sViewsWithIds.put(R.id.main_viewpager, 1);
        sViewsWithIds.put(R.id.ll_home, 2);
        sViewsWithIds.put(R.id.iv_home, 3);
        sViewsWithIds.put(R.id.tv_home, 4);
        sViewsWithIds.put(R.id.ll_up, 5);
        sViewsWithIds.put(R.id.iv_up, 6);
        sViewsWithIds.put(R.id.tv_up, 7);
        sViewsWithIds.put(R.id.ll_local, 8);
        sViewsWithIds.put(R.id.iv_mp, 9);
        sViewsWithIds.put(R.id.tv_mp, 10);
        sViewsWithIds.put(R.id.ll_mine, 11);
        sViewsWithIds.put(R.id.iv_my, 12);
        sViewsWithIds.put(R.id.tv_my, 13);
        sViewsWithIds.put(R.id.vp_guide, 14);
    }

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets all 64 bits, so the binding reports pending work from the start. The
        // invalidateAll call at the end replaces it with 1.
        this.mDirtyFlags = -1;
        // Fifteen slots: the root at 0 plus fourteen ids at 1 to 14. A listed id missing from the
        // tree would leave its slot, and so its field, null.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.ivHome = (ImageView) bindings[3];
        this.ivMp = (ImageView) bindings[9];
        this.ivMy = (ImageView) bindings[12];
        this.ivUp = (ImageView) bindings[6];
        this.llHome = (LinearLayout) bindings[2];
        this.llLocal = (LinearLayout) bindings[8];
        this.llMine = (LinearLayout) bindings[11];
        this.llUp = (LinearLayout) bindings[5];
        this.mainViewpager = (ViewPager) bindings[1];
        // Here the root is a RelativeLayout rather than the LinearLayout used by the other
        // bindings shown. Inflating a layout whose root is another type makes this cast throw.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that identified the root while it was being mapped.
        this.mboundView0.setTag(null);
        this.tvHome = (TextView) bindings[4];
        this.tvMp = (TextView) bindings[10];
        this.tvMy = (TextView) bindings[13];
        this.tvUp = (TextView) bindings[7];
        this.vpGuide = (ViewPager) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, this single bit is the only dirty marker set.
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
        // No field is observed, because the super call passed 0, so no change here can request a
        // rebind.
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
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        // Also reached for a null tag, since the literal's equals returns false for null.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
