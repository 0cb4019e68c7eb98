/*
 * Starts CommonService with an explicit intent to the class; it holds no state, and each call
 * repeats the start request.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.selledex.doctor.push.receiver.CommonService;

/**
 * 启动推送的公共通道服务
 */
public class PushServiceHelper {

    public static void start(Context context) {
        context.startService(new Intent(context, CommonService.class));
    }
}
