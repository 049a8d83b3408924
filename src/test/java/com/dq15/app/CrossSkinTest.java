package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.dq15.backend.BackendServer;
import com.github.skin.support.content.res.SkinCompatResources;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.skin.SkinUpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The skin and the launcher icon: the stand-in's skin package is downloaded and loaded by CustomSDCardLoader, its type
 * picks the icon, and the next start's switchIcon toggles the activity-aliases.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossSkinTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("app.api.host");
    }

    private static int state(String alias) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        return pm.getComponentEnabledSetting(new ComponentName(RuntimeEnvironment.getApplication(), alias));
    }

    @Test
    public void aSkinSwitchedOnIsDownloadedAndItsIconTakesOverTheLauncher() throws Exception {
        backend.object("skin").addProperty("skinSwitch", "1");
        SkinUpdateManager skins = SkinUpdateManager.getInstance();
        skins.updateSkinInfo();
        AppRunner.settle(2000);
        assertTrue(skins.hasDownalod());
        assertTrue(new File(skins.getFileSavePath()).length() > 1024 * 1024);
        assertTrue(skins.isSkinWorld());
        assertEquals(1, SpUtil.getInt("switchIconType", 0));
        // CustomSDCardLoader opened the package: its colours stand in for the app's
        assertEquals(0xff1e5aa8, SkinCompatResources.getColor(RuntimeEnvironment.getApplication(), R.color.color_skin_main_secondary));
        // the main screen's bottom tabs are the skin's (MainTabAdapterNews): the live tab's icon is the larger
        ViewGroup tabs = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class)).findViewById(R.id.main_tab_selector);
        assertTrue(tabs.getChildAt(2).findViewById(R.id.iv_item_bot_icon).getLayoutParams().width
                > tabs.getChildAt(0).findViewById(R.id.iv_item_bot_icon).getLayoutParams().width);

        skins.switchIcon();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("com.pelrorex.douqiu.defaultAlias"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("com.pelrorex.douqiu.firstLauncher"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("com.pelrorex.douqiu.secondLauncher"));

        // switched off on the stand-in: back to the default skin and, at the next switch, the default icon
        backend.object("skin").addProperty("skinSwitch", "0");
        skins.updateSkinInfo();
        AppRunner.settle(500);
        assertEquals(0, SpUtil.getInt("switchIconType", -1));
        assertEquals(0xff666666, SkinCompatResources.getColor(RuntimeEnvironment.getApplication(), R.color.color_skin_main_secondary));
        skins.switchIcon();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("com.pelrorex.douqiu.defaultAlias"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("com.pelrorex.douqiu.firstLauncher"));
    }
}
