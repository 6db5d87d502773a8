// Stand-in for the key provider that com/jetbrains/ids/ComponentIds.java imports. It hands out no
// key: every call refuses, so loading ComponentIds fails and its identifiers stay hidden.
package com.intellij.ide.d.P;

public final class uo {
   private uo() {
   }

   public static uo a(long first, long second, Object context) {
      throw new UnsupportedOperationException("no key provider");
   }

   public long a(long value) {
      throw new UnsupportedOperationException("no key provider");
   }
}
