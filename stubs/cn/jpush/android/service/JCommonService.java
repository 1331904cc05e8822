// Stand-in for JPush (cn.jiguang.sdk:jpush/jcore, not served by any registry).
// The service the push SDK runs its connection in. There is no push connection here, so it
// binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
