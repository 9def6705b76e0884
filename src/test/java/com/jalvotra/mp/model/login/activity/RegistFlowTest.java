/*
 * Walks registration screen by screen. SmsActivity takes a phone and opens RegistActivity, which
 * checks the SMS code and opens SettingPassworldActivity, which takes a name and two passwords and
 * opens MainActivity. Each screen is built from the intent the previous one fired, so extras such
 * as "phone", "where" and "yzm" travel exactly as the app passes them. The other tests build one
 * screen directly from hand-made extras and check its refusals: a missing or wrong code, empty or
 * mismatched passwords, an already registered phone, and the same password checks on
 * ReseatActivity.
 */
package com.jalvotra.mp.model.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jalvotra.mp.TestSupport;
import com.jalvotra.mp.model.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

/** 注册（工作 13）与它所依的规则 */
@RunWith(RobolectricTestRunner.class)
public class RegistFlowTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * Builds an 11-digit number starting with 17. nextInt gives 0 to 999999999 and %09d pads it to
     * nine digits, so 42 becomes 17000000042. A random number makes repeated runs unlikely to hit
     * a phone that is already registered.
     */
    static String freshPhone() {
        return "17" + String.format("%09d", new Random().nextInt(1000000000));
    }

    /** 等 a 打开下一个页面，返回它的 Intent */
    static Intent next(Activity a, Class<?> expected) throws Exception {
        // The test waits with peek so the intent stays queued, then takes it with get. It fails
        // unless the intent targets the expected class.
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void registerStoresSessionAndOpensMain() throws Exception {
        String phone = freshPhone();
        SmsActivity sms = Robolectric.buildActivity(SmsActivity.class, new Intent()).setup().get();
        sms.binding.tvPhone.setText(phone);
        sms.binding.btSms.performClick();
        Intent toRegist = next(sms, RegistActivity.class);
        assertEquals("regist", toRegist.getStringExtra("where"));

        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, toRegist).setup().get();
        // RegistActivity's code field is the view named tvPhone. The test types in the code
        // carried by the "yzm" extra, so the right code is entered without reading any message.
        regist.binding.tvPhone.setText(toRegist.getStringExtra("yzm"));
        regist.binding.btSms.performClick();
        Intent toSetting = next(regist, SettingPassworldActivity.class);

        SettingPassworldActivity setting =
                Robolectric.buildActivity(SettingPassworldActivity.class, toSetting).setup().get();
        setting.binding.edName.setText("新用户");
        setting.binding.edPas.setText("abc123");
        setting.binding.edPasSure.setText("abc123");
        setting.binding.btRes.performClick();
        // The session is read only after MainActivity has been set up from the intent the password
        // screen fired.
        Robolectric.buildActivity(MainActivity.class, next(setting, MainActivity.class)).setup();
        SPUtils sp = SPUtils.getInstance();
        assertEquals(phone, sp.getString("phone"));
        // uid and token come from the server, so only their presence is checked, while phone,
        // hashed password and name must match the input.
        assertEquals(EncryptUtils.encryptSHA256ToString("abc123"), sp.getString("pwd"));
        assertEquals("新用户", sp.getString("name"));
        assertFalse(sp.getString("uid").isEmpty());
        assertFalse(sp.getString("token").isEmpty());
    }

    @Test
    public void wrongSmsCodeRefused() throws Exception {
        Intent intent = new Intent().putExtra("phone", freshPhone()).putExtra("where", "regist");
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
        regist.binding.btSms.performClick();
        // An empty code is refused at once. The wrong code 000000 needs the server's answer, hence
        // the await.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        regist.binding.tvPhone.setText("000000");
        regist.binding.btSms.performClick();
        TestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(regist).getNextStartedActivity());
    }

    @Test
    public void mismatchedOrEmptyPasswordsAndRegisteredPhoneRefused() throws Exception {
        // 13800000000 is the seed member's phone, so once the local checks pass the server refuses
        // it as already registered.
        Intent intent = new Intent().putExtra("phone", "13800000000").putExtra("yzm", "000000");
        SettingPassworldActivity a =
                Robolectric.buildActivity(SettingPassworldActivity.class, intent).setup().get();
        a.binding.edName.setText("名字");
        a.binding.edPas.setText("abc123");
        a.binding.edPasSure.setText("abc124");
        a.binding.btRes.performClick();
        // Differing passwords are reported even with a name filled in. An empty name with matching
        // passwords gets the separate empty-input message.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        a.binding.edName.setText("");
        a.binding.edPasSure.setText("abc123");
        a.binding.btRes.performClick();
        assertEquals("请检查您的输入项,输入项不能为空", ShadowToast.getTextOfLatestToast());

        a.binding.edName.setText("名字");
        a.binding.btRes.performClick();
        TestSupport.await(() -> "手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());

        // ReseatActivity gets the same extras. With only the first password filled it reports
        // empty input. With a five-character confirmation that differs it reports a mismatch, and
        // it starts nothing in either case.
        ReseatActivity r = Robolectric.buildActivity(ReseatActivity.class, intent).setup().get();
        r.binding.edPas.setText("abc123");
        r.binding.btRes.performClick();
        assertEquals("您的输入为空", ShadowToast.getTextOfLatestToast());
        r.binding.edPasSure.setText("abc12");
        r.binding.btRes.performClick();
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(r).getNextStartedActivity());
    }
}
