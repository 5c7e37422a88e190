package app.api;

import chain.InterceptorChain;

import function.Callback;

import http.RequestInterceptor;
import http.ResponseInfo;

/**
 * Lets a Callback serve as an interceptor. The callback receives the chain and must return a
 * ResponseInfo, or the cast fails.
 */
public final class FunctionAdapter implements RequestInterceptor {
    public final Callback delegate;

    public FunctionAdapter(InterceptHandler handler) {
        this.delegate = handler;
    }

    @Override
    public final ResponseInfo intercept(InterceptorChain chain) {
        return (ResponseInfo) this.delegate.invoke(chain);
    }
}
