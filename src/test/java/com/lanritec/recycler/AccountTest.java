package com.lanritec.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;

import org.junit.Test;

/** Account jobs: log in, log out, delete, change phone, profiles, verification, sign-in. */
public class AccountTest extends AppTest {

    @Test
    public void collectorAndResidentLogInWithSmsCode() {
        String rcToken = login("13800000001", LoginConstants.LOGIN_TYPE_SECOND);
        assertFalse(rcToken.isEmpty());
        assertEquals(LoginConstants.LOGIN_TYPE_SECOND, SpUtils.get(app(), "loginType", 0));
        String token = login("13800000002", LoginConstants.LOGIN_TYPE_FIRST);
        assertFalse(token.isEmpty());
        assertEquals(LoginConstants.LOGIN_TYPE_FIRST, SpUtils.get(app(), "loginType", 0));
        assertEquals("", SpUtils.get(app(), "rc_token", "x"));
    }
}
