package cn.org.bjca.ocr.core;

import android.media.SoundPool;

/**
 * Listener notified when the sound resources of the activity have loaded.
 */
final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    private LiveActivity activity;

    SoundLoadListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Only sample id 1 marks the sounds as loaded; completions for other samples are ignored.
        if (1 == sampleId) {
            this.activity.soundLoaded = true;
            this.activity.onSoundLoaded();
        }
    }
}
