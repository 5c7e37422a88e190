/*
 * Process-wide holder, created lazily under the class lock, of the event dispatch strategy and two
 * sender queues; the primary queue is built with a reference to the secondary.
 */
package app.util;

public final class TaskQueue {
   public static TaskQueue instance;
   public AppHelper strategy;
   public SenderQueue primary;
   public SenderQueue secondary;
   public CrashListener crashListener;

   public static synchronized TaskQueue getInstance() {
      if(instance == null) {
         TaskQueue queue = new TaskQueue();
         queue.strategy = new AppHelper(0, 0);
         SenderQueue secondary = queue.secondary = new SenderQueue();
         queue.primary = new SenderQueue(secondary);
         instance = queue;
      }

      return instance;
   }

   /**
    * A strategy of kind 0 wraps an EventSystem, and events go to its head handler or are dropped
    * if there is none. Any other kind wraps a ChainedHandler that receives events directly.
    */
   public final void dispatchEvent(Event ev) {
      AppHelper strategy = this.strategy;
      switch(strategy.kind) {
      case 0: {
         ChainedHandler handler = ((EventSystem)strategy.target).head;
         if(handler != null) {
            handler.enqueue(ev);
         }
         break;
      }
      default: {
         ((ChainedHandler)strategy.target).enqueue(ev);
         break;
      }
      }
   }
}
