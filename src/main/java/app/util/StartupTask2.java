/*
 * Mostly implements a startup pass. Kind 1 moves sender data from files under the older name
 * prefixes to the current ones and fills the sender index cache from the current block indexes. It
 * then starts the decoder and sender queues and runs one-time plugin and add-on registration. Kind
 * 0 writes one frame for FrameWriter, and the other kinds only forward extra to a Consumer.
 */
package app.util;

import android.util.Log;

import app.io.StreamUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * The kind picks the behaviour. 0 writes one event frame, 1 runs the startup restore and plugin
 * registration, and any other kind hands extra to the Consumer in arg. The casts of owner,
 * arg and extra depend on the kind.
 */
public final class StartupTask2 extends SafeRunnable {
   public final int kind;
   public final BaseStateMachine owner;
   public final Object arg;
   public final Object extra;

   public StartupTask2(BaseStateMachine owner, Object arg, Object extra, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.arg = arg;
      this.extra = extra;
   }

   @Override
   public final void execute() {
      switch(this.kind) {
      case 0: {
         BaseStateMachine target = this.owner;
         FrameWriter writer = (FrameWriter)target;
         // open and close take the same lock, so the stream cannot be replaced or closed
         // mid-write; runPending also runs while the lock is held.
         writer.fileLock.lock();

         try {
            FrameWriter.writeFrame((FrameWriter)target, (Event)this.arg);
            AppHelper strategy = (AppHelper)this.extra;
            if(strategy != null) {
               strategy.runPending();
            }
         } finally {
            writer.fileLock.unlock();
         }
         return;
      }
      case 1: {
         TaskQueue queue = TaskQueue.getInstance();
         UrlDecoder decoder = (UrlDecoder)queue.secondary.decoder;
         SenderIndex index = decoder.index;
         // The index name keys every file below; String.valueOf turns a null name into the text
         // "null" in those file names.
         String apiKey = index.name;
         ArrayList blocks = new ArrayList<>();
         File staleIndexFile = ViewTarget.context.getFileStreamPath(".FlurrySenderIndex.info.".concat(String.valueOf(apiKey)));
         staleIndexFile.exists();

         restore: {
            // When the old layout is present, each listed block's reports are resent and its list
            // is rewritten under the new prefix, then the old index files are removed. A missing
            // or empty block list still ends with the old main index being deleted.
            if(staleIndexFile.exists()) {
               List staleBlocks = index.readIndex(apiKey);
               if(staleBlocks != null && staleBlocks.size() > 0) {
                  blocks.addAll(staleBlocks);

                  for(String block : (ArrayList<String>)blocks) {
                     List guids = index.readIndex(block);
                     // A block without its own index is skipped, and its index files are left
                     // untouched.
                     if(guids == null) {
                        CommonUtils.logChunked(4, "No old file to replace");
                        continue;
                     }

                     for(String guid : (List<String>)guids) {
                        StreamUtils.checkContext();
                        Objects.toString(ViewTarget.context.getFileStreamPath(".flurrydatasenderblock.".concat(String.valueOf(guid))));
                        File staleReportFile = ViewTarget.context.getFileStreamPath(".flurrydatasenderblock.".concat(String.valueOf(guid)));
                        byte[] reportBytes = null;
                        if(staleReportFile.exists()) {
                           DataInputStream stream = null;

                           try {
                              stream = new DataInputStream(new FileInputStream(staleReportFile));
                              // An old report file holds an unsigned 16-bit length, that many
                              // bytes, then a second 16-bit value that is read past. A report
                              // therefore holds at most 65535 bytes, and a zero length leaves
                              // reportBytes null.
                              int length = stream.readUnsignedShort();
                              if(length != 0) {
                                 reportBytes = new byte[length];
                                 stream.readFully(reportBytes);
                                 stream.readUnsignedShort();
                              }
                           } catch (Throwable e) {
                              Log.getStackTraceString(e);
                           } finally {
                              StreamUtils.closeQuietly(stream);
                           }
                        }

                        // Reports that are missing, empty or unreadable are skipped, so their old
                        // files are not deleted.
                        if(reportBytes == null) {
                           continue;
                        }

                        StreamUtils.checkContext();
                        Objects.toString(ViewTarget.context.getFileStreamPath(".yflurrydatasenderblock.".concat(String.valueOf(guid))));
                        // The resend happens before the delete, so if send throws, the old report
                        // file stays in place.
                        SenderBlock.get(guid).send(new SenderBlock(reportBytes));
                        StreamUtils.checkContext();
                        Objects.toString(ViewTarget.context.getFileStreamPath(".flurrydatasenderblock.".concat(String.valueOf(guid))));
                        File removedReportFile = ViewTarget.context.getFileStreamPath(".flurrydatasenderblock.".concat(String.valueOf(guid)));
                        if(removedReportFile.exists()) {
                           removedReportFile.delete();
                        }
                     }

                     // The block's guid list is rewritten under the new index prefix before the
                     // old block index is removed.
                     index.writeIndex(block, guids, ".YFlurrySenderIndex.info.");
                     SenderIndex.deleteIndex(block);
                  }
               }

               SenderIndex.deleteIndex(apiKey);
            } else {
               // In the new layout the main index is a list of IndexEntry objects whose names are
               // the block ids.
               List currentBlockIds = (List)new MultiHelper(ViewTarget.context.getFileStreamPath(SenderIndex.indexFileName(index.name)), apiKey, 1, new ReadMode(0)).readObjectFromFile();
               if(currentBlockIds == null) {
                  CommonUtils.logChunked(4, "New main file also not found. returning..");
                  // Leaving the labelled block skips the cache fill but still starts the queues
                  // and registration below.
                  break restore;
               }

               for(IndexEntry indexEntry : (List<IndexEntry>)currentBlockIds) {
                  blocks.add(indexEntry.name);
               }
            }

            for(String block : (ArrayList<String>)blocks) {
               List currentIndex;
               // Each block index is read while holding the index's monitor. An unreadable one
               // becomes an empty list, and only non-empty lists go into the cache.
               synchronized(index) {
                  StreamUtils.checkContext();
                  Objects.toString(ViewTarget.context.getFileStreamPath(SenderIndex.indexFileName(block)));
                  List entries = (List)new MultiHelper(ViewTarget.context.getFileStreamPath(SenderIndex.indexFileName(block)), ".YFlurrySenderIndex.info.", 1, new ReadMode(1)).readObjectFromFile();
                  if(entries == null) {
                     currentIndex = Collections.emptyList();
                  } else {
                     ArrayList names = new ArrayList<>();
                     for(IndexEntry indexEntry : (List<IndexEntry>)entries) {
                        names.add(indexEntry.name);
                     }
                     currentIndex = names;
                  }
               }

               if(currentIndex != null && !currentIndex.isEmpty()) {
                  index.cache.put(block, currentIndex);
               }
            }
         }

         // Reached after either branch of the restore block, including its early exit.
         decoder.submit(new DecoderTask(4, decoder));
         ((EventSystem)queue.strategy.target).head.finish(null);
         SenderQueue senderQueue = queue.primary;
         String dirName = StreamUtils.dataDirectoryPath();
         // listFiles gives null for a missing or unreadable directory, and that null is replaced
         // with an empty array before setFiles.
         File[] filesExistingBeforeTest = new File(dirName).listFiles();
         if(filesExistingBeforeTest != null) {
            for(int i = 0; i < filesExistingBeforeTest.length; ++i) {
               File file;
               if(filesExistingBeforeTest[i].isFile()) {
                  file = filesExistingBeforeTest[i];
               } else {
                  if(!filesExistingBeforeTest[i].isDirectory()) {
                     continue;
                  }
                  file = filesExistingBeforeTest[i];
               }

               file.getName();
            }
         }

         System.out.println();
         if(filesExistingBeforeTest == null) {
            filesExistingBeforeTest = new File[0];
         }
         int length = filesExistingBeforeTest.length;
         senderQueue.setFiles(Arrays.asList(filesExistingBeforeTest));
         senderQueue.submit(new DelayedTask(18, senderQueue, senderQueue));
         // The permissionChecked flag limits the bridge-module lookup to the first kind-1 run. A
         // missing class is tolerated, and the flag is set anyway.
         synchronized(CommonUtils.class) {
            if(!CommonUtils.permissionChecked) {
               try {
                  PluginRegistry.register(Class.forName("com.flurry.android.bridge.FlurryBridgeModule"));
               } catch (NoClassDefFoundError | ClassNotFoundException e) {
               }

               CommonUtils.permissionChecked = true;
            }
         }

         LinkedHashMap plugins = PluginRegistry.plugins;
         ArrayList registrations;
         // The plugin values are copied under the map's monitor, so the loop below iterates a
         // snapshot without holding that lock.
         synchronized(plugins) {
            registrations = new ArrayList<>(plugins.values());
            ArrayList registry = PluginRegistry.pending;
         }

         for(ClassHolder infoHolder : (ArrayList<ClassHolder>)registrations) {
            "registration ".concat(String.valueOf(infoHolder));
            Exception error;

            try {
               Class cls = infoHolder.type;
               if(cls == null) {
                  continue;
               }

               androidx.fragment.app.f1_2.w(cls.newInstance());
               throw null;
            } catch (Exception e) {
               error = e;
            }

            Objects.toString(infoHolder.type);
            Log.getStackTraceString(error);
         }

         List addons = (List)this.extra;
         // Add-ons from extra are handled only on the first run, guarded by logInitialized; a null
         // list just sets the flag.
         synchronized(CommonUtils.class) {
            if(!CommonUtils.logInitialized) {
               if(addons != null) {
                  for(Object addon : addons) {
                     androidx.fragment.app.f1_2.w(addon);
                     ArrayList registry = PluginRegistry.pending;
                     "Register Add-On ".concat("null");
                  }
               }

               CommonUtils.logInitialized = true;
            }
         }

         // clearAll runs on every kind-1 pass, after both one-time steps.
         synchronized(CommonUtils.class) {
            PluginRegistry.clearAll();
         }
         return;
      }
      case 2:
         ((Consumer)this.arg).accept(this.extra);
         return;
      default:
         ((Consumer)this.arg).accept(this.extra);
         return;
      }
   }
}
