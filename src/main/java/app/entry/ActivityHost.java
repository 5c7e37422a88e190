/*
 * Callbacks a hosted screen uses to report login state and to ask for a return home.
 */
package app.entry;

/**
 * What a screen may ask of the activity that hosts it: MainActivity implements it.
 */
public interface ActivityHost {

    void setLoggedIn(boolean loggedIn);

    boolean popToHome();
}
