/*
 * Builds the items that go into search results from their JSON.
 */
package com.daltenix;

import org.json.JSONObject;

/**
 * Turns the item description of a search result into an item.
 */
public abstract class DalteNixItemFactory {
    public abstract DalteNixItem getItem(DalteNixCollection collection, JSONObject item);
}
