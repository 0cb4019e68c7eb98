package com.selledex.doctor.push.receiver;

import cn.jpush.android.service.JCommonService;

/**
 * Service 公共通道服务
 */
public class CommonService extends JCommonService {
}
