/* Stand-in for the host's ICompuScale: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.localconstraints.IntervalTypeEnum;

public interface ICompuScale extends IIdentifiable {
    void setCompu(ICompu compu);
    void setLowerLimit(String lowerLimit);
    void setUpperLimit(String upperLimit);
    void setLowerLimitIntervalType(IntervalTypeEnum type);
    void setUpperLimitIntervalType(IntervalTypeEnum type);
}
