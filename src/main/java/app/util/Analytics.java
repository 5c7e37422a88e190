/*
 * Builds a fixed set of event handlers and one event store in a single constructor call and
 * exposes them as final fields, so the set cannot change after construction. Each field name
 * spells the id passed to its handler, although the fields are not declared in id order.
 */
package app.util;

/**
 * Holds one EventHandler for each id from 0 to 13, each id used exactly once, plus one EventStore. The
 * static instance is not assigned in this class.
 */
public final class Analytics
{
    /**
     * Static and not final, so it reads null until some code assigns it, and callers must check
     * for that.
     */
    public static Analytics instance;
    public final EventHandler bucketZero;
    public final EventHandler bucketTen;
    public final EventHandler bucketThree;
    public final EventHandler bucketFour;
    public final EventHandler bucketFive;
    public final EventHandler bucketSix;
    public final EventHandler bucketSeven;
    public final EventHandler bucketEight;
    public final EventStore eventStore;
    public final EventHandler bucketEleven;
    public final EventHandler bucketThirteen;
    public final EventHandler bucketTwo;
    public final EventHandler bucketTwelve;
    public final EventHandler bucketNine;
    public final EventHandler bucketOne;
    
    /**
     * No member depends on another, so the construction order does not matter. Each handler is
     * built from its id alone.
     */
    public Analytics() {
        this.bucketZero = new EventHandler(0);
        this.bucketTen = new EventHandler(10);
        this.bucketThree = new EventHandler(3);
        this.bucketFour = new EventHandler(4);
        this.bucketFive = new EventHandler(5);
        this.bucketSix = new EventHandler(6);
        this.bucketSeven = new EventHandler(7);
        this.bucketEight = new EventHandler(8);
        // The event store is the only member that is not keyed by an id.
        this.eventStore = new EventStore();
        this.bucketEleven = new EventHandler(11);
        this.bucketThirteen = new EventHandler(13);
        this.bucketTwo = new EventHandler(2);
        this.bucketTwelve = new EventHandler(12);
        this.bucketNine = new EventHandler(9);
        this.bucketOne = new EventHandler(1);
    }
}
