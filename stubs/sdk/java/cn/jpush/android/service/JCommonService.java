// Stand-in for JPush's JCommonService: the base of the app's push channel Service. It does
// nothing itself and cannot be bound.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Empty in this stub, while the SDK's JCommonService runs JPush's push channel.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
