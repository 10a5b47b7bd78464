package casio.support;

/**
 * Named by the holder classes; nothing calls a member of it.
 */
public interface StateHandle {
}
