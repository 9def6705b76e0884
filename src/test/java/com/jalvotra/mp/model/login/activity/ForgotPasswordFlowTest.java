/*
 * Runs the forgot-password path end to end. A member is first registered straight through the test
 * server's API with a phone number from RegistFlowTest.freshPhone. SmsActivity, RegistActivity and
 * ReseatActivity are then built in turn, each from the intent that RegistFlowTest.next returns for
 * the screen before it. The path ends on MainActivity with the new session stored and the new
 * password accepted by the server.
 */
package com.jalvotra.mp.model.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jalvotra.mp.R;
import com.jalvotra.mp.TestSupport;
import com.jalvotra.mp.model.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** 忘记密码（工作 14） */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFlowTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /** 直接向服务器替身发一个表单 POST，返回回复 */
    private static String post(String path, String form) throws Exception {
        // setDoOutput makes the connection a POST that carries the form in its body.
        HttpURLConnection c = (HttpURLConnection) new URL("https://www.videoapp.example/api/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes next() return the whole reply body as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** 用服务器替身注册一个新会员，返回手机号 */
    private static String newMember() throws Exception {
        String phone = RegistFlowTest.freshPhone();
        // The verify code is cut out of the JSON reply with a regex; if the field is missing,
        // replaceAll leaves the whole reply unchanged and registration is sent that text as the
        // code.
        String code = post("shortmsg", "type=1&phone=" + phone).replaceAll(".*\"verify_code\":\"(\\d+)\".*", "$1");
        post("member/register", "phone=" + phone + "&password=old111&nick_name=x&verify_code=" + code);
        return phone;
    }

    @Test
    public void resetPasswordStoresSessionAndOpensMain() throws Exception {
        String phone = newMember();
        SmsActivity sms = Robolectric.buildActivity(SmsActivity.class,
                new Intent().putExtra("isforget", "isforget")).setup().get();
        sms.binding.tvPhone.setText(phone);
        sms.binding.btSms.performClick();
        Intent toRegist = RegistFlowTest.next(sms, RegistActivity.class);
        assertEquals("forget", toRegist.getStringExtra("where"));

        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, toRegist).setup().get();
        // The code arrives as the "yzm" extra and is typed into the binding's tvPhone field before
        // submitting.
        regist.binding.tvPhone.setText(toRegist.getStringExtra("yzm"));
        regist.binding.btSms.performClick();
        Intent toReseat = RegistFlowTest.next(regist, ReseatActivity.class);

        ReseatActivity reseat = Robolectric.buildActivity(ReseatActivity.class, toReseat).setup().get();
        reseat.binding.edPas.setText("new222");
        reseat.binding.edPasSure.setText("new222");
        reseat.binding.btRes.performClick();
        RegistFlowTest.next(reseat, MainActivity.class);
        assertEquals(phone, SPUtils.getInstance().getString("phone"));
        // The stored password must be the SHA-256 hex of the new one, not the plain text.
        assertEquals(EncryptUtils.encryptSHA256ToString("new222"), SPUtils.getInstance().getString("pwd"));
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        // Logging in with the new password must return the success code "2000", which shows the
        // server took the change.
        assertTrue(post("member/login", "phone=" + phone + "&password=new222").contains("\"2000\""));
    }

    @Test
    public void resendAfterAPauseSendsANewResetCode() throws Exception {
        Intent intent = new Intent().putExtra("phone", newMember()).putExtra("where", "forget");
        ActivityController<RegistActivity> c = Robolectric.buildActivity(RegistActivity.class, intent).setup();
        // Cycling pause and resume before the resend; the toast text confirms that a reset code
        // was sent afterwards.
        c.pause().resume();
        c.get().binding.tvAgagin.performClick();
        TestSupport.await(() -> "验证码已发送请注意查收".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void otherResetScreensOpenWithTheirLayouts() {
        // These two screens are checked only for their toolbar titles.
        ForgotPasswordSmsActivity f = Robolectric.buildActivity(ForgotPasswordSmsActivity.class).setup().get();
        assertEquals("验证手机号", ((TextView) f.findViewById(R.id.toolbarTitle)).getText().toString());
        ReasetPassworldActivity r = Robolectric.buildActivity(ReasetPassworldActivity.class).setup().get();
        assertEquals("设置密码", ((TextView) r.findViewById(R.id.toolbarTitle)).getText().toString());
    }
}
