package app.api;

import http.AsyncCall;
import http.CallDispatcher;
import http.ClientBuilder;
import http.ContentType;
import http.HttpCall;
import http.HttpClient;
import http.RequestInfo;
import http.UrlBuilder;
import http.WebUrl;

import android.os.Handler;

import androidx.fragment.app.f1_2;

import app.util.AppHelper;

import function.Callback;

import internal.HttpUtil;

import lang.Checks;

import lazy.LazyValue;

import platform.RuntimePlatform;

import request.RequestBuilder;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Sends JSON to endpoints chosen by an int. Results reach the callback on the main thread.
 */
public final class ApiClient {
   public static final LazyValue baseUrl;

   public static final LazyValue jsonType;

   public static final LazyValue mainHandler;

   /**
    * Built once in the static initializer and shared by every request.
    */
   public static HttpClient client;

   static {
      baseUrl = new LazyValue(ServiceFactory.apiClient);
      jsonType = new LazyValue(ServiceFactory.mediaType);
      mainHandler = new LazyValue(ServiceFactory.mainHandler);
      ClientBuilder builder = new ClientBuilder();
      builder.connectTimeout = HttpUtil.timeout(TimeUnit.MILLISECONDS);
      builder.readTimeout = HttpUtil.timeout(TimeUnit.MILLISECONDS);
      builder.addInterceptor(ApiInterceptors.before);
      builder.addInterceptor(new FunctionAdapter(ApiInterceptors.handler));
      builder.addInterceptor(ApiInterceptors.after);
      client = new HttpClient(builder);
   }

   public static void post(int endpoint, Callback callback, JSONObject json) {
      ContentType mediaType = (ContentType) jsonType.get();
      String string = json.toString();
      Charset charset = HttpUtil.UTF_8;
      // Without a usable charset in the content type, UTF-8 is used and added to it.
      if (mediaType != null) {
         Charset declared;
         try {
            String name = mediaType.charset;
            if (name != null) {
               declared = Charset.forName(name);
            } else {
               declared = null;
            }
         } catch (IllegalArgumentException e) {
            declared = null;
         }
         // For example, "application/json; charset=utf-8" keeps UTF-8 as declared. An unknown or
         // absent charset makes the type be re-parsed with UTF-8 appended, and if that parse fails
         // the body is sent without a content type.
         if (declared == null) {
            String withCharset = mediaType + "; charset=utf-8";
            mediaType = null;
            try {
               mediaType = ContentType.parse(withCharset);
            } catch (IllegalArgumentException e) {
            }
         } else {
            charset = declared;
         }
      }
      byte[] bytes = string.getBytes(charset);
      int length = bytes.length;
      long size = bytes.length;
      long offset = 0;
      long count = length;
      if ((offset | count) < 0L || offset > size || size - offset < count) {
         throw new ArrayIndexOutOfBoundsException();
      }
      androidx.activity.result.i_2 requestBody = new androidx.activity.result.i_2();
      requestBody.d = mediaType;
      requestBody.b = length;
      requestBody.e = bytes;
      requestBody.c = 0;
      enqueue(endpoint, callback, requestBody);
   }

   /**
    * Callbacks never receive null, because null becomes an empty object. The callback runs later
    * on the main thread, so the code after the post may run before it.
    */
   public static final void deliver(Callback callback, JSONObject json) {
      if(json == null) {
         json = new JSONObject();
      }

      ((Handler) mainHandler.get()).post(new CallbackRunnable(callback, json));
      String jsonString = json.toString();
      Checks.checkValue(jsonString, "it.toString()");
      jsonString = jsonString.substring(0, Math.min(jsonString.length(), 255));
      Checks.checkValue(jsonString, "this as java.lang.String\u2026ing(startIndex, endIndex)");
      AppHelper.broadcastHeader(new Object[0]);
   }

   /**
    * The int selects both the path, appended to the base URL, and the method.
    */
   public static void enqueue(int type, Callback callback, androidx.activity.result.i_2 body) {
      RequestBuilder requestBuilder = new RequestBuilder(1);
      String endpoint = f1_2.i(type);
      UrlBuilder httpUrlBuilder = ((WebUrl) baseUrl.get()).newBuilder();
      httpUrlBuilder.addPath(endpoint, 0, endpoint.length(), false, false);
      requestBuilder.url(httpUrlBuilder.build());
      requestBuilder.method(f1_2.n(type), body);
      RequestInfo request = requestBuilder.build();
      HttpCall httpCall = HttpCall.create(client, request, false);
      ResponseCallback responseCallback = new ResponseCallback(callback);
      // A call may only be started once.
      synchronized(httpCall) {
         if(httpCall.executed) {
            throw new IllegalStateException("Already Executed");
         }

         httpCall.executed = true;
      }

      Object callStackTag = RuntimePlatform.INSTANCE.stackTrace();
      httpCall.tracker.stackTrace = callStackTag;
      // Only throws NullPointerException if the call has no event listener.
      httpCall.eventListener.getClass();
      CallDispatcher dispatcher = httpCall.client.dispatcher;
      AsyncCall asyncCall = new AsyncCall(httpCall, responseCallback);
      // The call is queued under the dispatcher's lock, and promote runs after that lock is
      // released.
      synchronized(dispatcher) {
         dispatcher.readyCalls.add(asyncCall);
      }

      dispatcher.promote();
   }
}
