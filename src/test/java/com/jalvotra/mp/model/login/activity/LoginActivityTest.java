/*
 * Drives LoginActivity under Robolectric against the server that TestSupport starts once for the
 * class, filling both fields and clicking login through the login helper. A plain launch must open
 * the agreement page and, after a good login, MainActivity with the session written to SPUtils. A
 * launch with "where" set to "other" must finish instead of opening anything. Empty fields or a
 * wrong password must give a toast and store no token.
 */
package com.jalvotra.mp.model.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** 登录（工作 12） */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * setup() runs create, start and resume, so the binding and its views are ready when the
     * activity is returned.
     */
    private static LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Both fields are set before the click because the click handler reads them at that moment;
     * the views are named tvPhone and tvPassworld.
     */
    private static void login(LoginActivity a, String phone, String pwd) {
        a.binding.tvPhone.setText(phone);
        a.binding.tvPassworld.setText(pwd);
        a.binding.btLogin.performClick();
    }

    @Test
    public void agreementThenLoginStoresSessionAndOpensMain() throws Exception {
        LoginActivity a = open(new Intent());
        a.binding.tvXy.performClick();
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        login(a, "13800000000", "123456");
        // The login reply arrives asynchronously. peek leaves the intent queued, so the following
        // get can still read and remove it.
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        SPUtils sp = SPUtils.getInstance();
        assertEquals("13800000000", sp.getString("phone"));
        // The password is stored as its SHA-256 hex string from EncryptUtils, not as typed.
        assertEquals(EncryptUtils.encryptSHA256ToString("123456"), sp.getString("pwd"));
        assertEquals("1", sp.getString("uid"));
        assertEquals("小美", sp.getString("name"));
        assertFalse(sp.getString("token").isEmpty());
        assertTrue(sp.getString("timestamp").matches("\\d+"));
    }

    @Test
    public void openedFromAnotherScreenReturnsThere() throws Exception {
        LoginActivity a = open(new Intent().putExtra("where", "other"));
        login(a, "13800000000", "123456");
        TestSupport.await(a::isFinishing);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAndWrongPasswordRefused() throws Exception {
        LoginActivity a = open(new Intent());
        // These two refusals are asserted without waiting, so both are decided before any request
        // is made.
        login(a, "13800000000", "");
        assertEquals("账号密码不能为空", ShadowToast.getTextOfLatestToast());
        login(a, "", "123456");
        assertEquals("账号密码不能为空", ShadowToast.getTextOfLatestToast());

        login(a, "13800000000", "wrong");
        TestSupport.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        // SPUtils getString returns "" for a missing key, so this proves the refused login wrote
        // no token.
        assertEquals("", SPUtils.getInstance().getString("token"));
    }
}
