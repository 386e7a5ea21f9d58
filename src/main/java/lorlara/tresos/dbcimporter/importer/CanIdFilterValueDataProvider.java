/*
 * Supplies the CAN ID filter value option as a text box whose label and tooltip come from the NLS
 * bundle. The widget is enabled as soon as it is created. validate parses the typed text with
 * NumberRangeParser.getRangePairs and turns a failed OperationStatus into one error message,
 * followed by a hint about the filter format. Validation is skipped, with no messages, when the
 * text box exists but is disabled.
 */
package lorlara.tresos.dbcimporter.importer;

import lorlara.tresos.comimporter.gui.AbstractTextDataProvider;
import lorlara.tresos.comimporter.importer.ComImporterTemplateAddition;
import lorlara.tresos.dbcimporter.generated.nls.DbcImporterNLS;
import lorlara.tresos.launcher2.importexport.tab.AbstractImporterExporterTabAddition;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;
import lorlara.tresos.lib2.util.swt.combo.IValueWidget;
import lorlara.tresos.lib2.util.swt.combo.TextBox;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;

/**
 * DataProvider for the Filter Value Options
 *
 */
public class CanIdFilterValueDataProvider extends AbstractTextDataProvider {

		public static final String ID;
		static {
			// the literal is stored XOR-masked with a five-value key
			final int[] key = {99, 53, 25, 51, 13};
			char[] chars = "".toCharArray();
			for (int i = 0; i < chars.length; i++) {
				chars[i] = (char) (chars[i] ^ key[i % 5]);
			}
			ID = new String(chars).intern();
		}

		public String getLabel() {
			return DbcImporterNLS.LABEL_CAN_ID_FILTER_VALUE();
		}
		
		@Override
		public IValueWidget createControl(Composite parent) {
			// The superclass builds the widget; here it is switched on and given a tooltip before
			// it is returned.
			IValueWidget w = super.createControl(parent);
			
			w.setEnabled(true);
			w.getControl().setToolTipText(DbcImporterNLS.TOOLTIP_CAN_ID_FILTER_VALUE());
			return w;
		}
		
		public List<String> validate(ComImporterTemplateAddition addition, final String value) {
			List<String> errorMsgs = new ArrayList<String>();
			
			//get enabled status
			final boolean[] control_enabled = {true};
			// SWT widgets may only be read on the UI thread, so the check runs through UI.run. The
			// one-element array lets the anonymous class pass its result out, because a captured
			// local must be final.
			UI.run(new IR()
				{
					        public void r() throws Exception
                					{
						TextBox w = getTextBox();
						// With no text box yet, the flag stays true and the value is still
						// validated.
						if (w != null)
						{
						    if (!w.isEnabled())
						    {
							control_enabled[0] = false;
						    }
						}
					}
				});
			
			//if the control is disabled, we return without error msg
			if (!control_enabled[0])
			    return errorMsgs;
		    
		
			OperationStatus status = OperationStatus.getOkStatus();
			// The parsed ranges are discarded; only the errors recorded in status decide the
			// outcome.
			NumberRangeParser.getRangePairs(value, status);
			
			boolean ok = status.isOk();
			
			if (!ok)
				errorMsgs.add(status.getErrorMessage(true, false) + "\n" + DbcImporterNLS.MSG_INFO_CAN_ID_FILTER());
			
			return errorMsgs;
		}

		public void tabAdditionChanged(AbstractImporterExporterTabAddition tabAddition) {
			;
		}
	}
