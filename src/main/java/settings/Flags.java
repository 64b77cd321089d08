/*
 * Holds two app-wide boolean switches in one lazily created instance. Both read false until
 * setFlags sets them together.
 */
package settings;

/**
 * 开关管理类
 */
public class Flags {
    private static Flags mInstance;
    private boolean enabled;
    private boolean visible;

    private Flags() {
        //私有化构造
    }

    /**
     * The second null check inside the lock stops a thread that waited on the lock from creating a
     * second instance.
     */
    public static Flags getInstance() {
        if (mInstance == null) {
            synchronized (Flags.class) {
                if (mInstance == null) {
                    mInstance = new Flags();
                }
            }
        }
        return mInstance;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled(){
        return enabled;
    }

    public void setFlags(boolean enabled,boolean visible){
        this.enabled = enabled;
        this.visible = visible;
    }
}
