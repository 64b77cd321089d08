/*
 * Swallows errors of the is-collected query without calling the base handling, leaving collected
 * and the collect views as they were.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class LoadDetailErrorIgnoreHandler extends ThrowableAction1 {

  final SuperMarketDetailActivity activity;

  LoadDetailErrorIgnoreHandler(SuperMarketDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Throwable throwable) {
  }
}
