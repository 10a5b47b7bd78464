/*
 * Abstract base with four factory-style methods that each return null without reading their
 * arguments, plus a protected DataHolder field that subclasses can use.
 */
package casio.graph;

import casio.core.data.DataHolder;

import java.nio.CharBuffer;
import java.nio.InvalidMarkException;
import java.security.Key;
import java.security.KeyPairGeneratorSpi;
import java.security.Provider;
import java.time.DateTimeException;
import java.time.MonthDay;

abstract class GraphBase
{

	protected ClassLoader loadClass(final CharSequence name, InvalidMarkException markError, CharBuffer alphabet)
	{
		return null;
	}

	strictfp KeyPairGeneratorSpi createKeyGen(ThreadGroup primary)
	{
		return null;
	}

	strictfp DateTimeException createDateError(final Provider provider)
	{
		return null;
	}

	protected DataHolder helper;

	/**
	 * Static, so it needs no instance, and its result is always null.
	 */
	static InheritableThreadLocal createLocal(MonthDay input, Runtime runtime, final Key key)
	{
		return null;
	}
}
