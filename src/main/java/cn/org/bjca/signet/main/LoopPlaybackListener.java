/*
 * Completion listener that rewinds a finished MediaPlayer to position 0; seekTo alone does not
 * resume playback.
 */
package cn.org.bjca.signet.main;

import android.media.MediaPlayer;

final class LoopPlaybackListener implements MediaPlayer.OnCompletionListener {
   LoopPlaybackListener(QRScanActivity activity) {
   }

   public final void onCompletion(MediaPlayer player) {
      player.seekTo(0);
   }
}
