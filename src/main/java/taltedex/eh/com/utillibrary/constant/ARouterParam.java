/*
 * Declares one shared string key, PARAM_FROM, for routing parameters.
 */
package taltedex.eh.com.utillibrary.constant;

public interface ARouterParam {

    String sParamFrom="PARAM_FROM";
}
