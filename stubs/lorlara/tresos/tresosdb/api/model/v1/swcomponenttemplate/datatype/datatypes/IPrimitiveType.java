/* Stand-in for the host's IPrimitiveType: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.datatypes;

public interface IPrimitiveType extends IDatatype {
}
