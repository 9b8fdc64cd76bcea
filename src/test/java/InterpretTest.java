/*
 * Runs whole programs through interpret.main, writing each to a temporary file and capturing what
 * it prints. The tests cover recursion, closures, quoting, scope order, falsity and error
 * messages.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import clojure.lang.IPersistentSet;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class InterpretTest {
   // Runs program as `java interpret FILE` does, and gives what it printed.
   private static String run(String program) throws Exception {
      Path file = Files.createTempFile("program", ".clj");
      Files.writeString(file, program);
      StringWriter out = new StringWriter();
      // Binding *out* on this thread sends println to the writer, and popping in finally keeps
      // bindings balanced even when main throws.
      Var.pushThreadBindings(RT.map(RT.OUT, out));
      try {
         interpret.main(new String[]{file.toString()});
      } finally {
         Var.popThreadBindings();
      }
      return out.toString();
   }

   @Test
   public void runsAProgram() throws Exception {
      assertEquals("120\n(11 12 13)\nquoted\n", run("(def fact (fn [n] (if (< n 1) 1 (* n (fact (dec n))))))\n"
            + "(println (fact 5))\n"
            + "(def adder (fn [k] (fn [x] (+ x k))))\n"
            + "(println (map (adder 10) '(1 2 3)))\n"
            + "(do (println (quote quoted)))\n"));
      // Loading the namespace should have added interpret to the loaded libraries.
      assertTrue(((IPersistentSet)RT.var("clojure.core", "loaded-libs").invoke()).contains(Symbol.intern("interpret")));
   }

   @Test
   public void scopesAndFalsity() throws Exception {
      // The innermost x is 3, shadowing both the argument 2 and the def; bare x is the def 1, nil
      // picks 'b, and a missing else gives nil.
      assertEquals("3 1 b nil\n", run("(def x 1)\n(println (((fn [x] (fn [x] x)) 2) 3) x (if nil 'a 'b) (if false 'a))\n"));
   }

   @Test
   public void failsOnWhatItCannotRun() {
      assertEquals("Unable to resolve symbol: nowhere",
            assertThrows(RuntimeException.class, () -> run("(nowhere 1)")).getMessage());
      // With no file argument, -main is called with zero arguments and rejects that arity.
      assertEquals("Wrong number of args (0) passed to: interpret/-main",
            assertThrows(RuntimeException.class, () -> interpret.main(new String[0])).getMessage());
   }
}
