package app.api;

import kotlin.jvm.functions.Function1;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Lets a Function1 serve as an interceptor. The callback receives the chain and must return a
 * Response, or the cast fails.
 */
public final class FunctionAdapter implements Interceptor {
    public final Function1 delegate;

    public FunctionAdapter(Function1 handler) {
        this.delegate = handler;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        return (Response) this.delegate.invoke(chain);
    }
}
