/*
 * Holds a cloud collection's token, which search copies into every query.
 */
package com.daltenix;

/**
 * A cloud collection, known to the SDK by its token.
 */
public class DalteNixCollection {
    private final String mToken;

    public DalteNixCollection(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
