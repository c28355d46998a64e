/*
 * Wraps an okio Sink so that IOExceptions from write, flush and close go to onError instead of
 * being thrown. After the first failure, later writes consume and discard their bytes. flush and
 * close still call the delegate even after a failure.
 */
package io;

import java.io.EOFException;
import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

import functions.Consumer2;

public final class ErrorHandlingSink implements Sink {
   // once a write has failed, further data is discarded
   private boolean failed;
   private final Sink delegate;
   private final Consumer2 onError;

   public ErrorHandlingSink(Sink delegate, Consumer2 onError) {

      this.delegate = delegate;
      this.onError = onError;
   }

   @Override
   public void close() {
      try {
         this.delegate.close();
      } catch (IOException e) {
         this.failed = true;
         this.onError.invoke(e);
      }

   }

   @Override
   public void flush() {
      try {
         this.delegate.flush();
      } catch (IOException e) {
         this.failed = true;
         this.onError.invoke(e);
      }

   }

   @Override
   public Timeout timeout() {
      // Passed straight through, so the delegate's timeout settings apply unchanged.
      return this.delegate.timeout();
   }

   @Override
   public void write(Buffer source, long byteCount) throws EOFException {

      if (this.failed) {
         // Skipping advances the source as if the bytes were written, so callers see consistent
         // buffer state. This throws EOFException if the source holds fewer than byteCount bytes.
         source.skip(byteCount);
      } else {
         try {
            this.delegate.write(source, byteCount);
         } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
         }
      }
   }
}
