// Stand-in for the Huawei account kit (com.huawei.hms / com.huawei.hmf), which no registry serves.
// The sign-in intent already carries a signed-in local Huawei account; parseAuthResultFromIntent
// reads it back (a null intent reads as canceled).
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public final class HuaweiIdAuthManager {
    private static final String EXTRA_OPEN_ID = "hwid_open_id";

    private HuaweiIdAuthManager() {
    }

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return () -> {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_OPEN_ID, "hw_" + (activity == null ? "" : activity.getPackageName()));
            return intent;
        };
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_OPEN_ID) == null) {
            return new Task<>(null, null, true);
        }
        String openId = data.getStringExtra(EXTRA_OPEN_ID);
        return new Task<>(new AuthHuaweiId(openId, openId, "hw_id_token", "hw_access_token", "华为用户", ""), null, false);
    }
}
