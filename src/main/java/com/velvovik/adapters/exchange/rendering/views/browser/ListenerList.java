/*
 * Keeps listeners in a singly linked list of ListNode, appended at the tail and unlinked by
 * reference; add and remove lock on the list, and addListener and i only delegate to add.
 */
package com.velvovik.adapters.exchange.rendering.views.browser;

import util.ListNode;

/** Linked list of listeners, walked from head by the SDK when an event fires. */
public final class ListenerList {
    public final int kind;
    public ListNode head;

    public ListenerList(int kind) {
        this.kind = kind;
    }

    /**
     * Walks from head to the last node on each call, so adding takes time linear in the list's
     * length; a listener added twice gets two nodes.
     */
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

    /** Unlinks the first node that holds the listener. */
    public synchronized void remove(Object listener) {
        if (head == null) {
            return;
        }
        if (head.value == listener) {
            head = head.next;
            return;
        }
        // Looks one node ahead so the predecessor can be relinked past the match, and compares by
        // identity rather than equals.
        for (ListNode node = head; node.next != null; node = node.next) {
            if (node.next.value == listener) {
                node.next = node.next.next;
                return;
            }
        }
    }

    public void addListener(Object listener) {
        add(listener);
    }

    public void i(Object listener) {
        add(listener);
    }
}
