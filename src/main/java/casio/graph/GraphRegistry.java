/*
 * Abstract holder with four methods that each return null without reading their arguments, and two
 * private fields, queue and error, that nothing in this class assigns.
 */
package casio.graph;

import java.security.AlgorithmParameterGeneratorSpi;
import java.security.DigestException;
import java.security.IdentityScope;
import java.security.PrivilegedAction;
import java.util.AbstractList;
import java.util.AbstractQueue;
import java.util.HashMap;
import java.util.Stack;

abstract class GraphRegistry
{
	/**
	 * Static, so it can be called without an instance; its four arguments are ignored.
	 */
	static ThreadLocal threadLocalFor(ClassFormatError throwable, AbstractList items, InheritableThreadLocal local,
			DigestException error)
	{
		return null;
	}

	private PrivilegedAction createAction(NumberFormatException error)
	{
		return null;

	}

	/**
	 * Takes the instance lock before returning null.
	 */
	synchronized IdentityScope createScope(final AlgorithmParameterGeneratorSpi spi, String string, Stack finished)
	{
		return null;

	}

	strictfp HashMap createMap(StringIndexOutOfBoundsException indexError, Byte byteValue)
	{
		return null;

	}

	private AbstractQueue queue;

	private ArithmeticException error;
}
