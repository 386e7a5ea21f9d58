/*
 * Holds the system model together with the packages meant for new PDUs and new signals, so
 * builders can pass all three as one object whose references are fixed at construction.
 */
package lorlara.tresos.dbcimporter.builders;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.autosar.IARPackage;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.ISystem;

public class SystemInfo {
	
	private final ISystem m_sysModel;
	private final IARPackage m_pduPackage;  // pduPackage
	private final IARPackage m_signalPackage;  // signalPackage
	
	public SystemInfo(ISystem sysModel, IARPackage pduPackage, IARPackage signalPackage) {
	
		m_sysModel=sysModel;
		m_pduPackage=pduPackage;
		m_signalPackage=signalPackage;
	}
	
	public ISystem getModel() {
		return m_sysModel;
	}
	
	public IARPackage getPduPackage() {
		return m_pduPackage;
	}
	public IARPackage getSignalPackage() {
		return m_signalPackage;
	}

}
