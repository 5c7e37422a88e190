package app.util;

/**
 * Holds one Bucket for each id from 0 to 13, each id used exactly once, plus one EventStore. The
 * static instance is not assigned in this class.
 */
public final class Analytics
{
    public static Analytics instance;
    public final Bucket bucketZero;
    public final Bucket bucketTen;
    public final Bucket bucketThree;
    public final Bucket bucketFour;
    public final Bucket bucketFive;
    public final Bucket bucketSix;
    public final Bucket bucketSeven;
    public final Bucket bucketEight;
    public final EventStore eventStore;
    public final Bucket bucketEleven;
    public final Bucket bucketThirteen;
    public final Bucket bucketTwo;
    public final Bucket bucketTwelve;
    public final Bucket bucketNine;
    public final Bucket bucketOne;
    
    /**
     * Buckets are created in field order, not id order.
     */
    public Analytics() {
        this.bucketZero = new Bucket(0);
        this.bucketTen = new Bucket(10);
        this.bucketThree = new Bucket(3);
        this.bucketFour = new Bucket(4);
        this.bucketFive = new Bucket(5);
        this.bucketSix = new Bucket(6);
        this.bucketSeven = new Bucket(7);
        this.bucketEight = new Bucket(8);
        this.eventStore = new EventStore();
        this.bucketEleven = new Bucket(11);
        this.bucketThirteen = new Bucket(13);
        this.bucketTwo = new Bucket(2);
        this.bucketTwelve = new Bucket(12);
        this.bucketNine = new Bucket(9);
        this.bucketOne = new Bucket(1);
    }
}
