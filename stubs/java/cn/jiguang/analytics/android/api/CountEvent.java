// Stand-in for the JAnalytics SDK (analytics service, not runnable here): a counted event.
package cn.jiguang.analytics.android.api;

public class CountEvent {
    private String eventId;

    public CountEvent setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public String getEventId() {
        return eventId;
    }
}
