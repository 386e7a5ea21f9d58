/* Stand-in for the host's ByteOrderEnum: only the constants the plug-in uses. */
package lorlara.tresos.tresosdb.api.model.v1.genericstructure.commonpatterns.enumerations;

public enum ByteOrderEnum {
    MOSTSIGNIFICANTBYTEFIRST, MOSTSIGNIFICANTBYTELAST
}
