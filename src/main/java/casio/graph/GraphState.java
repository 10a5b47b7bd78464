/*
 * Public holder of zone, pending-exception and error fields, plus a handle getter returning null.
 */
package casio.graph;

import casio.support.StateHandle;

import java.time.ZoneId;

public class GraphState
{
	protected StateHandle getHandle()
	{
		return null;
	}

	transient Exception pending;
	protected ClassNotFoundException error;
	public ZoneId zoneId;
}
