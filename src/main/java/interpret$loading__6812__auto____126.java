import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// The loading function of (ns interpret).
public final class interpret$loading__6812__auto____126 extends AFunction {
   public Object invoke() {
      // Whatever refer loads comes from this namespace's loader, as ns does it.
      Var.pushThreadBindings(RT.mapUniqueKeys(new Object[]{Compiler.LOADER, this.getClass().getClassLoader()}));

      try {
         return ((IFn)referVar.getRawRoot()).invoke(clojureCoreSymbol);
      } finally {
         Var.popThreadBindings();
      }
   }

   public static final Var referVar = RT.var("clojure.core", "refer");
   public static final Object clojureCoreSymbol = Symbol.intern(null, "clojure.core");
}
