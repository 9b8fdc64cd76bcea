/*
 * Routes this class's main, equals, toString, hashCode and clone to Clojure functions held in
 * dash-prefixed vars of the interpret namespace. Loading the class loads that namespace, which may
 * bind those vars. Each method reads its var on every call, so rebinding takes effect at once. An
 * unbound var falls back to Object's behavior, except in main, which throws.
 */
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class interpret
{

	private final static Var mainVar = Var.internPrivate("interpret", "-main");

	private final static Var equalsVar = Var.internPrivate("interpret",
			"-equals");

	public boolean equals(Object obj)
	{
		IFn fn = (IFn) (equalsVar.isBound() ? equalsVar.get() : null);
		if(fn != null)
			return (Boolean) fn.invoke(this, obj);
		return super.equals(obj);
	}

	private final static Var toStringVar = Var.internPrivate("interpret",
			"-toString");

	public String toString()
	{
		IFn fn = (IFn) (toStringVar.isBound() ? toStringVar.get() : null);
		if(fn != null)
			return (String) fn.invoke(this);
		return super.toString();
	}

	private final static Var hashCodeVar = Var.internPrivate("interpret",
			"-hashCode");

	public int hashCode()
	{
		IFn fn = (IFn) (hashCodeVar.isBound() ? hashCodeVar.get() : null);
		if(fn != null)
			return ((Number) fn.invoke(this)).intValue();
		return super.hashCode();
	}

	private final static Var cloneVar = Var.internPrivate("interpret", "-clone");

	/**
	 * Static initializers run in textual order, so all five vars are interned before the namespace
	 * loads; any load failure is rethrown as is, failing class initialization.
	 */
	static
	{
		try
		{
			Util.loadWithClass("/interpret", interpret.class);
		}
		catch(Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public Object clone() throws CloneNotSupportedException
	{
		IFn fn = (IFn) (cloneVar.isBound() ? cloneVar.get() : null);
		if(fn != null)
			return fn.invoke(this);
		return super.clone();
	}

	public static void main(String[] args)
	{
		IFn fn = (IFn) (mainVar.isBound() ? mainVar.get() : null);
		if(fn != null)
			fn.applyTo(RT.seq(args));
		else
			throw new UnsupportedOperationException(
					"interpret/-main not defined");
	}

	// Throws any throwable, checked or not, without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast is erased, so the original throwable escapes unchanged; the return type only
		// lets callers write throw rethrow(...).
		throw (T) thrown;
	}

}
