/*
 * Groups two string lists, named added and removed, with an untyped payload. The constructor
 * stores the given references, so the lists remain shared with whoever passed them in.
 */
package app.database;

import java.util.List;

public class ResultLists {
   public final List<String> added;
   public final List<String> removed;
   public final Object payload;

   public ResultLists(List<String> added, List<String> removed, Object payload) {
      this.added = added;
      this.removed = removed;
      this.payload = payload;
   }

   public List<String> getAdded() {
      return this.added;
   }

   public List<String> getRemoved() {
      return this.removed;
   }

   public Object getPayload() {
      return this.payload;
   }
}
