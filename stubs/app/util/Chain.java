// Stands in for the analytics SDK's (Flurry) processing-chain interface.
package app.util;

public interface Chain {
    int check(ChainRequest request);
}
