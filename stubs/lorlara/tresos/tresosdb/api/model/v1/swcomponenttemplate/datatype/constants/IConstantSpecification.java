/* Stand-in for the host's IConstantSpecification: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.constants;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;

public interface IConstantSpecification extends IIdentifiable {
}
