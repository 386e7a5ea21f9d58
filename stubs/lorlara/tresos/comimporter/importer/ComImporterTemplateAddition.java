/* Stand-in for the host's ComImporterTemplateAddition: what the import dialog saved in a
 * template, and the data providers that work for it. */
package lorlara.tresos.comimporter.importer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorlara.tresos.comimporter.gui.AbstractDataProvider;
import lorlara.tresos.comimporter.gui.DataProviderRegistry;
import lorlara.tresos.launcher2.gui.template.AbstractTemplateAddition;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.lib2.util.OperationStatus;

public class ComImporterTemplateAddition extends AbstractTemplateAddition
{
	private final ImporterExporterTemplate m_template;
	private final Map<String, String> m_customParameters = new HashMap<String, String>();
	private String m_fileName = "";
	private String m_packageName;
	private String m_preTransformHook;
	private boolean m_overwriteSystemModel;
	private boolean m_useAtpSplitableSystemModelMerge;
	private OperationStatus m_parseError;
	private List<AbstractDataProvider> m_dataProviders;

	public ComImporterTemplateAddition(ImporterExporterTemplate template)
	{
		m_template = template;
		template.setTemplateAddition(this);
	}

	public ImporterExporterTemplate getImporterExporterTemplate()
	{
		return m_template;
	}

	/** The data providers of the template's importer, made for this addition on first use. */
	public List<AbstractDataProvider> getDataProviders()
	{
		if (m_dataProviders == null)
			m_dataProviders = DataProviderRegistry.createDataProviders(m_template.getImporterId(), this);
		return m_dataProviders;
	}

	/** The value saved for the data provider, under its ID. */
	public String getCustomParameter(AbstractDataProvider provider)
	{
		return m_customParameters.get(provider.getId());
	}

	public void setCustomParameter(String providerId, String value)
	{
		m_customParameters.put(providerId, value);
	}

	public String getFileName()
	{
		return m_fileName;
	}

	public void setFileName(String fileName)
	{
		m_fileName = fileName;
	}

	public String getPackageName()
	{
		return m_packageName;
	}

	public void setPackageName(String packageName)
	{
		m_packageName = packageName;
	}

	public String getPreTransformHook()
	{
		return m_preTransformHook;
	}

	public void setPreTransformHook(String preTransformHook)
	{
		m_preTransformHook = preTransformHook;
	}

	public boolean isOverwriteSystemModel()
	{
		return m_overwriteSystemModel;
	}

	public void setOverwriteSystemModel(boolean overwriteSystemModel)
	{
		m_overwriteSystemModel = overwriteSystemModel;
	}

	public boolean isUseAtpSplitableSystemModelMerge()
	{
		return m_useAtpSplitableSystemModelMerge;
	}

	public void setUseAtpSplitableSystemModelMerge(boolean useAtpSplitableSystemModelMerge)
	{
		m_useAtpSplitableSystemModelMerge = useAtpSplitableSystemModelMerge;
	}

	public OperationStatus getParseError()
	{
		return m_parseError;
	}

	public void setParseError(OperationStatus parseError)
	{
		m_parseError = parseError;
	}
}
