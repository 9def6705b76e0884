/*
 * Builds the "me" tab: the app version, the account avatar and name, the sound-toggle icon, and
 * the click handling for its rows. A non-empty "phone" value in SPUtils counts as signed in.
 * onViewCreated and onResume both draw that state, so changes made on the login or profile screens
 * show up on return. A single onClick switch opens the profile, works, about and questions
 * screens, clears the wallpaper, flips the "sound" flag, or empties the stored account keys on
 * logout.
 */
package com.jalvotra.mp.model.mine.fragment;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.jalvotra.mp.R;
import com.jalvotra.mp.common.CircleTransform;
import com.jalvotra.mp.databinding.FragmentMineBinding;
import com.jalvotra.mp.model.login.activity.LoginActivity;
import com.jalvotra.mp.model.mine.activity.AboutActivity;
import com.jalvotra.mp.model.mine.activity.EdittextUserActivity;
import com.jalvotra.mp.model.mine.activity.MyWorksActivity;
import com.jalvotra.mp.model.mine.activity.ProblemActivity;
import com.jalvotra.mp.model.wallpaper.VideoLiveWallpaper;

import java.io.IOException;

/*
* 个人中心fragment界面
*
* */
public class MineFragment extends Fragment implements View.OnClickListener {
    private static final String[] CHANNELS = new String[]{"最新", "最热"};
    /**
     * Assigned in onCreateView; every later method reaches its views through it.
     */
    FragmentMineBinding binding;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar mTooBar = (Toolbar) binding.getRoot().findViewById(R.id.toolbar);
        // Only the heading text is set here; this toolbar gets no navigation icon and is not
        // installed as the action bar.
        if (mTooBar != null) {
            mTooBar.setTitle("");
            TextView mView = (TextView) binding.getRoot().findViewById(R.id.toolbarTitle);
            mView.setText("我的");
        }

//获取版本名称
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks for no extra package data, since only versionName is needed. If the
            // lookup fails, the version label keeps its layout text.
            packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            String versionCode = packageInfo.versionName;
            binding.tvVersonNew.setText(versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //如果已有本地账号信息
        if (SPUtils.getInstance().getString("phone") != null && SPUtils.getInstance().getString("phone").length() > 0) {
            //个人中心头像获取
            Picasso.with(getActivity()).load(SPUtils.getInstance().getString("icon")).transform(new CircleTransform()).into(binding.ivUserIcon);
            binding.tvUserName.setText(SPUtils.getInstance().getString("name"));
        } else {
            // Signed-out fallback: the bundled default icon, cropped round by Glide's CircleCrop,
            // and a login/register prompt in place of the name.
            Glide.with(getActivity()).load(R.mipmap.m_user_icon)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.ivUserIcon);
            binding.tvUserName.setText("登录/注册");
        }
        // "sound" defaults to false, so a fresh install shows the sound-off icon. The icon follows
        // only the stored flag.
        if (SPUtils.getInstance().getBoolean("sound",false)){
            Glide.with(getActivity()).load(R.mipmap.openthevoice).into(binding.ivClose);
        }else {
            Glide.with(getActivity()).load(R.mipmap.closethesound).into(binding.ivClose);
        }

        // One listener serves the seven rows and the logout button, and onClick tells them apart
        // by view id. The version row has no case there, so a tap on it falls through to default.
        binding.rlUserAbout.setOnClickListener(this);
        binding.rlUserCloseSound.setOnClickListener(this);
        binding.rlUserClosView.setOnClickListener(this);
        binding.rlUserEdit.setOnClickListener(this);
        binding.rlUserProblem.setOnClickListener(this);
        binding.rlUserVerson.setOnClickListener(this);
        binding.rlUserWorks.setOnClickListener(this);
        binding.btLogout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Repeats the drawing done in onViewCreated, and onResume also sets whether the logout
        // button is visible. Any change to one must be mirrored in the other. For example, after
        // logout empties "phone", returning here shows the default icon and hides the button.
        super.onResume();
        //如果已有本地账号信息
        if (SPUtils.getInstance().getString("phone") != null && SPUtils.getInstance().getString("phone").length() > 0) {
            //个人中心头像获取
            Picasso.with(getActivity()).load(SPUtils.getInstance().getString("icon")).transform(new CircleTransform()).into(binding.ivUserIcon);
            binding.tvUserName.setText(SPUtils.getInstance().getString("name"));
            binding.btLogout.setVisibility(View.VISIBLE);
        } else {
            Glide.with(getActivity()).load(R.mipmap.m_user_icon)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.ivUserIcon);
            binding.tvUserName.setText("登录/注册");
            binding.btLogout.setVisibility(View.GONE);
        }
        if (SPUtils.getInstance().getBoolean("sound",false)){
            Glide.with(getActivity()).load(R.mipmap.openthevoice).into(binding.ivClose);
        }else {
            Glide.with(getActivity()).load(R.mipmap.closethesound).into(binding.ivClose);
        }
    }

    @Override
    public void onClick(View v) {
        //点击监听处理
        switch (v.getId()) {
            case R.id.rl_user_edit:
                // Both profile editing and the works list need a stored phone. Without one,
                // LoginActivity opens with the extra "where" set to "other".
                if (SPUtils.getInstance().getString("phone") != null && SPUtils.getInstance().getString("phone").length() > 0) {
                    //跳转编辑个人信息界面
                    ActivityUtils.startActivity(getActivity(), EdittextUserActivity.class);
                } else {
                    //跳转登录界面
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("where", "other");
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.rl_user_works:
                if (SPUtils.getInstance().getString("phone") != null && SPUtils.getInstance().getString("phone").length() > 0) {
                    //跳转我的作品界面
                    Intent intentWork = new Intent();
                    intentWork.setClass(getActivity(), MyWorksActivity.class);
                    getActivity().startActivity(intentWork);
                } else {
                    //跳转登录界面
                    Intent intent2Work = new Intent(getActivity(), LoginActivity.class);
                    intent2Work.putExtra("where", "other");
                    startActivity(intent2Work);
                }
                break;
            case R.id.rl_user_clos_view:
                ToastUtils.showShort("恢复成默认壁纸");
                // The toast shows before the attempt, so it appears even if clear() throws an
                // IOException, which is only logged.
                WallpaperManager wpManager = WallpaperManager.getInstance(getActivity());
                try {
                    wpManager.clear();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_user_close_sound:
                // The stored flag is flipped first, then VideoLiveWallpaper is muted or unmuted,
                // then the icon is swapped. For example, true becomes false, voiceSilence runs,
                // and the sound-off icon loads.
                if ( SPUtils.getInstance().getBoolean("sound",false)){
                    SPUtils.getInstance().put("sound",false);
                    VideoLiveWallpaper.voiceSilence(getActivity());
                    Glide.with(getActivity()).load(R.mipmap.closethesound).into(binding.ivClose);
                }else {
                    SPUtils.getInstance().put("sound",true);
                    VideoLiveWallpaper.voiceNormal(getActivity());
                    Glide.with(getActivity()).load(R.mipmap.openthevoice).into(binding.ivClose);

                }
                break;
            case R.id.rl_user_about:
                ActivityUtils.startActivity(getActivity(), AboutActivity.class);

                break;
            case R.id.rl_user_problem:
                ActivityUtils.startActivity(getActivity(), ProblemActivity.class);
                break;
            case R.id.bt_logout:
                // Each account key is overwritten with an empty string rather than removed. The
                // phone checks treat empty as signed out, so this is what logs the user out.
                // "sound" is left as it is.
                SPUtils.getInstance().put("phone", "");
                SPUtils.getInstance().put("pwd", "");
                SPUtils.getInstance().put("uid", "");
                SPUtils.getInstance().put("icon", "");
                SPUtils.getInstance().put("token", "");
                SPUtils.getInstance().put("name", "");
                SPUtils.getInstance().put("timestamp", "");

                Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                intent2.putExtra("where", "other");
                getActivity().startActivity(intent2);
                break;
            default:
                break;
        }
    }


}
