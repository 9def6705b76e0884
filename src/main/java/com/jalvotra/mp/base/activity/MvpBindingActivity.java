/*
 * Abstract base activity that inflates a data-bound layout, fills its data variable, builds its
 * own view and presenter by reflection from its generic type arguments, and reports pause and
 * resume to MobclickAgent. onCreate fixes the order: binding, data object, toolbar, then the
 * subclass's initView and initData. Subclasses must extend it directly with concrete type
 * arguments. V needs a public constructor taking the concrete activity, and P and D need public
 * no-argument constructors.
 */
package com.jalvotra.mp.base.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.umeng.analytics.MobclickAgent;
import com.jalvotra.mp.R;
import com.jalvotra.mp.application.MPApplication;
import com.jalvotra.util.ut.ToastUtil;

/**
 * 可以绑定布局的mvpBase
 */

public abstract class MvpBindingActivity<V extends MvpView, P extends MvpPresenter<V>, D, T extends ViewDataBinding> extends MvpActivity<V, P> {
    public String     title;
    public ToastUtil  toastUtil;
    boolean showBar;
    /**
     * The D instance made in getLayoutData; null if reflection could not build it.
     */
    public  D         data;
    public  T         binding;
    /**
     * Filled lazily by getMvpView and kept apart from the activity object itself.
     */
    public  V         view;
    /**
     * Read by onCreateOptionsMenu to replace the submit item's title.
     */
    public  String    menuTitle;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: the reflective setData call and the toolbar lookups all read binding.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Calls the binding's setData with the new D object. The lookup matches D's exact runtime
        // class, and if no such method exists or D is null, the step is skipped silently.
        ReflectUtil.invoke(binding, "setData", getLayoutData());
        // Read once here; initToolBar uses this cached value.
        showBar = isShowBar();
        toastUtil = new ToastUtil(this);
        MPApplication.addActivity(this);
        initToolBar();
        initView();
        initData();
    }

    protected void initToolBar() {
        // Runs before title is read below, so subclasses set title here.
        initBar();
        Toolbar toolbar = (Toolbar) binding.getRoot().findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The toolbar's own title is blanked so the text shows only in the toolbarTitle view.
            toolbar.setTitle("");
            // A layout that has a toolbar is expected to also contain toolbarTitle.
            TextView toolbarTitle = (TextView) binding.getRoot().findViewById(R.id.toolbarTitle);
            toolbarTitle.setText(title);
            if (showBar) {
                toolbar.setVisibility(View.VISIBLE);
            } else {
                toolbar.setVisibility(View.GONE);
            }
            toolbar.setNavigationIcon(R.mipmap.backarrow);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow closes this activity.
                    finish();
                }
            });
        }
    }

    protected D getLayoutData() {
        // Index 2 is D among <V, P, D, T>; the result is stored in data as well as returned.
        return data = ReflectUtil.instance(2, this);
    }

    /**
     * 是否显示标题栏
     */
    protected abstract boolean isShowBar();

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    protected abstract void initBar();

    protected abstract void initView();

    protected abstract void initData();

    @NonNull
    public V createView() {
        // Index 0 is V. Its constructor must take exactly this activity's concrete class as its
        // parameter; otherwise the failure is logged and null is returned.
        return (V) ReflectUtil.instance(0, getClass(), this);
    }

    @NonNull
    @Override
    public P createPresenter() {
        // Index 1 is P, built with its public no-argument constructor.
        return (P) ReflectUtil.instance(1, this);
    }

    @NonNull
    @Override
    public V getMvpView() {
        // Created once and cached, so every call yields the same view object.
        if (view == null) {
            view = createView();
        }
        return view;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        // Assumes menu_submit defines at least one item; the first one is the submit item.
        MenuItem menuItem = menu.getItem(0);
        // A null menuTitle keeps the empty title from the menu resource.
        if (menuTitle != null) {
            menuItem.setTitle(menuTitle);
        }
        // Returning true lets the menu be shown.
        return true;
    }

    protected abstract void onClickMenu();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // onClickMenu fires only when the title has at least two characters: a title of "OK"
        // triggers it, "X" does not.
        if (id == R.id.menu_submit && item.getTitle().length() > 1) {
            onClickMenu();
        }
        // Super is still called, so the default item handling runs as well.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the analytics agent can time the visit to this page.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
