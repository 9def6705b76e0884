/*
 * Gson reads avatar from the data object, so the new address is read as getData().getAvatar().
 */
package com.jalvotra.mp.data.login;

import com.jalvotra.mp.data.server.net.BaseInfo;

/**
 * 修改资料（上传头像）的回复：data 里是新头像的地址。
 */
public class EditUser extends BaseInfo<EditUser> {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
