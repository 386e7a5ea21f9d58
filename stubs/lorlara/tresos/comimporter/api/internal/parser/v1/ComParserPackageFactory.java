/* Stand-in for the host's ComParserPackageFactory: the sub-packages of the import package, each
 * made when first asked for. */
package lorlara.tresos.comimporter.api.internal.parser.v1;

import java.util.HashMap;
import java.util.Map;

import lorlara.tresos.tresosdb.api.model.v1.factory.TresosDBFactory;
import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.autosar.IARPackage;

public class ComParserPackageFactory
{
	private final IARPackage m_package;
	private final TresosDBFactory m_factory;
	private final Map<String, IARPackage> m_subPackages = new HashMap<String, IARPackage>();

	public ComParserPackageFactory(IARPackage pack, TresosDBFactory factory)
	{
		m_package = pack;
		m_factory = factory;
	}

	private IARPackage getSubPackage(String name)
	{
		IARPackage pack = m_subPackages.get(name);
		if (pack == null)
		{
			pack = m_factory.createARPackage(name);
			m_package.addSubPackage(pack);
			m_subPackages.put(name, pack);
		}
		return pack;
	}

	public IARPackage getClusterPkg()
	{
		return getSubPackage("Clusters");
	}

	public IARPackage getEcuInstPkg()
	{
		return getSubPackage("EcuInstances");
	}

	public IARPackage getFramePkg()
	{
		return getSubPackage("Frames");
	}

	public IARPackage getPduPkg()
	{
		return getSubPackage("Pdus");
	}

	public IARPackage getISignalPkg()
	{
		return getSubPackage("ISignals");
	}

	public IARPackage getSysSignalPkg()
	{
		return getSubPackage("SystemSignals");
	}

	public IARPackage getInitValPkg()
	{
		return getSubPackage("InitValues");
	}

	public IARPackage getDataTypePkg()
	{
		return getSubPackage("DataTypes");
	}

	public IARPackage getCompuMethodPkg()
	{
		return getSubPackage("CompuMethods");
	}

	public IARPackage getUnitPkg()
	{
		return getSubPackage("Units");
	}
}
