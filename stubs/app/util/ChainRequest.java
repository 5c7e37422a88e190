// Stands in for the analytics SDK's (Flurry) request passed up a processing chain.
package app.util;

public class ChainRequest {
}
