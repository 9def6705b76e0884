/*
 * The code is read as getData().getVerify_code(), since the reply nests it inside data.
 */
package com.jalvotra.mp.data.login;

import com.jalvotra.mp.data.server.net.BaseInfo;

/**
 * 短信验证码, 在 data 里的 verify_code。
 */
public class VerificationBean extends BaseInfo<VerificationBean> {

    private String verify_code;

    public String getVerify_code() {
        return verify_code;
    }
}
