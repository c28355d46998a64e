/*
 * Tracks whether a pooled object has been released. create returns the one nested implementation,
 * and the private constructor keeps other subclasses out. setReleased is package-private, so only
 * pool-package code can flip the flag; throwIfReleased is public.
 */
package pool;

public abstract class ReleaseGuard {
   public static ReleaseGuard create() {


      return new ReleaseGuard.DefaultReleaseGuard();
   }

   private ReleaseGuard() {
   }

   abstract void setReleased( boolean released);

   public abstract void throwIfReleased();

   private static class DefaultReleaseGuard extends ReleaseGuard {
      /**
       * Volatile so that a release recorded on one thread is seen by throwIfReleased on another.
       */
      private volatile boolean released;

      public void setReleased( boolean released) {

         this.released = released;
      }

      public void throwIfReleased() {

         boolean isReleased = this.released;
         if (isReleased) {
            throw new IllegalStateException("Already released");
         }
      }
   }
}
