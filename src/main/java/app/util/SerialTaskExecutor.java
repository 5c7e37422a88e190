/*
 * Queues futures and hands them to dispatch, which by default submits them to the next executor.
 * In serial mode drainQueue dispatches every waiting future until one is refused; otherwise it
 * dispatches only while current is empty. runBlocking adds a placeholder future to the same queue
 * and waits for it, so its task runs behind everything queued earlier.
 */
package app.util;

import java.util.LinkedList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public abstract class SerialTaskExecutor extends BaseExecutor {
   public PrioritizedFuture current;
   public final LinkedList queue = new LinkedList<>();

   public SerialTaskExecutor(BaseExecutor pool, boolean serial) {
      super(pool, serial);
   }

   @Override
   public Future submit(Runnable task) {
      PrioritizedFuture future;
      // Plain runnables are wrapped so the queue only ever holds PrioritizedFuture objects.
      if(task instanceof PrioritizedFuture) {
         future = (PrioritizedFuture)task;
      } else {
         future = new WrappedFuture(this, task);
      }

      synchronized(this) {
         this.queue.add(future);
         this.drainQueue();
      }
      return future;
   }

   @Override
   public void runBlocking(DelayedTask task) {
      PrioritizedFuture future = new PrioritizedFuture(this, BaseExecutor.DEFAULT_PRIORITY);
      synchronized(this) {
         this.queue.add(future);
         this.drainQueue();
      }

      if(forwardEnabled) {
         for(BaseExecutor fwd = this.next; fwd != null; fwd = fwd.next) {
            fwd.forward(future);
         }
      }

      // Waiting happens outside the monitor so other threads can keep submitting. Ordinary
      // exceptions from get are ignored and the loop polls again, while cancellation ends the
      // call.
      while(!future.isDone()) {
         try {
            future.get();
         } catch (CancellationException e) {
            throw e;
         } catch (Exception e) {
         }
      }

      if(!this.offerDirect(task)) {
         this.runTask(task);
      }

      // Clearing current only when it is still the placeholder lets the following drain start the
      // next queued future.
      synchronized(this) {
         if(this.current == future) {
            this.current = null;
         }
      }

      this.drainQueue();
   }

   @Override
   public boolean offerDirect(Runnable task) {
      return false;
   }

   /**
    * Futures already done are dropped without running, and a refused future goes back to the head
    * so queue order is kept.
    */
   public final synchronized void drainQueue() {
      if(serial) {
         while(this.queue.size() > 0) {
            PrioritizedFuture future = (PrioritizedFuture)this.queue.remove();
            if(!future.isDone()) {
               this.current = future;
               if(!this.dispatch(future)) {
                  this.current = null;
                  this.queue.addFirst(future);
                  return;
               }
            }
         }
      } else if(this.current == null && this.queue.size() > 0) {
         PrioritizedFuture future = (PrioritizedFuture)this.queue.remove();
         if(!future.isDone()) {
            this.current = future;
            if(!this.dispatch(future)) {
               this.current = null;
               this.queue.addFirst(future);
            }
         }
      }
   }

   public boolean dispatch(PrioritizedFuture future) {
      BaseExecutor fwd = this.next;
      if(fwd != null) {
         fwd.submit(future);
      }
      return true;
   }
}
