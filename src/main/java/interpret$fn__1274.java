import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Ref;
import clojure.lang.Symbol;
import clojure.lang.Var;

// Marks the namespace loaded, so (require 'interpret) does not load it again.
public final class interpret$fn__1274 extends AFunction {
   public Object invoke() {
      // commute, since the caller runs this inside a transaction.
      return ((Ref)loadedLibsVar.get()).commute((IFn)conjVar.getRawRoot(), RT.list(interpretSymbol));
   }

   public static final Var loadedLibsVar = RT.var("clojure.core", "*loaded-libs*");
   public static final Var conjVar = RT.var("clojure.core", "conj");
   public static final Object interpretSymbol = Symbol.intern(null, "interpret");
}
