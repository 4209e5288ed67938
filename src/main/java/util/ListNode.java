package util;

/** One link of a {@link com.velvovik.adapters.exchange.rendering.views.browser.ListenerList}. */
public final class ListNode {
    public final Object value;
    /**
     * next is mutable so that links can be added or removed in place.
     */
    public ListNode next;

    public ListNode(Object value) {
        this.value = value;
    }
}
