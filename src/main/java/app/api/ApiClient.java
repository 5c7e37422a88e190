/*
 * Queues JSON requests to the API without blocking and hands each reply to a callback on the main
 * thread as a JSONObject. post encodes the object into a request body. enqueue builds the URL from
 * the shared base URL plus the endpoint's path segment, sets the endpoint's method, and queues the
 * call on the one shared OkHttpClient with a ResponseCallback. ResponseCallback later calls
 * deliver, which posts the callback to the main-thread Handler. The base URL, JSON media type and
 * Handler are created lazily on first use, while the client is built once when the class loads.
 */
package app.api;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import android.os.Handler;

import app.util.AppHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class ApiClient {
   public static final Lazy baseUrl;

   public static final Lazy jsonType;

   public static final Lazy mainHandler;

   public static OkHttpClient client;

   static {
      // Each Lazy calls its ServiceFactory only on the first getValue, so nothing is built until a
      // request is sent or a reply is delivered.
      baseUrl = LazyKt.lazy(ServiceFactory.apiClient);
      jsonType = LazyKt.lazy(ServiceFactory.mediaType);
      mainHandler = LazyKt.lazy(ServiceFactory.mainHandler);
      // Both timeouts are 30 seconds. The three interceptors run on every call from this client,
      // in the order added: before, then the adapted handler function, then after.
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      builder.connectTimeout(30, TimeUnit.SECONDS);
      builder.readTimeout(30, TimeUnit.SECONDS);
      builder.addInterceptor(ApiInterceptors.before);
      builder.addInterceptor(new FunctionAdapter(ApiInterceptors.handler));
      builder.addInterceptor(ApiInterceptors.after);
      client = builder.build();
   }

   public static void post(int endpoint, Function1 callback, JSONObject json) {
      MediaType mediaType = (MediaType) jsonType.getValue();
      String string = json.toString();
      Charset charset = StandardCharsets.UTF_8;
      // Without a usable charset in the content type, UTF-8 is used and added to it.
      if (mediaType != null) {
         Charset declared;
         try {
            // Charset.forName signals an unknown or malformed name with an
            // IllegalArgumentException subclass, and such a name is handled as if no charset were
            // given.
            String name = mediaType.charset() != null ? mediaType.charset().name() : null;
            if (name != null) {
               declared = Charset.forName(name);
            } else {
               declared = null;
            }
         } catch (IllegalArgumentException e) {
            declared = null;
         }
         if (declared == null) {
            // For example, application/json becomes application/json; charset=utf-8. If parsing
            // fails, mediaType stays null.
            String withCharset = mediaType + "; charset=utf-8";
            mediaType = null;
            try {
               mediaType = MediaType.parse(withCharset);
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
      // Offset is 0 and count equals the array length, so this range check passes for any byte
      // array.
      if ((offset | count) < 0L || offset > size || size - offset < count) {
         throw new ArrayIndexOutOfBoundsException();
      }
      RequestBody requestBody = RequestBody.create(mediaType, bytes, 0, length);
      enqueue(endpoint, callback, requestBody);
   }

   /**
    * A null reply, as from a failed call, a non-2xx status or a body that is not a JSON object, is
    * replaced by an empty object, so the callback never receives null. The callback runs later on
    * the main looper, not on the calling thread.
    */
   public static final void deliver(Function1 callback, JSONObject json) {
      if(json == null) {
         json = new JSONObject();
      }

      ((Handler) mainHandler.getValue()).post(new CallbackRunnable(callback, json));
      String jsonString = json.toString();
      Intrinsics.checkNotNullExpressionValue(jsonString, "it.toString()");
      jsonString = jsonString.substring(0, Math.min(jsonString.length(), 255));
      Intrinsics.checkNotNullExpressionValue(jsonString, "this as java.lang.String\u2026ing(startIndex, endIndex)");
      AppHelper.broadcastHeader(new Object[0]);
   }

   /**
    * type selects both the path segment added to the base URL and the HTTP method. Because
    * addPathSegment encodes its value, a path containing a slash becomes %2F rather than two
    * segments.
    */
   public static void enqueue(int type, Function1 callback, RequestBody body) {
      Request.Builder requestBuilder = new Request.Builder();
      String endpoint = Endpoints.path(type);
      HttpUrl.Builder httpUrlBuilder = ((HttpUrl) baseUrl.getValue()).newBuilder();
      httpUrlBuilder.addPathSegment(endpoint);
      requestBuilder.url(httpUrlBuilder.build());
      requestBuilder.method(Endpoints.method(type), body);
      Request request = requestBuilder.build();
      ResponseCallback responseCallback = new ResponseCallback(callback);
      // enqueue returns at once, and the response or failure is handled later by ResponseCallback
      // on an OkHttp thread.
      client.newCall(request).enqueue(responseCallback);
   }
}
