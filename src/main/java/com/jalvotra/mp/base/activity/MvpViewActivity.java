/*
 * Abstract base activity that inflates a data-bound layout and builds its view and presenter by
 * reflection from its generic type arguments. It also sets up the toolbar and reports resume and
 * pause to MobclickAgent. onCreate runs the binding, toolbar, initView and initData steps in that
 * order. Subclasses must extend it directly with concrete type arguments. V needs a public
 * constructor taking the concrete activity, and P needs a public no-argument constructor.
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
import com.jalvotra.util.ut.ToastUtil;

public abstract class MvpViewActivity<V extends MvpView, P extends MvpPresenter<V>, T extends ViewDataBinding> extends MvpActivity<V, P> {
    public String     title;
    public ToastUtil  toastUtil;
    boolean showBar;
    public  T         binding;
    public  V         view;
    public  String    menuTitle;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because initToolBar looks up its views through binding.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Read once here; initToolBar uses this cached value.
        showBar = isShowBar();
        toastUtil=new ToastUtil(this);
        initToolBar();
        initView();
        initData();
    }
    
    protected void initToolBar() {
        // Runs before title is read below, so subclasses set title here.
        initBar();
        Toolbar toolbar = (Toolbar) binding.getRoot().findViewById(R.id.toolbar);
        if (toolbar!=null){
            // The toolbar's own title is blanked so the text shows only in the toolbarTitle view.
            toolbar .setTitle("");
            TextView toolbarTitle=(TextView) binding.getRoot().findViewById(R.id.toolbarTitle);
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
    public  V createView() {
        // Index 0 is V among <V, P, T>. It needs a constructor whose parameter type is exactly
        // this activity's concrete class; otherwise null is returned.
        return (V)ReflectUtil.instance(0,getClass(),this);
    }
    @Override
    @NonNull
    public  P  createPresenter() {
        // Index 1 is P, built with its public no-argument constructor.
        return (P)ReflectUtil.instance(1,this);
    }

    @Override
    @NonNull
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
        MenuItem menuItem=menu.getItem(0);
        if (menuTitle!=null){
            menuItem.setTitle(menuTitle);
        }

        // Returning true lets the menu be shown.
        return true;
    }
    protected abstract void onClickMenu();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Any non-empty title lets onClickMenu fire, so even a one-character title such as "X"
        // triggers it.
        if (id == R.id.menu_submit && item!=null&&item.getTitle().length()>0) {
            onClickMenu();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the analytics agent can time the visit to this page.
        MobclickAgent.onPause(this);
    }
}
