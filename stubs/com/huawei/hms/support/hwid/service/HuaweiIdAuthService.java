// Stand-in for the Huawei account kit (com.huawei.hms / com.huawei.hmf), which no registry serves.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

public interface HuaweiIdAuthService {
    Intent getSignInIntent();
}
