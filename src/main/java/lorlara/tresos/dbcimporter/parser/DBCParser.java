/*
 * Reads a DBC resource into a CanNet model and rebuilds it as an AUTOSAR system model inside a
 * fresh TresosDB. doParse drives the run: it parses the file, reports parser warnings, and creates
 * the package, the system, one CAN cluster with one physical channel, and an ECU instance with
 * connector per controller. createMessages then turns each message's signals and signal groups
 * into system signals, each with its datatype, compu method and init value, and hands them to
 * PduAndFrameBuilder. Signals that SignalComparator finds equal are created once and shared
 * between messages. m_status and m_usedSymbolicNameValues hold per-run state that doParse resets
 * before any helper reads it.
 */
package lorlara.tresos.dbcimporter.parser;

import lorlara.tresos.comimporter.api.internal.parser.IComParserModelAccessor;
import lorlara.tresos.comimporter.api.internal.parser.v1.AbstractComParserV1;
import lorlara.tresos.comimporter.api.internal.parser.v1.ComParserPackageFactory;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentTypeWithExtension;
import lorlara.tresos.datamodel2.resource.StreamResource;
import lorlara.tresos.dbcimporter.IConstants;
import lorlara.tresos.dbcimporter.builders.DbcHelper;
import lorlara.tresos.dbcimporter.builders.PduAndFrameBuilder;
import lorlara.tresos.dbcimporter.generated.operationstatus.DbcImporterOperationStatus;
import lorlara.tresos.dbcimporter.internal.IMuxHandlingOption;
import lorlara.tresos.dbcimporter.parser.dbcClasses.AbstractSignal;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Attributable;
import lorlara.tresos.dbcimporter.parser.dbcClasses.CanNet;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Ecu;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Message;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Signal;
import lorlara.tresos.dbcimporter.parser.dbcClasses.SignalGroup;
import lorlara.tresos.dbcimporter.parser.dbcClasses.SignalSymbolicValue;
import lorlara.tresos.lib2.util.Files;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.TresosDB;
import lorlara.tresos.tresosdb.api.model.util.v1.datatypes.DefaultDatatypes;
import lorlara.tresos.tresosdb.api.model.v1.commonstructure.datadefproperties.ISwDataDefProps;
import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.autosar.IARPackage;
import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.autosar.IAUTOSAR;
import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod.ICompu;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod.ICompuConst;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod.ICompuMethod;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod.ICompuNominatorDenominator;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod.ICompuRationalCoeffs;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod.ICompuScale;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.constants.IConstantSpecification;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.constants.IIntegerLiteral;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.constants.IValueSpecification;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.datatypes.IDatatype;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.datatypes.IPrimitiveType;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.localconstraints.IntervalTypeEnum;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.units.IUnit;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.ISystem;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibex4can.cantopology.ICanCluster;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibex4can.cantopology.ICanCommunicationController;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IAbstractSignal;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IISignal;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignalGroup;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.ICommunicationConnector;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.IEcuInstance;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.IPhysicalChannel;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Each instance is bound to one resource through the superclass constructor. doParse may be called
 * more than once, because it resets its per-run fields on entry.
 */
public class DBCParser
extends
AbstractComParserV1
{

    /**
     * Extension list that is wrapped into CONTENT_TYPE_DBC below.
     */
    public static final String[] FILE_EXTENSIONS_DBC = {"dbc"};

    public static final ContentTypeWithExtension CONTENT_TYPE_DBC = new ContentTypeWithExtension(
            "dbc", FILE_EXTENSIONS_DBC);

    /**
     * Appended to the signal's mangled name for the init literal. For example, "Speed" yields
     * "Speed_initValue" here and "Speed_constSpec" for the constant specification below.
     */
    private static final String INIT_VALUE_NAME_POSTFIX = "_initValue";
    private static final String CONST_SPEC_NAME_POSTFIX = "_constSpec";

    /**
     * C-identifier symbolic values already written as text-table entries during the current run.
     * isAnySymValueOfSignalAlreadyInUse checks new names against this set to decide whether a
     * signal's values must be prefixed.
     */
    private final Set<String> m_usedSymbolicNameValues = new LinkedHashSet<String>(
    );

    /**
     * Status of the current run, assigned at the start of doParse. createMessages,
     * checkedCopyDiscriminatorSignals and createTextTableTransformation write to it, so they must
     * only run after doParse has set it.
     */
    private OperationStatus m_status;

    public DBCParser(final AbstractResource resource)
    {
        super(resource);
    }

    // -----[ System Fibex Object Names ]-----
    private String getSystemName()
    {
        return "CanSystem";
    }

    private String getCanClusterName()
    {
        return "CanNetwork";
    }

    private String getPhysicalChannelName()
    {
        return "CanChannel";
    }

    /**
     * Returns null when the file cannot be read or parsed. Otherwise it returns the new database,
     * even if warnings were recorded in the status.
     */
    public TresosDB doParse(final OperationStatus status)
    {
        m_status = status;
        // Emptied so that symbolic names from an earlier run don't force prefixes in this one.
        m_usedSymbolicNameValues.clear();

        final int muxHandling = getReaderOptions().getMuxSwitchHandling();
        // True for every mux option except VAL_MUXHANDLING_MAP_NO_SELECTOR_TO_COMSIGNAL. When
        // true, each dynamic part of a multiplexed message receives its own copy of the selector
        // signal (see checkedCopyDiscriminatorSignals).
        final boolean copyDiscriminatorSignalsToDynamicPartsFlag = muxHandling != IMuxHandlingOption.VAL_MUXHANDLING_MAP_NO_SELECTOR_TO_COMSIGNAL;

        final CanNet net = doParseFile(m_status);
        // The status is checked as well as the result, because doParseFile returns null both when
        // the stream fails and when parsing throws.
        if (!m_status.isOk() || net == null)
        {
            return null;
        }
        // Warnings gathered by the DBC parser are only recorded in the status; they don't stop the
        // import.
        for (final String warn : net.getWarnings())
        {
            m_status.addStatus(DbcImporterOperationStatus
                    .PARSER_WARNING(warn));
        }

        final TresosDB tresosDB = TresosDB
                .newTresosDB(FACTORY);
        final IAUTOSAR autosar = tresosDB
                .load(IAUTOSAR.class);
        final IARPackage pack = FACTORY
                .createARPackage(getReaderOptions()
                        .getPackageName());
        autosar.addTopLevelPackage(pack);

        // maybe not good practice to add packages and creating entities
        // at the same time because there might be problems with the
        // non-existing entities.
        // (because they are being created while they are serialized by
        // addTopLevelPackage).
        final ComParserPackageFactory pkg = new ComParserPackageFactory(
                pack, FACTORY);
        // System model

        // System Object
        final ISystem sysModel = FACTORY.createSystem(getSystemName());

        // The system sits directly in the top-level package, whereas the cluster, ECUs, signals
        // and other elements go into sub-packages supplied by pkg.
        sysModel.setARPackage(pack);

        copyDbcAttributes(net, sysModel);

        // maps every type reference (e.g. SInt32) to its type object
        final Map<String, IDatatype> primitiveTypeMap = DefaultDatatypes
                .create(autosar);

        // Can Cluster
        final ICanCluster canCluster = FACTORY
                .createCanCluster(getCanClusterName());
        canCluster.setARPackage(pkg.getClusterPkg());
        sysModel.addCommunicationCluster(canCluster);

        // PhysicalChannel
        final IPhysicalChannel phyChan = FACTORY
                .createPhysicalChannel(getPhysicalChannelName());

        // Only this one channel exists, so every ECU connector created below is attached to it.
        canCluster.addPhysicalChannel(phyChan);

        // ECU-Mapping: Build EcuInstances

        final Map<String, ICommunicationConnector> ecuMap = new HashMap<String, ICommunicationConnector>(
        );
        // One ECU instance per controller name. ecuMap is keyed by that same name so
        // PduAndFrameBuilder can find a controller's connector. It must be complete before
        // createMessages runs.
        for (final String ctrName : net.getControllerNames())
        {
            final Ecu ecu = net.getController(ctrName);
            final ICommunicationConnector commConn = createEcuInstanceAndController(
                    ecu, pkg.getEcuInstPkg(), sysModel, phyChan);
            ecuMap.put(ctrName, commConn);
        }

        createMessages(muxHandling,
                copyDiscriminatorSignalsToDynamicPartsFlag, net, pkg,
                sysModel, primitiveTypeMap, phyChan, ecuMap);

        return tresosDB;
    }

    /**
     * Walks the messages once. For each message it builds a local map from DBC name to system
     * signal, links group members, warns about multiple senders, and then lets a new
     * PduAndFrameBuilder create the frame, PDU and I-signal elements.
     */
    private void createMessages(final int muxHandling,
            boolean copyDiscriminatorSignalsToDynamicPartsFlag,
            final CanNet net, final ComParserPackageFactory pkg,
            final ISystem sysModel,
            final Map<String, IDatatype> primitiveTypeMap,
            final IPhysicalChannel phyChan,
            final Map<String, ICommunicationConnector> ecuMap)
    {
        // Keyed by content through SignalComparator, not by identity. A DBC signal that matches an
        // earlier one in class, name, bit length, offset, factor, minimum, maximum and signedness
        // reuses that earlier system signal instead of creating a new one.
        final Map<AbstractSignal, IAbstractSignal> inputToOutputSignalMap = new TreeMap<AbstractSignal, IAbstractSignal>(
                new SignalComparator());
        // Names already given to system signals in any earlier message. createSystemSignal uses it
        // to add a message suffix when a name is taken.
        final Map<String, AbstractSignal> globalSystemSignalMap = new TreeMap<String, AbstractSignal>(
        );
        // One map is shared by every builder.build call, so its contents persist from one message
        // to the next.
        final Map<String, IISignal> iSignalMap = new HashMap<String, IISignal>(
        );
        // When the flag is false, the net's own messages are used unchanged. Otherwise multiplexed
        // messages are replaced by copies that carry the extra discriminator signals.
        final Collection<Message> messages = checkedCopyDiscriminatorSignals(
                net.getMessages().values(),
                copyDiscriminatorSignalsToDynamicPartsFlag);
        for (final Message canMessage : messages)
        {

            // A message with exactly this name is skipped entirely, so none of its signals get
            // system signals.
            if (canMessage.getName().equals("VECTOR__INDEPENDENT_SIG_MSG"))
            {
                continue;
            }

            // Keyed by the unmangled DBC identifier, so the group-member lookup and the builder
            // find signals by their DBC names even when the system signal was renamed.
            final Map<String, IAbstractSignal> localSystemSignalMap = new TreeMap<String, IAbstractSignal>(
            );

            for (final Signal sig : canMessage.getSignals().values())
            {
                // Any signal that is not the selector gets a system signal here. The selector of a
                // message flagged as multiplexed gets none and stays out of localSystemSignalMap.
                if (sig.getMultiplex() != DbcHelper.MUX_MODE)
                {
                    createSystemSignal(pkg, primitiveTypeMap,
                            localSystemSignalMap, globalSystemSignalMap,
                            inputToOutputSignalMap, sig,
                            canMessage.getName());
                    continue;
                }

                // A selector in a message without dependent signals is reported and then handled
                // like an ordinary signal.
                if (sig.getMultiplex() == DbcHelper.MUX_MODE
                        && !canMessage.isMultiplexMessage())
                {
                    m_status.addStatus(DbcImporterOperationStatus
                            .MESSAGE_CONTAINS_MODE_SIGNAL_BUT_NO_DEPENDANT_SIGNALS(
                                    canMessage.getName()));
                    createSystemSignal(pkg, primitiveTypeMap,
                            localSystemSignalMap, globalSystemSignalMap,
                            inputToOutputSignalMap, sig,
                            canMessage.getName());
                }
            }

            // All groups are created before any members are linked. Group and signal entries share
            // localSystemSignalMap, keyed by identifier.
            for (final SignalGroup sigGroup : canMessage.getSignalGroups()
                    .values())
            {
                createSystemSignal(pkg, primitiveTypeMap,
                        localSystemSignalMap, globalSystemSignalMap,
                        inputToOutputSignalMap, sigGroup,
                        canMessage.getName());
            }

            // Second pass: each member name is looked up in the local map and added to the group's
            // system signal group.
            for (final SignalGroup sigGroup : canMessage.getSignalGroups()
                    .values())
            {
                final ISystemSignalGroup sysSigGroup = (ISystemSignalGroup) localSystemSignalMap
                        .get(sigGroup.getIdentifier());
                for (final String sigOfSigGroup : sigGroup.getSignals()
                        .keySet())
                {
                    final ISystemSignal systemSignal = (ISystemSignal) localSystemSignalMap
                            .get(sigOfSigGroup);
                    // Members that have no entry, such as a selector skipped above, are left out
                    // of the group without a report.
                    if (systemSignal != null)
                    {
                        sysSigGroup.addSystemSignal(systemSignal);
                    }
                }
            }

            // build rest
            final PduAndFrameBuilder builder = new PduAndFrameBuilder(
                    muxHandling == IMuxHandlingOption.VAL_MUXHANDLING_MAP_SELECTOR_AUTOSAR,
                    m_status);
            final TreeMap<String, Ecu> senders = canMessage.getSenders();
            // Several senders are only reported and the message is still built. For example,
            // senders A and B produce the text "A, B", in the TreeMap's key order.
            if (senders.size() > 1)
            {
                String sendingCtrs = "";
                String delimiter = "";
                for (final Iterator<Ecu> iterSE = senders.values().iterator(); iterSE
                        .hasNext();)
                {
                    final Ecu e = iterSE.next();
                    sendingCtrs += delimiter + e.getIdentifier();
                    delimiter = ", ";
                }

                m_status.addStatus(DbcImporterOperationStatus
                        .MESSAGE_SENT_BY_MULTIPLE_CONTROLLERS(
                                canMessage.getName(), sendingCtrs));
            }

            builder.build(canMessage, sysModel, pkg.getFramePkg(),
                    pkg.getPduPkg(), pkg.getISignalPkg(), phyChan, ecuMap,
                    localSystemSignalMap, iSignalMap, FACTORY);
        }
    }

    /**
     * With the flag off, the input collection is returned as is. With it on, a new list is
     * returned: non-multiplexed messages are the same objects, while each multiplexed message is
     * replaced by a copy that gets one discriminator signal per distinct multiplex value. For
     * example, dynamic signals with values 3, 1 and 3 produce discriminator signals for 1 and then
     * 3, since the TreeSet sorts them ascending.
     */
    private Collection<Message> checkedCopyDiscriminatorSignals(
            final Collection<Message> originalMessages,
            final boolean copyDiscriminatorSignalsToDynamicParts)
    {
        if (!copyDiscriminatorSignalsToDynamicParts)
            return originalMessages;
        final Collection<Message> result = new LinkedList<Message>();
        for (final Message message : originalMessages)
        {
            if (!message.isMultiplexMessage())
            {
                result.add(message);
                continue;
            }
            // The copy is added to the result before the selector check, so a multiplexed message
            // without a selector is still imported, just without extra discriminator signals.
            final Message newMessage = new Message(message);
            result.add(newMessage);
            final Set<Integer> discriminatorValues = new TreeSet<Integer>();
            Signal discriminatorSignal = null;
            for (final Signal signal : message.getSignals().values())
            {
                final int mux = signal.getMultiplex();
                if (DbcHelper.MUX_MODE == mux)
                {
                    // The first selector found is the one used; any later selector only causes a
                    // MORE_THAN_ONE_DISCRIMINATOR status.
                    if (discriminatorSignal != null)
                        m_status.addStatus(
                                DbcImporterOperationStatus
                                        .MORE_THAN_ONE_DISCRIMINATOR(
                                                message.getName()));
                    else
                        discriminatorSignal = signal;
                }
                else if (mux >= 0)
                {
                    // Only non-negative multiplex values count as dynamic parts; values below zero
                    // other than MUX_MODE are not collected.
                    discriminatorValues.add(mux);
                }
            }
            if (discriminatorSignal == null)
            {
                m_status.addStatus(DbcImporterOperationStatus
                        .MUX_MESSAGE_WITHOUT_DISCRIMINATOR(
                                message.getName()));
                continue;
            }
            for (final Integer mux : discriminatorValues)
            {
                final Signal signal = Signal
                        .makeDiscriminatorSignalForDynamicPart(
                                discriminatorSignal, mux);
                // Each generated signal is added to the copy with a fresh empty list as its second
                // argument.
                newMessage.addSignal(signal, new LinkedList<String>(
                ));
            }
        }
        return result;
    }

    /**
     * Opens the resource as a StreamResource and parses it. Returns null when the stream factory
     * reports a failure, the stream is null, or parsing throws; each of these failures leaves a
     * status entry except a failure the factory reports itself. getContentInformation reuses this
     * method, so each call reads the file again.
     */
    private CanNet doParseFile(final OperationStatus status)
    {
        CanNet ret = null;
        final InputStream in = ((StreamResource) getResource())
                .getStreamFactory().createInputStream(getResource(),
                        status);
        if (status.isOk())
        {
            if (in != null)
            {
                try
                {
                    ret = DbcFileParser.parse(in);
                }
                catch (final ParseException e)
                {

                    // The error offset goes in front of the message. For example, offset 120 with
                    // "unexpected token" gives "120: unexpected token".
                    final String message = "" + e.getErrorOffset() + ": "
                            + e.getMessage();
                    status.addStatus(
                            DbcImporterOperationStatus.PARSE_ERROR(
                                    message),
                            e);
                }
                catch (final Throwable t)
                {
                    // Every other Throwable, errors included, is also turned into a PARSE_ERROR
                    // status, so nothing from the parser escapes this method.
                    status.addStatus(
                            DbcImporterOperationStatus.PARSE_ERROR(
                                    t.getMessage()),
                            t);
                }
                finally
                {
                    // Runs on success and on failure, so the stream is closed in both cases.
                    Files.close(in);
                }
            }
            else
            {
                status.addStatus(
                        DbcImporterOperationStatus.CANNOT_ACCESS_RESOURCE(
                                getResource().toString()));
            }
        }

        return ret;
    }

    /**
     * Looks up or creates the system signal for a DBC signal or group. For example, "Speed" first
     * seen in message M1 is named "Speed". A Speed with a different factor in M2 becomes
     * "Speed_M2". A Speed equal to the first one in M3 reuses the first system signal. The name
     * check uses only the unmangled name, so a third distinct Speed in M4 becomes "Speed_M4".
     */
    private void createSystemSignal(final ComParserPackageFactory pkg,
            final Map<String, IDatatype> primitiveTypeMap,
            final Map<String, IAbstractSignal> localSystemSignalMap,
            final Map<String, AbstractSignal> globalSystemSignalMap,
            final Map<AbstractSignal, IAbstractSignal> inputToOutputSignalMap,
            final AbstractSignal signal, final String messageName)
    {
        final String signalName = signal.getIdentifier();
        if (inputToOutputSignalMap.containsKey(signal))
        {
            final IAbstractSignal systemSignal = inputToOutputSignalMap
                    .get(signal);
            localSystemSignalMap.put(signalName, systemSignal);
        }
        else
        {
            final String mangledSignalName = signalName +
                    (globalSystemSignalMap.containsKey(signalName) ? "_"
                            + messageName : "");
            final IAbstractSignal systemSignal = doCreateSignal(pkg,
                    primitiveTypeMap, signal, mangledSignalName);
            localSystemSignalMap.put(signalName, systemSignal);
            globalSystemSignalMap.put(mangledSignalName, signal);
            inputToOutputSignalMap.put(signal, systemSignal);
        }
    }

    /**
     * A group gets only its name and package. A plain signal also gets its bit length, a cloned
     * datatype with a compu method, an init value and the DBC attributes.
     */
    private IAbstractSignal doCreateSignal(final ComParserPackageFactory pkg,
            final Map<String, IDatatype> primitiveTypeMap,
            final AbstractSignal abstractSignal, final String signalName)
    {
        IAbstractSignal ret = null;

        if (abstractSignal instanceof SignalGroup)
        {
            ret = FACTORY.createSystemSignalGroup(signalName);

        }
        else
        {
            final Signal signal = (Signal) abstractSignal;
            ret = FACTORY.createSystemSignal(signalName);
            final ISystemSignal systemSignal = (ISystemSignal) ret;
            final int sigBitLength = signal.getBitLength();
            systemSignal.setLength(sigBitLength);
            final IDatatype sigType = getSignalType(signal, primitiveTypeMap);
            createCompuElements(sigType, signal, pkg, systemSignal,
                    signalName);

            // createCompuElements has just set the data type, which the init literal needs as its
            // type.
            if (systemSignal.getDataType() != null)
            {
                final IValueSpecification initValue = createInitValue(signal,
                        signalName, pkg, systemSignal.getDataType());
                systemSignal.setInitValue(initValue);
            }
            copyDbcAttributes(signal, systemSignal);
        }

        ret.setARPackage(pkg.getSysSignalPkg());
        return ret;
    }

    /**
     * Float and double signals map to fixed types. Every other signal type is mapped by bit length
     * and signedness.
     */
    private IDatatype getSignalType(final Signal signal,
            final Map<String, IDatatype> primitiveTypeMap)
    {
        IDatatype sigType = null;

        switch (signal.getSignalType())
        {
        case Signal.SIGNAL_TYPE_FLOAT:
            sigType = primitiveTypeMap
                    .get("Float");
            break;

        case Signal.SIGNAL_TYPE_DOUBLE:
            sigType = primitiveTypeMap
                    .get("Double");
            break;

        default:
            sigType = getIntegralSignalType(signal.getBitLength(), signal
                    .isSignedOrFloat(), primitiveTypeMap);
        }

        return sigType;
    }

    /**
     * Examples: 1 bit gives Boolean regardless of sign, 12 signed bits give SInt16, and 40 bits
     * give UInt8_n regardless of sign. Lengths of zero or below fall into the 8-bit branch.
     */
    private IDatatype getIntegralSignalType(final int sigBitLength,
            final boolean isSigned,
            final Map<String, IDatatype> primitiveTypeMap)
    {
        IDatatype sigType = null;
        if (sigBitLength == 1)
        {
            sigType = primitiveTypeMap
                    .get("Boolean");
        }
        else if (sigBitLength <= 8)
        {
            sigType = isSigned ? primitiveTypeMap
                    .get("SInt8") : primitiveTypeMap
                            .get(
                                    "UInt8");
        }
        else if (sigBitLength <= 16)
        {
            sigType = isSigned ? primitiveTypeMap
                    .get("SInt16")
                    : primitiveTypeMap
                            .get(
                                    "UInt16");
        }
        else if (sigBitLength <= 32)
        {
            sigType = isSigned ? primitiveTypeMap
                    .get("SInt32")
                    : primitiveTypeMap
                            .get(
                                    "UInt32");
        }
        else
        {
            // sigBitLength > 32
            sigType = primitiveTypeMap
                    .get("UInt8_n");
        }
        return sigType;
    }

    /**
     * Returns null when the DBC signal has no init value. Otherwise the raw integer is stored as a
     * literal typed with the signal's datatype, and a constant specification is placed in the
     * init-value package.
     */
    private IValueSpecification createInitValue(final Signal signal,
            final String signalName, final ComParserPackageFactory pkg,
            final IPrimitiveType dataType)
    {
        final Integer initValue = signal.getInitValue();

        if (initValue == null)
        {
            return null;
        }

        final String resultName = signalName.concat(INIT_VALUE_NAME_POSTFIX);
        final IIntegerLiteral result = FACTORY
                .createIntegerLiteral(resultName);
        result.setValue(initValue.longValue());
        result.setType(dataType);

        final IConstantSpecification constSpec = FACTORY
                .createConstantSpecification(
                        signalName.concat(CONST_SPEC_NAME_POSTFIX));
        constSpec.setARPackage(pkg.getInitValPkg());

        result.setConstantSpecification(constSpec);

        return result;
    }

    /**
     * Clones the default type as "<name>_datatype", stores it in the datatype package, and sets it
     * on the system signal. It then creates the "<name>_coding" compu method, plus a "<name>_unit"
     * unit only when the unit string is non-empty, and fills a single internal-to-physical compu.
     */
    private void createCompuElements(final IDatatype sigType,
            final Signal signal, final ComParserPackageFactory pkg,
            final ISystemSignal systemSignal, final String signalName)
    {
        // clone the default DT.
        final IDatatype newDataType = DefaultDatatypes.cloneDataType(sigType,
                signalName + "_datatype");

        systemSignal.setDataType((IPrimitiveType) newDataType);

        // Create Compu-Method elements
        final ISwDataDefProps dataDefProps = FACTORY.createSwDataDefProps();

        // setting new created datatype to SwDataDefProps

        final IARPackage datatypepkg = pkg.getDataTypePkg();
        datatypepkg.addDatatype(newDataType);

        dataDefProps.setPrimitiveType((IPrimitiveType) newDataType);

        final ICompuMethod compuMethod = FACTORY
                .createCompuMethod(signalName + "_coding");
        compuMethod.setARPackage(pkg.getCompuMethodPkg());
        dataDefProps.setCompuMethod(compuMethod);

        final String unitString = signal.getUnit();
        if (unitString != null && unitString.length() > 0)
        {
            final IUnit unit = FACTORY.createUnit(signalName + "_unit");
            unit.setDisplayName(signal.getUnit());
            unit.setARPackage(pkg.getUnitPkg());
            compuMethod.setUnit(unit);
        }

        final ICompu compu = FACTORY.createCompu();
        compuMethod.setCompuInternalToPhys(compu);

        // Text-table scales are added to the same compu before the linear scale. The category
        // changes only when enum import is enabled and the signal has at least one symbolic value.
        String category = "LINEAR";
        if (getReaderOptions().isImportSignalEnums()
                && signal.getSymValues() != null
                && signal.getSymValues().size() >= 1)
        {
            createTextTableTransformation(compuMethod, compu, signal);
            category = "SCALE_LINEAR_AND_TEXTTABLE";
        }
        createLinearTransformation(compu, signal);

        compuMethod.setCategory(category);
    }

    /**
     * Each symbolic value becomes a point scale, with the lower limit equal to the upper limit
     * equal to the raw value, and a CompuConst holding its C identifier. If any of the signal's
     * names was already used in this run, all of its names get the compu method name as a prefix.
     * For example, "Off" on signal Gear becomes "Gear_coding_Off".
     */
    private void createTextTableTransformation(
            final ICompuMethod compuMethod, final ICompu compu,
            final Signal signal)
    {
        // check if any of the signals to be added
        // to list of symbolicValues conflict with the existing symValues
        final String symValPrefix = isAnySymValueOfSignalAlreadyInUse(signal)
                ? compuMethod.getShortName() + "_" : "";

        final Set<String> symValuesOfSignal = new LinkedHashSet<String>();
        for (final SignalSymbolicValue val : signal.getSymValues())
        {
            final ICompuScale compuScale = FACTORY.createCompuScale();
            compuScale.setCompu(compu);
            compuScale.setLowerLimit(val.getValue().toString());
            compuScale.setUpperLimit(val.getValue().toString());

            final ICompuConst compuConst = FACTORY.createCompuConst();
            compuConst.setCompuScaleOfCompuConst(compuScale);

            // when a symbol of the signal is violating the C-Identifier
            // Grammar, the created CompuConst Element would have
            // an invalid VT value.
            final String symValue = makeCIdentifier(symValPrefix + val
                    .getSymbol());

            // A repeated name within one signal is reported but still written, so the compu keeps
            // both scales.
            if (symValuesOfSignal.contains(symValue))
            {
                m_status.addStatus(DbcImporterOperationStatus
                        .DUPLICATE_SYMVAL_IN_SIGNAL(signal.getIdentifier(),
                                signal.getMessage().getName(), val
                                        .getSymbol()));
            }

            symValuesOfSignal.add(symValue);
            compuConst.setVt(symValue);
        }

        // Added only after the loop, so a signal's own values never trigger its own prefix. When a
        // prefix applies, the prefixed forms are what get recorded.
        m_usedSymbolicNameValues.addAll(symValuesOfSignal);

    }

    /**
     * Compares the unprefixed C identifiers of this signal against every name recorded so far in
     * the run.
     */
    private boolean isAnySymValueOfSignalAlreadyInUse(final Signal signal)
    {
        final Set<String> symValuesOfSignal = new LinkedHashSet<String>();
        for (final SignalSymbolicValue val : signal.getSymValues())
        {
            symValuesOfSignal.add(makeCIdentifier(val.getSymbol()));
        }
        symValuesOfSignal.retainAll(m_usedSymbolicNameValues);

        return !symValuesOfSignal.isEmpty();
    }

    /**
     * Each character other than a letter, digit or underscore becomes an underscore, and a leading
     * digit gets an underscore in front. For example, "2 fast" becomes "2_fast" and then
     * "_2_fast".
     */
    private String makeCIdentifier(final String input)
    {
        String ret = input.replaceAll("[^a-zA-Z0-9_]", "_");
        if (ret.matches("^[0-9][a-zA-Z0-9_]*"))
        {
            ret = "_" + ret;
        }
        return ret;
    }

    /**
     * The numerator holds [offset, factor] and the denominator holds [1], so physical = offset +
     * factor * raw. The limits are the coded values of the physical minimum and maximum. For
     * example, offset -40, factor 0.5, min -40 and max 87.5 give limits 0 and 255.
     */
    private void createLinearTransformation(final ICompu compu,
            final Signal signal)
    {

        final ICompuScale compuScale = FACTORY.createCompuScale();
        compuScale.setCompu(compu);

        final BigDecimal offset = signal.getOffset();
        final BigDecimal factor = signal.getFactor();

        final Long lowerLimitCoded = convertToCodedValue(signal
                .getMinimum(), offset, factor);
        final Long upperLimitCoded = convertToCodedValue(signal
                .getMaximum(), offset, factor);

        compuScale.setLowerLimit(lowerLimitCoded.toString());
        compuScale.setUpperLimit(upperLimitCoded.toString());

        // With a zero factor both coded limits are 0, so both ends are marked as infinite.
        if (factor.signum() == 0)
        {
            compuScale.setLowerLimitIntervalType(IntervalTypeEnum.INFINITE);
            compuScale.setUpperLimitIntervalType(IntervalTypeEnum.INFINITE);
        }

        final ICompuRationalCoeffs compuRationalCoeffs = FACTORY
                .createCompuRationalCoeffs();
        compuRationalCoeffs.setCompuScale(compuScale);

        final ICompuNominatorDenominator numerator = FACTORY
                .createCompuNominatorDenominator();
        final ICompuNominatorDenominator denominator = FACTORY
                .createCompuNominatorDenominator();

        numerator.setCompuRationalCoeffsOfCompuNumerator(compuRationalCoeffs);
        denominator
                .setCompuRationalCoeffsOfCompuDenominator(compuRationalCoeffs);

        numerator.addV(offset.toString());
        numerator.addV(factor.toString());
        denominator.addV("1");
    }

    /**
     * Computes (value - offset) / factor. The quotient keeps the scale of value - offset and
     * rounds HALF_UP at that scale before Math.round. For example, (10 - 0) / 0.3 at scale 0 gives
     * 33. A zero factor yields 0 and avoids division by zero.
     */
    private Long convertToCodedValue(final BigDecimal value,
            final BigDecimal offset, final BigDecimal factor)
    {
        if (factor.signum() == 0)
        {
            return Long.valueOf(0L);
        }
        final BigDecimal codedVal = value.subtract(offset).divide(factor,
                RoundingMode.HALF_UP);
        return Math.round(codedVal.doubleValue());
    }

    /**
     * Creates an ECU instance and a CAN controller, both named after the controller, plus a
     * connector "Conn_<name>" that links the controller to the shared channel. DBC attributes are
     * copied onto the controller, not the ECU instance. The connector is returned for ecuMap.
     */
    private ICommunicationConnector createEcuInstanceAndController(
            final Ecu controller, final IARPackage pkg, final ISystem sysModel,
            final IPhysicalChannel phyChan)
    {
        final String controllerName = controller.getIdentifier();
        // ECU instance
        final IEcuInstance ecu = FACTORY.createEcuInstance(controllerName);
        ecu.setARPackage(pkg);
        // add to system
        sysModel.addEcuInstance(ecu);

        // Connector
        final ICommunicationConnector commConnector = FACTORY
                .createCommunicationConnector("Conn_" + controllerName);
        // add a connector to the ecu
        ecu.addConnector(commConnector);

        // Can communication controller
        final ICanCommunicationController canComCtrl = FACTORY
                .createCanCommunicationController(controllerName);
        // Add the can communication controller to the ecu
        ecu.addCommController(canComCtrl);
        // stick it into the connector
        commConnector.setCommController(canComCtrl);
        // channel to the connector
        commConnector.setChannel(phyChan);

        copyDbcAttributes(controller, canComCtrl);

        return commConnector;
    }

    private void copyDbcAttributes(final Attributable dbcObject,
            final IIdentifiable sysModelObject)
    {
        DbcHelper.copyDbcAttributes(dbcObject, sysModelObject);
    }

    // ----------[ internal classes ]----------

    private class SignalComparator
    implements
    Comparator<AbstractSignal>
    {

        /**
         * Orders first by class name, then by identifier, then by type-specific content. A result
         * of 0 is what makes inputToOutputSignalMap treat two DBC signals as one system signal.
         */
        @Override
        public int compare(final AbstractSignal lhsAs,
                final AbstractSignal rhsAs)
        {

            // A Signal and a SignalGroup with the same identifier never compare equal, because
            // their classes differ.
            if (!lhsAs.getClass().getCanonicalName().equals(
                    rhsAs.getClass().getCanonicalName()))
            {
                return lhsAs.getClass().getCanonicalName().compareTo(
                        rhsAs.getClass().getCanonicalName());
            }

            final String lhsName = lhsAs.getIdentifier();
            final String rhsName = rhsAs.getIdentifier();

            if (!lhsName.equals(rhsName))
            {
                return lhsName.compareTo(rhsName);
            }

            if (lhsAs instanceof Signal)
            {
                return compareSignals((Signal) lhsAs, (Signal) rhsAs);
            }

            if (lhsAs instanceof SignalGroup)
            {
                return compareSignalGroups((SignalGroup) lhsAs,
                        (SignalGroup) rhsAs);
            }

            // Same-class objects that are neither signals nor groups compare equal once their
            // identifiers match.
            return 0;
        }

        /**
         * A group with fewer members sorts first. Groups of equal size are compared member by
         * member, in the iteration order of their member maps, using the full compare, so member
         * names count too.
         */
        private int compareSignalGroups(final SignalGroup lhs,
                final SignalGroup rhs)
        {
            // sort by: (#sigs) -> [sigs]

            final LinkedList<Signal> lhsSigs = new LinkedList<Signal>(lhs
                    .getSignals().values());

            final LinkedList<Signal> rhsSigs = new LinkedList<Signal>(rhs
                    .getSignals().values());

            if (lhsSigs.size() != rhsSigs.size())
            {
                return lhsSigs.size() - rhsSigs.size();
            }

            for (int i = 0; i < lhsSigs.size(); i++)
            {
                final int compareResultGroupSigPair = compare(
                        lhsSigs.get(i), rhsSigs.get(i));
                if (compareResultGroupSigPair != 0)
                {
                    return compareResultGroupSigPair;
                }
            }
            return 0;
        }

        /**
         * A longer bit length sorts first, and unsigned sorts before signed or float. Properties
         * not compared here, such as signal type, unit, init value or symbolic values, don't
         * affect the result.
         */
        private int compareSignals(final Signal lhs, final Signal rhs)
        {
            // sort by: (length) -> offset -> factor -> min -> max -> signedness

            final int lhsSize = lhs.getBitLength();
            final int rhsSize = rhs.getBitLength();
            if (lhsSize != rhsSize)
            {
                // For example, lengths 16 and 8 return -1, which places the 16-bit signal first.
                return (lhsSize < rhsSize) ? 1 : -1;
            }

            final BigDecimal lhsOffset = lhs.getOffset();
            final BigDecimal rhsOffset = rhs.getOffset();

            final int compareResultOffset = lhsOffset.compareTo(rhsOffset);
            if (compareResultOffset != 0)
            {
                return compareResultOffset;
            }

            final BigDecimal lhsFactor = lhs.getFactor();
            final BigDecimal rhsFactor = rhs.getFactor();
            final int compareResultFactor = lhsFactor.compareTo(rhsFactor);
            if (compareResultFactor != 0)
            {
                return compareResultFactor;
            }

            final BigDecimal lhsMin = lhs.getMinimum();
            final BigDecimal rhsMin = rhs.getMinimum();
            final int compareResultMin = lhsMin.compareTo(rhsMin);
            if (compareResultMin != 0)
            {
                return compareResultMin;
            }

            final BigDecimal lhsMax = lhs.getMaximum();
            final BigDecimal rhsMax = rhs.getMaximum();

            final int compareResultMax = lhsMax.compareTo(rhsMax);
            if (compareResultMax != 0)
            {
                return compareResultMax;
            }

            final boolean lhsSignedOrFloat = lhs.isSignedOrFloat();
            if (lhsSignedOrFloat != rhs.isSignedOrFloat())
            {
                return (lhsSignedOrFloat) ? 1 : -1;
            }

            return 0;
        }

    }

    /**
     * Returns the AUTOSAR path of the first system the accessor finds. Returns null when the
     * status is not ok or no system exists.
     */
    protected String getSystemPath(final IComParserModelAccessor accessor,
            final OperationStatus status)
    {

        final IEntity system = accessor.getFirstSystem(status);
        if (status.isOk() && system != null)
        {
            return DataModelAccess.getASPath(system);
        }

        return null;
    }

    /**
     * Only the controllers request is answered, and it parses the whole file again each time. Any
     * other type, or a failed parse, yields an empty list.
     */
    public List<String> getContentInformation(final String type,
            final OperationStatus status)
    {
        List<String> ret = Collections.<String> emptyList();

        if (IConstants.CONTENT_INFORMATION_CONTROLLERS.equals(type))
        {
            final CanNet net = doParseFile(status);
            if (status.isOk() && net != null)
            {
                ret = net.getControllerNames();
            }
        }
        return ret;
    }

    /**
     * Builds the typed option object from the raw option map; getReaderOptions relies on this to
     * narrow the type.
     */
    @Override
    protected DBCParserOptions createOptions(final Map<String, String> options,
            final OperationStatus status)
    {
        return DBCParserOptions.createFromOptionsMap(options, status);
    }

    /**
     * The cast holds because the options are produced by createOptions above.
     */
    @Override
    public DBCParserOptions getReaderOptions()
    {
        return (DBCParserOptions) super.getReaderOptions();
    }
}
