package weblogic.wsee.async;

/**
 * Stand-in for the weblogic.wsee client runtime, which no registry serves: the context that a
 * caller hands to an asynchronous call. The stand-in runtime delivers no callback, so it holds
 * nothing.
 */
public class AsyncPreCallContext {
}
