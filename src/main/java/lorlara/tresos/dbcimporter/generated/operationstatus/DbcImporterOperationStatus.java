package lorlara.tresos.dbcimporter.generated.operationstatus;

import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

import org.eclipse.core.runtime.IStatus;

/**
 *  Class representing a status (error or warning) of the DBC importer.
 */
public class DbcImporterOperationStatus 
extends OperationStatus 
{
  /**
   * Prefix of the status codes registered by this class.
   */
public static final String CODEPREFIX = "29000";

  static {
    // Static initializers run in textual order, so this registration completes before any of the
    // register calls below. It must stay above them, and its bundle name must equal what
    // getResourceBundleName returns.
    ResourceHandler.registerResourceBundle("DbcImporterOperationStatus", "lorlara.tresos.dbcimporter.generated.resources.OperationStatus", DbcImporterOperationStatus.class.getClassLoader());
  }

  /**
   * register returns the code string stored in the constant. The severity given here is what the
   * factory later reads through getSeverity, while the static creators pass severity directly, so
   * both places must agree. Every code starts with the digits of CODEPREFIX. Numbers are not
   * contiguous, and each must stay unique.
   */
  public static final String CODE_MISSING_OPTION = OperationStatusRegistry.register(DbcImporterOperationStatus.class, "MISSING_OPTION", "29001", IStatus.ERROR);

  public static final String CODE_PARSE_ERROR = OperationStatusRegistry.register(DbcImporterOperationStatus.class, "PARSE_ERROR", "29002", IStatus.ERROR);

  public static final String CODE_PARSER_WARNING = OperationStatusRegistry.register(DbcImporterOperationStatus.class, "PARSER_WARNING", "29009", IStatus.WARNING);

  /**
   * The name string passed to register matches the constant's suffix exactly. Changing only one of
   * them would give a different registered name.
   */
  public static final String CODE_STATIC_AND_DYNAMIC_SIGNALS_AT_SAME_BIT_POSITIN_IN_FRAME = OperationStatusRegistry.register(DbcImporterOperationStatus.class, "STATIC_AND_DYNAMIC_SIGNALS_AT_SAME_BIT_POSITIN_IN_FRAME", "29012", IStatus.ERROR);

  public static final String CODE_CANNOT_ACCESS_RESOURCE = OperationStatusRegistry.register(DbcImporterOperationStatus.class, "CANNOT_ACCESS_RESOURCE", "29013", IStatus.ERROR);

  public static final String CODE_MORE_THAN_ONE_DISCRIMINATOR = OperationStatusRegistry.register(DbcImporterOperationStatus.class, "MORE_THAN_ONE_DISCRIMINATOR", "29014", IStatus.ERROR);

  public static final String CODE_MUX_MESSAGE_WITHOUT_DISCRIMINATOR = OperationStatusRegistry.register(DbcImporterOperationStatus.class, "MUX_MESSAGE_WITHOUT_DISCRIMINATOR", "29015", IStatus.ERROR);

  public static final String CODE_MESSAGE_SENT_BY_MULTIPLE_CONTROLLERS = OperationStatusRegistry.register(DbcImporterOperationStatus.class, "MESSAGE_SENT_BY_MULTIPLE_CONTROLLERS", "29016", IStatus.WARNING);

  public static final String CODE_MESSAGE_CONTAINS_MODE_SIGNAL_BUT_NO_DEPENDANT_SIGNALS = OperationStatusRegistry.register(DbcImporterOperationStatus.class, "MESSAGE_CONTAINS_MODE_SIGNAL_BUT_NO_DEPENDANT_SIGNALS", "29017", IStatus.WARNING);

  public static final String CODE_MESSAGE_CONTAINS_NO_MODE_SIGNAL_BUT_DEPENDANT_SIGNALS = OperationStatusRegistry.register(DbcImporterOperationStatus.class, "MESSAGE_CONTAINS_NO_MODE_SIGNAL_BUT_DEPENDANT_SIGNALS", "29018", IStatus.WARNING);

  public static final String CODE_MESSAGE_EXCEEDS_MAXIMUM_LENGTH = OperationStatusRegistry.register(DbcImporterOperationStatus.class, "MESSAGE_EXCEEDS_MAXIMUM_LENGTH", "29020", IStatus.ERROR);

  public static final String CODE_DUPLICATE_SYMVAL_IN_SIGNAL = OperationStatusRegistry.register(DbcImporterOperationStatus.class, "DUPLICATE_SYMVAL_IN_SIGNAL", "29021", IStatus.WARNING);

  public static final String CODE_MSG_ERROR_CAN_ID_FILTER_PARSE_INT = OperationStatusRegistry.register(DbcImporterOperationStatus.class, "MSG_ERROR_CAN_ID_FILTER_PARSE_INT", "29022", IStatus.ERROR);

  public static final String CODE_MSG_ERROR_CAN_ID_FILTER_NEGATIVE_VAL = OperationStatusRegistry.register(DbcImporterOperationStatus.class, "MSG_ERROR_CAN_ID_FILTER_NEGATIVE_VAL", "29023", IStatus.ERROR);

  public static final String CODE_MSG_ERROR_CAN_ID_FILTER_WRONG_RANGE = OperationStatusRegistry.register(DbcImporterOperationStatus.class, "MSG_ERROR_CAN_ID_FILTER_WRONG_RANGE", "29024", IStatus.ERROR);

  /**
   *  Constructs a OperationStatus for the code specified with the placeholder parameters given in the Object array
   * @param code    the by the <code>OperationStatusRegistry.register</code> functions generated unique code
   * @param params  array of Objects which can be transfered with the OperationStatus and which can be used by formatters to fill placeholders in the message string
   */
  protected DbcImporterOperationStatus(String code, int severity, Object[] params, boolean userStatus) {
    // This constructor is protected, so outside callers obtain instances through the static
    // creators or the factory class. Every creator here passes userStatus as false.
    super(code, severity, params, userStatus);
  }
  
  /**
   *  Constructs a OperationStatus for the code specified with the placeholder parameters given in the Object array
   *                and the original time stamp
   * @param code    the by the <code>OperationStatusRegistry.register</code> functions generated unique code
   * @param param   array of Objects which can be transfered with the OperationStatus and which can be used by formatters to fill placeholders in the message string
   * @param timeStamp  time stamp of the status
   */
  public DbcImporterOperationStatus (String code, int severity, Object[] param, boolean userStatus, Date timeStamp) {
    // This is the public variant that keeps a supplied time stamp instead of creating a fresh one.
    super(code, severity, param, userStatus, timeStamp);
  }

  /**
   * Return the name of the Resource bundle, which previously has been registered via 
   * ResourceHandler.registerResourceBundle(...).
   */
  @Override
  public String getResourceBundleName() {
    // This must return exactly the name registered in the static block. Otherwise message lookup
    // goes to a bundle that was never registered.
    return "DbcImporterOperationStatus";
  }


  /**
   * Constructs a OperationStatus for code 29001.
   * Severity of the status is IStatus.ERROR
   * @param option, type String
   * @return the <code>OperationStatus</code> representing this status
   */
  public static final DbcImporterOperationStatus MISSING_OPTION(String option) {
    // ERROR here repeats the severity registered for CODE_MISSING_OPTION. Changing one without the
    // other makes direct creation and factory creation disagree.
    return new DbcImporterOperationStatus(CODE_MISSING_OPTION, IStatus.ERROR, new Object[] { option }, false);
  }

  /**
   * Constructs a OperationStatus for code 29002.
   * Severity of the status is IStatus.ERROR
   * @param msg, type String
   * @return the <code>OperationStatus</code> representing this status
   */
  public static final DbcImporterOperationStatus PARSE_ERROR(String msg) {
    return new DbcImporterOperationStatus(CODE_PARSE_ERROR, IStatus.ERROR, new Object[] { msg }, false);
  }

  /**
   * Constructs a OperationStatus for code 29009.
   * Severity of the status is IStatus.WARNING
   * @param msg, type String
   * @return the <code>OperationStatus</code> representing this status
   */
  public static final DbcImporterOperationStatus PARSER_WARNING(String msg) {
    return new DbcImporterOperationStatus(CODE_PARSER_WARNING, IStatus.WARNING, new Object[] { msg }, false);
  }

  /**
   * Constructs a OperationStatus for code 29012.
   * Severity of the status is IStatus.ERROR
   * @param bitIndex, type int
   * @return the <code>OperationStatus</code> representing this status
   */
  public static final DbcImporterOperationStatus STATIC_AND_DYNAMIC_SIGNALS_AT_SAME_BIT_POSITIN_IN_FRAME(int bitIndex) {
    // The parameter array holds Objects, so bitIndex is boxed before it becomes placeholder 0.
    return new DbcImporterOperationStatus(CODE_STATIC_AND_DYNAMIC_SIGNALS_AT_SAME_BIT_POSITIN_IN_FRAME, IStatus.ERROR, new Object[] { new Integer(bitIndex) }, false);
  }

  /**
   * Constructs a OperationStatus for code 29013.
   * Severity of the status is IStatus.ERROR
   * @param resource, type String
   * @return the <code>OperationStatus</code> representing this status
   */
  public static final DbcImporterOperationStatus CANNOT_ACCESS_RESOURCE(String resource) {
    return new DbcImporterOperationStatus(CODE_CANNOT_ACCESS_RESOURCE, IStatus.ERROR, new Object[] { resource }, false);
  }

  /**
   * Constructs a OperationStatus for code 29014.
   * Severity of the status is IStatus.ERROR
   * @param message, type String
   * @return the <code>OperationStatus</code> representing this status
   */
  public static final DbcImporterOperationStatus MORE_THAN_ONE_DISCRIMINATOR(String message) {
    return new DbcImporterOperationStatus(CODE_MORE_THAN_ONE_DISCRIMINATOR, IStatus.ERROR, new Object[] { message }, false);
  }

  /**
   * Constructs a OperationStatus for code 29015.
   * Severity of the status is IStatus.ERROR
   * @param message, type String
   * @return the <code>OperationStatus</code> representing this status
   */
  public static final DbcImporterOperationStatus MUX_MESSAGE_WITHOUT_DISCRIMINATOR(String message) {
    return new DbcImporterOperationStatus(CODE_MUX_MESSAGE_WITHOUT_DISCRIMINATOR, IStatus.ERROR, new Object[] { message }, false);
  }

  /**
   * Constructs a OperationStatus for code 29016.
   * Severity of the status is IStatus.WARNING
   * @param msg, type String
   * @param ctrs, type String
   * @return the <code>OperationStatus</code> representing this status
   */
  public static final DbcImporterOperationStatus MESSAGE_SENT_BY_MULTIPLE_CONTROLLERS(String msg, String ctrs) {
    // msg is placeholder 0 and ctrs is placeholder 1. Swapping the arguments swaps them in the
    // message.
    return new DbcImporterOperationStatus(CODE_MESSAGE_SENT_BY_MULTIPLE_CONTROLLERS, IStatus.WARNING, new Object[] { msg, ctrs }, false);
  }

  /**
   * Constructs a OperationStatus for code 29017.
   * Severity of the status is IStatus.WARNING
   * @param msg, type String
   * @return the <code>OperationStatus</code> representing this status
   */
  public static final DbcImporterOperationStatus MESSAGE_CONTAINS_MODE_SIGNAL_BUT_NO_DEPENDANT_SIGNALS(String msg) {
    return new DbcImporterOperationStatus(CODE_MESSAGE_CONTAINS_MODE_SIGNAL_BUT_NO_DEPENDANT_SIGNALS, IStatus.WARNING, new Object[] { msg }, false);
  }

  /**
   * Constructs a OperationStatus for code 29018.
   * Severity of the status is IStatus.WARNING
   * @param msg, type String
   * @return the <code>OperationStatus</code> representing this status
   */
  public static final DbcImporterOperationStatus MESSAGE_CONTAINS_NO_MODE_SIGNAL_BUT_DEPENDANT_SIGNALS(String msg) {
    return new DbcImporterOperationStatus(CODE_MESSAGE_CONTAINS_NO_MODE_SIGNAL_BUT_DEPENDANT_SIGNALS, IStatus.WARNING, new Object[] { msg }, false);
  }

  /**
   * Constructs a OperationStatus for code 29020.
   * Severity of the status is IStatus.ERROR
   * @param msg, type String
   * @param sig, type String
   * @param maxMessageLengthBits, type int
   * @return the <code>OperationStatus</code> representing this status
   */
  public static final DbcImporterOperationStatus MESSAGE_EXCEEDS_MAXIMUM_LENGTH(String msg, String sig, int maxMessageLengthBits) {
    // Placeholders are msg 0, sig 1, and the boxed maxMessageLengthBits 2.
    return new DbcImporterOperationStatus(CODE_MESSAGE_EXCEEDS_MAXIMUM_LENGTH, IStatus.ERROR, new Object[] { msg, sig, new Integer(maxMessageLengthBits) }, false);
  }

  /**
   * Constructs a OperationStatus for code 29021.
   * Severity of the status is IStatus.WARNING
   * @param msg, type String
   * @param sig, type String
   * @param symValue, type String
   * @return the <code>OperationStatus</code> representing this status
   */
  public static final DbcImporterOperationStatus DUPLICATE_SYMVAL_IN_SIGNAL(String msg, String sig, String symValue) {
    // Placeholders are msg 0, sig 1, and symValue 2.
    return new DbcImporterOperationStatus(CODE_DUPLICATE_SYMVAL_IN_SIGNAL, IStatus.WARNING, new Object[] { msg, sig, symValue }, false);
  }

  /**
   * Constructs a OperationStatus for code 29022.
   * Severity of the status is IStatus.ERROR
   * @param range, type String
   * @return the <code>OperationStatus</code> representing this status
   */
  public static final DbcImporterOperationStatus MSG_ERROR_CAN_ID_FILTER_PARSE_INT(String range) {
    return new DbcImporterOperationStatus(CODE_MSG_ERROR_CAN_ID_FILTER_PARSE_INT, IStatus.ERROR, new Object[] { range }, false);
  }

  /**
   * Constructs a OperationStatus for code 29023.
   * Severity of the status is IStatus.ERROR
   * @param range, type String
   * @return the <code>OperationStatus</code> representing this status
   */
  public static final DbcImporterOperationStatus MSG_ERROR_CAN_ID_FILTER_NEGATIVE_VAL(String range) {
    return new DbcImporterOperationStatus(CODE_MSG_ERROR_CAN_ID_FILTER_NEGATIVE_VAL, IStatus.ERROR, new Object[] { range }, false);
  }

  /**
   * Constructs a OperationStatus for code 29024.
   * Severity of the status is IStatus.ERROR
   * @param min, type String
   * @param max, type String
   * @return the <code>OperationStatus</code> representing this status
   */
  public static final DbcImporterOperationStatus MSG_ERROR_CAN_ID_FILTER_WRONG_RANGE(String min, String max) {
    // min is placeholder 0 and max is placeholder 1.
    return new DbcImporterOperationStatus(CODE_MSG_ERROR_CAN_ID_FILTER_WRONG_RANGE, IStatus.ERROR, new Object[] { min, max }, false);
  }

  /**
   * Factory that can be used to create instances of Generated OperationStatus classes.
   */
  public static class DbcImporterOperationStatusFactory implements IOperationStatusFactory<DbcImporterOperationStatus> {
    @Override
    public DbcImporterOperationStatus newStatus(String code, Object[]params) {
      // Severity is looked up from the registry for the given code rather than passed in. It
      // therefore follows whatever severity was registered for that code.
      return new DbcImporterOperationStatus (code, OperationStatusRegistry.getSeverity(DbcImporterOperationStatus.class, code), params, false);
    }
    @Override
    public DbcImporterOperationStatus newStatus(String code, Object[]params , Date timestamp) {
      // This is the same lookup as above, but the caller's timestamp is kept instead of a new one
      // being created.
      return new DbcImporterOperationStatus (code, OperationStatusRegistry.getSeverity(DbcImporterOperationStatus.class, code), params, false, timestamp);
    }
    
    @Override
    public Class<DbcImporterOperationStatus> getOperationStatusClass() {
      // This reports the concrete class this factory creates, matching the class used in its
      // getSeverity lookups.
      return DbcImporterOperationStatus.class;
    }

  }

}
