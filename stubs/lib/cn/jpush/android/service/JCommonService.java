// Stand-in for the push library's JCommonService (cn.jpush), not the real library.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the app's own service extends. The stand-in keeps no connection, so it offers no
 * binding and does nothing when started.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
