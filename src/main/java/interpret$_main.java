/*
 * Runs a program by walking each read form directly. eval resolves a symbol through the call's
 * parameters, then the run's defs, then the interpret namespace's mappings; any other non-list,
 * and the empty list, is returned as is. The heads def, if, do, quote and fn are special forms;
 * any other list evaluates its head to an IFn and applies it to the evaluated arguments, left to
 * right. A closure keeps its outer parameters but shares the one defs map, so a function can call
 * a name that is defined after it was created.
 */
import clojure.lang.AFunction;
import clojure.lang.ArityException;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IPersistentVector;
import clojure.lang.ISeq;
import clojure.lang.LispReader;
import clojure.lang.Namespace;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Symbol;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.IOException;
import java.io.PushbackReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// -main: reads the forms of input-file and evaluates them with its own evaluator.
public final class interpret$_main extends AFunction {
   public Object invoke(Object input_file) {
      // Each run has its own defs.
      Map<Object, Object> defs = new HashMap<>();
      // A fresh object can equal no read form, so it safely marks the end of input, which the
      // reader returns instead of throwing.
      Object eof = new Object();

      try (PushbackReader reader = new PushbackReader(Files.newBufferedReader(Paths.get((String)input_file)))) {
         Object form;
         // One form at a time, so each form runs before the next is read.
         while((form = LispReader.read(reader, false, eof, false)) != eof) {
            eval(form, PersistentHashMap.EMPTY, defs);
         }
      } catch (IOException thrown) {
         // invoke cannot declare IOException, so it is rethrown unchanged rather than wrapped.
         throw Util.sneakyThrow(thrown);
      }

      return null;
   }

   static Object eval(Object form, IPersistentMap params, Map<Object, Object> defs) {
      if(form instanceof Symbol) {
         // Parameters shadow defs, and defs shadow what the namespace refers.
         if(params.containsKey(form)) {
            return params.valAt(form);
         } else if(defs.containsKey(form)) {
            return defs.get(form);
         }
         Object mapped = interpretNs.getMapping((Symbol)form);
         if(mapped == null) {
            throw new RuntimeException("Unable to resolve symbol: " + form);
         }
         return mapped instanceof Var ? ((Var)mapped).deref() : mapped;
      } else if(!(form instanceof ISeq) || RT.count(form) == 0) {
         // An empty list has nothing to call, so it is its own value too.
         return form;
      }

      ISeq list = (ISeq)form;
      // A non-symbol head, such as ((fn [x] x) 2), gets "" and matches no case, so it is applied.
      // The name is checked before any lookup, so a parameter named if is still the special form.
      switch(list.first() instanceof Symbol ? list.first().toString() : "") {
         case "def":
            // The value is evaluated before it is stored, yet a fn body runs only when called, so
            // (fact (dec n)) finds fact by then.
            defs.put(RT.second(list), eval(RT.third(list), params, defs));
            return RT.second(list);
         case "if":
            // With no else branch RT.fourth gives null, and eval returns null unchanged, so (if
            // false 'a) is nil.
            return eval(RT.booleanCast(eval(RT.second(list), params, defs)) ? RT.third(list) : RT.fourth(list), params, defs);
         case "do":
            return body(list.next(), params, defs);
         case "quote":
            return RT.second(list);
         case "fn":
            // Skips both fn and the parameter vector, leaving only the body forms.
            return closure((IPersistentVector)RT.second(list), RT.next(list.next()), params, defs);
      }

      IFn fn = (IFn)eval(list.first(), params, defs);
      ArrayList<Object> args = new ArrayList<>();
      for(ISeq arg = list.next(); arg != null; arg = arg.next()) {
         args.add(eval(arg.first(), params, defs));
      }
      return fn.applyTo(RT.seq(args));
   }

   // Gives the last expression's value, or nil when there is none.
   static Object body(ISeq exprs, IPersistentMap params, Map<Object, Object> defs) {
      Object value = null;
      for(; exprs != null; exprs = exprs.next()) {
         value = eval(exprs.first(), params, defs);
      }
      return value;
   }

   // Any arity reaches doInvoke, however clojure.core calls it.
   static IFn closure(IPersistentVector names, ISeq exprs, IPersistentMap outer, Map<Object, Object> defs) {
      return new RestFn() {
         public int getRequiredArity() {
            return 0;
         }

         protected Object doInvoke(Object args) {
            // Counts must match exactly; two names and three arguments throw ArityException(3,
            // "fn").
            if(RT.count(args) != names.count()) {
               throw new ArityException(RT.count(args), "fn");
            }
            IPersistentMap params = outer;
            for(int i = 0; i < names.count(); i++) {
               // assoc returns a new map, so outer is never changed by a call, and a repeated name
               // takes the later argument.
               params = params.assoc(names.nth(i), RT.nth(args, i));
            }
            return body(exprs, params, defs);
         }
      };
   }

   /**
    * After the loading function has referred clojure.core, this namespace's mappings include core
    * functions such as println.
    */
   public static final Namespace interpretNs = Namespace.findOrCreate(Symbol.intern(null, "interpret"));
}
