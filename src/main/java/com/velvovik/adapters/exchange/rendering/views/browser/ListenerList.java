package com.velvovik.adapters.exchange.rendering.views.browser;

import util.ListNode;

/** Linked list of listeners, walked from head by the SDK when an event fires. */
public final class ListenerList {
    public final int kind;
    public ListNode head;

    public ListenerList(int kind) {
        this.kind = kind;
    }

    public synchronized void add(Object listener) {
        ListNode node = new ListNode(listener);
        if (head == null) {
            head = node;
            return;
        }
        ListNode last = head;
        while (last.next != null) {
            last = last.next;
        }
        last.next = node;
    }

    public void addListener(Object listener) {
        add(listener);
    }

    public void i(Object listener) {
        add(listener);
    }
}
