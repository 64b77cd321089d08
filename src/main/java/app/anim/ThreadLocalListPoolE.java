/*
 * Holds one empty AnimationEntry list per thread, created on that thread's first get.
 */
package app.anim;

import java.util.ArrayList;

final class ThreadLocalListPoolE extends ThreadLocal<ArrayList<AnimationEntry>> {
    @Override
    protected ArrayList<AnimationEntry> initialValue() {
        return new ArrayList<AnimationEntry>();
    }
}
