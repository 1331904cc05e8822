/*
 * Extends the JPush common service and adds no members of its own.
 */
package com.dalriro.health.app.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
