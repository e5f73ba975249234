package co.weldania.core.interfaces;

/**
 * Type handed to and returned by the interface adapter.
 */
public interface ChatOptionsDelegate {
}
