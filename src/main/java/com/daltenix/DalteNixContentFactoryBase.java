/*
 * Holds a factory that any code can replace; item contents are built through whichever factory is
 * set when they are built.
 */
package com.daltenix;

import org.json.JSONObject;

/**
 * Holds the factory the SDK uses to build the contents of AR items.
 */
public abstract class DalteNixContentFactoryBase {
    private static volatile DalteNixContentFactoryBase sFactory;

    public static void setFactory(DalteNixContentFactoryBase factory) {
        sFactory = factory;
    }

    public static DalteNixContentFactoryBase getFactory() {
        DalteNixContentFactoryBase factory = sFactory;
        // With none set, a new default factory is made on every call and nothing is stored.
        return factory != null ? factory : new DalteNixContentFactory();
    }

    public abstract DalteNixContent contentFromJSONObject(JSONObject data) throws CraftARSDKException;
}
