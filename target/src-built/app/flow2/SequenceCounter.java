package app.flow2;

/**
 * Produces numbered strings starting at "1".
 */
public final class SequenceCounter {
   public int counter = 1;

   public final String nextValue(boolean autoincrement) {
      // Passing false restarts the count, so false returns "1" and the next true call returns "2".
      if (!autoincrement) {
         this.counter = 1;
      }

      String res = String.valueOf(this.counter);
      ++this.counter;
      return res;
   }
}
