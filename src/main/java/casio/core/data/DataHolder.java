package casio.core.data;

/**
 * Named by the holder classes; nothing calls a member of it.
 */
public interface DataHolder {
}
