/*
 * Plugs the DBC format into the generic legacy COM import handler. It extends the inherited option
 * help with three DBC command-line options, builds parser options from system properties and
 * declares the DBC content type as the only readable input.
 */
package lorlara.tresos.dbcimporter.handler;

import lorlara.tresos.comimporter.api.internal.handler.AbstractComLegacyHandler;
import lorlara.tresos.comimporter.options.AbstractComParserOptions;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.dbcimporter.generated.nls.DbcImporterNLS;
import lorlara.tresos.dbcimporter.parser.DBCParser;
import lorlara.tresos.dbcimporter.parser.DBCParserOptions;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.Map;

public class DBCLegacyHandler extends AbstractComLegacyHandler
{
    @Override
    public Map<String, String> getParserOptionDescriptions()
    {
        // The inherited descriptions come first, so the DBC entries are added beside the common
        // ones and replace any common entry that uses the same key.
        Map<String, String> options = super.getParserOptionDescriptions();

        // Each key is the name used when reading the system property in DBCParserOptions, and each
        // value is its localized help text.
        options.put(DBCParserOptions.COMMANDLINE_OPTION_PACKAGE_NAME_DBC, DbcImporterNLS.TXT_PARSER_OPTION_PACKAGE_NAME_DBC());
        options.put(DBCParserOptions.COMMANDLINE_OPTION_MUX_SWITCH_DBC, DbcImporterNLS.TXT_PARSER_OPTION_MUX_SWITCH_DBC());
        options.put(DBCParserOptions.COMMANDLINE_OPTION_IMPORT_SIGNAL_ENUMS_DBC, DbcImporterNLS.TXT_PARSER_OPTION_IMPORT_SIGNAL_ENUMS_DBC());
    
        return options;
    }
    
    @Override
    protected AbstractComParserOptions createParserOptions(URI uri, OperationStatus status)
    {
        // The URI is not used here, so every resource handled in one run gets the same options,
        // taken from the system properties.
        return DBCParserOptions.createFromSystemProperties(status);
    }


    public ContentType[] getReadableContentTypes()
    {
        return new ContentType[] { DBCParser.CONTENT_TYPE_DBC };
    }
    
    public Map<String, String> getWriterOptions(boolean useUnixLf)
    {
        // No writer options are offered, whatever line-ending mode is requested.
        return null;
    }
}
