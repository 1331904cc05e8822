/*
 * Shared cancel handler that both region-pick callbacks delegate to.
 */
package com.dalriro.health.app.ui.login;

public final class CountryDialogCancelHelper {
  // 取消选择时不做处理
  public static void handleCancel(CountryRegionDialogFragment.CountryRegionCallback callback) {
  }
}
