package com.norvania.shianxia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.norvania.commonlib.base.BaseApplication;

import app.util2.LookOverPrefs;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestApplicationStartsAndGuideFlagIsRemembered() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        assertTrue(BaseApplication.getInstance() instanceof ShianxiaApplication);
        assertFalse(LookOverPrefs.getLookOver());
        LookOverPrefs.setLookOver();
        assertTrue(LookOverPrefs.getLookOver());
    }
}
