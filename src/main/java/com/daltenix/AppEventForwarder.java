/*
 * Relays activity pause, resume and finish to every content of every tracked item. Each forward
 * call first gathers all contents into a new list, then calls the matching hook on each one, in
 * item order.
 */
package com.daltenix;

/**
 * Passes the activity's lifecycle on to the contents of the items being tracked.
 */
public class AppEventForwarder {

    public static void forwardPause() {
        for (DalteNixContent content : contents()) {
            content.onAppPause();
        }
    }

    public static void forwardResume() {
        for (DalteNixContent content : contents()) {
            content.onAppResume();
        }
    }

    public static void forwardFinish() {
        for (DalteNixContent content : contents()) {
            content.onAppFinish();
        }
    }

    /**
     * Each content is cast to DalteNixContent, so any other DalteNixContentBase subtype throws
     * ClassCastException. Because the list is built fresh, the hooks run over this snapshot.
     */
    private static java.util.List<DalteNixContent> contents() {
        java.util.List<DalteNixContent> contents = new java.util.ArrayList<>();
        for (DalteNixItemAR item : DalteNixTracking.Instance().getItems()) {
            for (DalteNixContentBase content : item.getContents()) {
                contents.add((DalteNixContent) content);
            }
        }
        return contents;
    }
}
