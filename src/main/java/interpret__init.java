/*
 * Sets up the interpret namespace when the class is initialized. The static block fills the shared
 * static fields, pushes namespace and class-loader bindings, runs load, then pops those bindings.
 * load switches into the namespace, runs its loading step, attaches metadata to the -main var and
 * binds its root.
 */
import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class interpret__init {
   public static void load() {
      try {
         ((IFn)inNsVar.getRawRoot()).invoke(interpretSymbol);
         new interpret$loading__6812__auto____126().invoke();
         // The transaction step is skipped only when the namespace symbol equals clojure.core.
         if(!interpretSymbol.equals(clojureCoreSymbol)) {
            LockingTransaction.runInTransaction(new interpret$fn__1274());
         }

         mainVar.setMeta((IPersistentMap)mainMeta);
         mainVar.bindRoot(new interpret$_main());
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   static {
      // The fields must be filled before load reads them.
      __init0();
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("interpret__init").getClassLoader());

      try {
         load();
      } finally {
         // This runs in finally, so the pushed bindings are popped even when load throws.
         Var.popThreadBindings();
      }

   }

   public static void __init0() {
      inNsVar = RT.var("clojure.core", "in-ns");
      interpretSymbol = Symbol.intern(null, "interpret");
      clojureCoreSymbol = Symbol.intern(null, "clojure.core");
      mainVar = RT.var("interpret", "-main");
      // The metadata records one argument list, taking input-file, plus the source position.
      mainMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "input-file"))})), RT.keyword(null, "line"), 12, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "interpret.clj"});
   }

   // Rethrows any throwable unchecked, without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   public static Var inNsVar;
   public static AFn interpretSymbol;
   public static AFn clojureCoreSymbol;
   public static Var mainVar;
   public static AFn mainMeta;
}
