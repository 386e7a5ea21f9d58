package lorlara.tresos.dbcimporter.importer;

import lorlara.tresos.comimporter.gui.AbstractListDataProvider;
import lorlara.tresos.comimporter.importer.ComImporterTemplateAddition;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.dbcimporter.generated.nls.DbcImporterNLS;
import lorlara.tresos.dbcimporter.parser.DBCParser;
import lorlara.tresos.launcher2.gui.template.AbstractTemplateAddition;
import lorlara.tresos.launcher2.importexport.tab.AbstractImporterExporterTabAddition;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * DataProvider for the Controller (list of Can Controllers)
 *
 */
public class ControllerDataProvider extends AbstractListDataProvider {

	public static final String ID;
	
	
	private List<String> controllers = null;

	private static final String contentInfoKey;
	static {
		{
			contentInfoKey = decode("");
		}
		{
			ID = decode("");
		}
	}
	
	/**
	 * Unmask a literal stored XOR-masked with a five-value key
	 */
	private static String decode(String masked) {
		final int[] key = {22, 74, 76, 24, 39};
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ key[i % 5]);
		}
		return new String(chars).intern();
	}
	
	
	public ControllerDataProvider() {
		super();
	}
	
	public String[] getItemLabels() {
		return controllers == null ? new String[0] : controllers.toArray(new String[0]);
	}
	public String[] getItems() {
		return controllers == null ? new String[0] : controllers.toArray(new String[0]);
	}
	public String getLabel() {
		return DbcImporterNLS.LABEL_CONTROLLER();
	}
	
	public List<String> validate(ComImporterTemplateAddition addition, String value) {
		List<String> errorMsgs = new ArrayList<String>();
		boolean ok = loadControllers(addition);
		if(!ok)
			return errorMsgs;
		else // refresh also the internal data of the selected Item
				 // (if the internal data is empty "" then this source has not be checked with the controllers list)
			value = addition.getCustomParameter(this);
	
		if (value == null || "".equals(value)) {
			errorMsgs.add(DbcImporterNLS.MSG_ERROR_ECU_ID_EMPTY());
			return errorMsgs;
		}
		
		if (controllers == null)
			return errorMsgs;
		
		if (!controllers.contains(value)) {
			errorMsgs.add(DbcImporterNLS.MSG_ERROR_SELECTED_ECU_ID_NOT_EXIST(value));
		}
		
		return errorMsgs;
	}
	
	public void tabAdditionChanged(AbstractImporterExporterTabAddition tabAddition) {
		OperationStatus status = OperationStatus.getOkStatus();
		final AbstractTemplateAddition templateAddition = tabAddition.getTemplateAddition(status);
		boolean ok = status.isOk();
		if(!ok){
			ErrorLog.INSTANCE.log(status);
			return;
		}
			
		if (!(templateAddition instanceof ComImporterTemplateAddition))
			return;
		
		loadControllers((ComImporterTemplateAddition)templateAddition);
	}
	
	/**
	 * Load the controller list given after opening the file
	 * @return true if ok otherwise false 
	 */
	private boolean loadControllers(ComImporterTemplateAddition comImporterTemplateAddition) {
		String url = comImporterTemplateAddition.getFileName();
		getComImporterTemplateAddition().setParseError(null);
		
		File dbcFile = new File(url);
		
		if (!url.equals("") && dbcFile.isFile()) {
			// PATH IS OK -> READ DATA

			String filePath = dbcFile.getAbsolutePath();

			OperationStatus status = OperationStatus.getOkStatus();
			URI dbcURI = URI.createFileURI(new File(filePath), status);
			if(!status.isOk())
			{
				reportError(status);
				return false;
			}
			
			AbstractResource dbcResource = dbcURI.getResource(status);
			if(!status.isOk()){
				reportError(status);
				return false;
			}
				
			
			// open DBC
			dbcResource.setContentType(DBCParser.CONTENT_TYPE_DBC,status);
			if(!status.isOk())
			{
				reportError(status);
				return false;
			}

			
			// FILL ARRAY
			controllers = (List<String>) dbcResource.getContentInformation(contentInfoKey, status);
			if(!status.isOk())
			{
				reportError(status);
				return false;
			}

			
			// NOTIFY, THAT TABLE MUST BE FILLED
			notifyDataChanged();

			
		} else {
			// PATH IS NOT VALID
			// EMPTY ARRAY
			controllers = new ArrayList<String>();
			// NOTIFY
			notifyDataChanged();
			return true;
		}
		
		return true;
	}
	
	/**
	 * Report error
	 * @param status
	 */
	private void reportError(OperationStatus status)
	{
		getComImporterTemplateAddition().setParseError(status);
		controllers = null;
		notifyDataChanged();
	}
	
}
