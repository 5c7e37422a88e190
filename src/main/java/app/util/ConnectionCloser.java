/*
 * Background thread that disconnects the connection its holder has when the thread runs. It does
 * nothing if none is set and swallows any error the disconnect throws.
 */
package app.util;

import java.net.HttpURLConnection;

public final class ConnectionCloser extends Thread {
   public final ConnectionHolder owner;

   public ConnectionCloser(ConnectionHolder holder) {
      super();
      this.owner = holder;
   }

   @Override
   public final void run() {
      try {
         HttpURLConnection connection = this.owner.connection;
         if(connection != null) {
            connection.disconnect();
         }
      } catch (Throwable e) {
      }
   }
}
