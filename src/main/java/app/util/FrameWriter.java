/*
 * Appends binary event frames to one file shared by every instance through the static stream. open
 * sets that stream in append mode and close clears it, both under fileLock. enqueueWrite queues a
 * kind-0 StartupTask2, which takes the same lock and calls writeFrame, so frame writes never
 * overlap open or close. writeFrame encodes the frame in memory under writeLock, then writes and
 * flushes it as one block.
 */
package app.util;

import android.util.Log;

import app.io.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.DigestOutputStream;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public final class FrameWriter extends BaseStateMachine {
   /**
    * Static, so every FrameWriter writes to whichever file was opened last; it is null until open
    * succeeds and again after close.
    */
   public static BufferedOutputStream outputStream;
   public SyncToken writeLock = null;
   public final ReentrantLock fileLock = new ReentrantLock(true);

   public FrameWriter() {
      super(ExecutorRegistry.forCategory(Category.CORE), false);
      this.writeLock = new SyncToken(1);
   }

   /**
    * Expects open to have set outputStream. A 10-byte body gives 1 flag + 3 type + 8 + 8 + 4
    * length + 10 = 34 bytes, or 38 with the checksum. Any encoding error leaves fileBytes null, so
    * nothing reaches the file.
    */
   public static void writeFrame(FrameWriter writer, Event ev) {
      byte[] fileBytes;
      synchronized(writer.writeLock) {
         fileBytes = null;
         DataOutputStream stream = null;

         try {
            FrameDigest digest = new FrameDigest();
            ByteArrayOutputStream bos = new ByteArrayOutputStream(640);
            DigestOutputStream digestStream = new DigestOutputStream(bos, digest);
            stream = new DataOutputStream(digestStream);
            Objects.toString(ev.getType());
            ev.getBody();
            // The top bit is always set and the low bit marks a frame without checksum: 0x81
            // unchecked, 0x80 checked.
            stream.writeByte((byte)((!ev.checksummed ? 1 : 0) | 0x80));
            int type = ev.getType().code;
            byte[] typeBytes = new byte[4];
            // Only the low 24 bits of the code survive, so 0x012345 is written as 0x01, 0x23,
            // 0x45.
            typeBytes[0] = (byte)(type >> 16);
            typeBytes[1] = (byte)(type >> 8);
            typeBytes[2] = (byte)type;

            // the type code is written as three big-endian bytes
            for(int i = 0; i < 3; ++i) {
               stream.write(typeBytes[i]);
            }

            stream.writeLong(ev.timestamp);
            stream.writeLong(ev.uptime);
            byte[] body = ev.getBody().getBytes("UTF-8");
            stream.writeInt(body.length);
            stream.write(body);
            if(ev.checksummed) {
               // Turning digest updates off here makes the checksum cover every earlier byte but
               // not itself; the first four digest bytes are written as a big-endian int.
               digestStream.on(false);
               stream.writeInt(ByteBuffer.wrap(digest.engineDigest()).getInt());
            }

            stream.close();
            fileBytes = bos.toByteArray();
         } catch (Throwable e) {
            Log.getStackTraceString(e);
         } finally {
            StreamUtils.closeQuietly(stream);
         }
      }

      if(fileBytes != null) {
         try {
            outputStream.write(fileBytes);
            outputStream.flush();
         } catch (IOException e) {
            e.getMessage();
         }
      }

      Objects.toString(ev.getType());
   }

   public static boolean isOpen() {
      return outputStream != null;
   }

   public final void enqueueWrite(Event ev, AppHelper strategy) {
      Objects.toString(ev.getType());
      this.submit(new StartupTask2(this, ev, strategy, 0));
   }

   /**
    * Returns false on any IOException, including a directory that cannot be created; appending
    * keeps frames already in the file.
    */
   public final boolean open(String parentDir, String childName) {
      ReentrantLock lock = this.fileLock;
      lock.lock();

      boolean created;
      try {
         File frames = new File(parentDir, childName);
         if(!frames.exists() && !FileUtils.createParentDirectories(frames)) {
            throw new IOException("Frame file: Error creating directory for :" + frames.getAbsolutePath());
         }

         created = true;
         FileOutputStream stream = new FileOutputStream(frames, true);
         outputStream = new BufferedOutputStream(stream);
      } catch (IOException e) {
         e.getMessage();
         created = false;
      } finally {
         lock.unlock();
      }

      return created;
   }

   public final void close() {
      ReentrantLock lock = this.fileLock;
      lock.lock();

      try {
         StreamUtils.closeQuietly(outputStream);
         outputStream = null;
      } finally {
         lock.unlock();
      }
   }
}
