/*
 * Abstract transport for one cloud query; implementations report I/O failure by throwing
 * IOException.
 */
package com.daltenix;

import java.io.IOException;

/**
 * The connection to the cloud recognition service: sends one query, answers through the callback.
 */
public abstract class CRSConnect {
    public abstract void search(SearchParams searchParams, NetworkCallback callback) throws IOException;
}
