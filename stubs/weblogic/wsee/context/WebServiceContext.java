package weblogic.wsee.context;

/**
 * Stand-in for the weblogic.wsee client runtime, which no registry serves: the per client request
 * context that the service makes once and gives out. It holds nothing.
 */
public class WebServiceContext {
}
