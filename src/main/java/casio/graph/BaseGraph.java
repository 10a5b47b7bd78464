/*
 * Abstract base with shared key, certificate and error fields; its only method, resolve, returns
 * null whatever it is given.
 */
package casio.graph;

import casio.security.SigningKey;

import java.security.Certificate;
import java.security.KeyFactory;
import java.security.PolicySpi;
import java.time.ZoneOffset;

abstract class BaseGraph
{
	static KeyFactory keyFactory;
	public SigningKey factory;
	public Certificate cert;
	protected NoSuchMethodException error;

	/**
	 * Synchronized on the instance, yet it reads no fields and returns null, so callers must
	 * handle a null offset.
	 */
	synchronized ZoneOffset resolve(AutoCloseable closeable, PolicySpi policy)
	{
		return null;
	}
}
