/*
 * Ignores failures of the score query, skipping the base handling, so the detail row keeps
 * whatever score it had.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class ScoreErrorIgnoreHandler extends ThrowableAction1 {

  final SuperMarketDetailActivity activity;

  ScoreErrorIgnoreHandler(SuperMarketDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Throwable throwable) {
  }
}
