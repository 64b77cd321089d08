/*
 * Singleton that broadcasts named events, with or without a data string, to every registered
 * listener in registration order.
 */
package app.image.upload;

import java.util.ArrayList;
import java.util.List;

/**
 * 某些页面发生事件时给其他页面进行广播
 */
public class EventDispatcher {
    private static volatile EventDispatcher instance;

    /**
     * A plain list: a listener added twice is called twice per event, and remove drops only one
     * occurrence.
     */
    private List<EventListener> listeners = new ArrayList<>();

    /**
     * 事件监听器
     */
    public interface EventListener {
        /**
         * 发生某事件
         */
        void onEvent(String eventName);

        /**
         * 发生带附加数据的事件
         */
        void onEventWithData(String eventName, String data);
    }

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 移除监听
     */
    public void removeListener(EventListener listener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }

    /**
     * 注册监听
     */
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * 分发带附加数据的事件
     */
    public void dispatchEvent(String eventName, String data) {
        // The size is read on each pass, so a listener added during dispatch is also called for
        // the current event.
        for (int i = 0; i < listeners.size(); i++) {
            EventListener listener = listeners.get(i);
            listener.onEventWithData(eventName, data);
        }
    }

    /**
     * 事件分发，通知其他页面有相关事件发生
     *
     * @param eventName 事件名称
     */
    public void dispatchEvent(String eventName) {
        for (int i = 0; i < listeners.size(); i++) {
            EventListener listener = listeners.get(i);
            listener.onEvent(eventName);
        }
    }
}
