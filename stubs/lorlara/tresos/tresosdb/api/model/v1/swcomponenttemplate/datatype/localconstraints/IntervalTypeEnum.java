/* Stand-in for the host's IntervalTypeEnum: only the constants the plug-in uses. */
package lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.localconstraints;

public enum IntervalTypeEnum {
    INFINITE
}
