/*
 * Empty marker type that NoticeRepository implements; it declares no methods.
 */
package app.notice.store;

public interface NoticeDataSource {
}
