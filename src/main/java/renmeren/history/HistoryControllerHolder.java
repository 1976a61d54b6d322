/*
 * Keeps a fixed reference to one HistoryListFragment, set once in the constructor.
 */
package renmeren.history;

public final class HistoryControllerHolder {
    public final HistoryListFragment controller;

    public HistoryControllerHolder(HistoryListFragment fragment) {
        this.controller = fragment;
    }
}
