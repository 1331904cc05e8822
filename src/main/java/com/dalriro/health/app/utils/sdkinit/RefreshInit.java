package com.dalriro.health.app.utils.sdkinit;

import com.dalriro.health.app.utils.third.SmartRefreshUtils;

/**
 * Pull-to-refresh defaults under the name App uses; the work is SmartRefreshUtils'.
 */
public final class RefreshInit {

    private RefreshInit() {
    }

    public static void initRefreshLayout() {
        SmartRefreshUtils.setupRefreshDefaults();
    }
}
