/* Stand-in for the host's TresosDBFactory: only the create methods the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.factory;

import lorlara.tresos.tresosdb.api.internal.model.ModelElement;
import lorlara.tresos.tresosdb.api.model.v1.commonstructure.datadefproperties.ISwDataDefProps;
import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.autosar.IARPackage;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod.ICompu;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod.ICompuConst;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod.ICompuMethod;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod.ICompuNominatorDenominator;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod.ICompuRationalCoeffs;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod.ICompuScale;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.constants.IConstantSpecification;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.constants.IIntegerLiteral;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.units.IUnit;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.ISystem;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibex4can.cancommunication.ICanFrameTriggering;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibex4can.cantopology.ICanCluster;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibex4can.cantopology.ICanCommunicationController;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IDynamicPart;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IFrame;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IFramePort;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IIPduPort;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IIPduTriggering;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IISignal;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IISignalToIPduMapping;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IISignalTriggering;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IMultiplexedIPdu;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IPduToFrameMapping;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.ISignalIPdu;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.ISignalPort;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IStaticPart;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignalGroup;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.ICommunicationConnector;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.IEcuInstance;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.IPhysicalChannel;

/** Every create method returns a new model element (see ModelElement) of the named type. */
public class TresosDBFactory {

    public TresosDBFactory() {
    }

    public IARPackage createARPackage(final String shortName) { return ModelElement.create(IARPackage.class, shortName); }
    public ISystem createSystem(final String shortName) { return ModelElement.create(ISystem.class, shortName); }
    public ICanCluster createCanCluster(final String shortName) { return ModelElement.create(ICanCluster.class, shortName); }
    public IPhysicalChannel createPhysicalChannel(final String shortName) { return ModelElement.create(IPhysicalChannel.class, shortName); }
    public IEcuInstance createEcuInstance(final String shortName) { return ModelElement.create(IEcuInstance.class, shortName); }
    public ICommunicationConnector createCommunicationConnector(final String shortName) { return ModelElement.create(ICommunicationConnector.class, shortName); }
    public ICanCommunicationController createCanCommunicationController(final String shortName) { return ModelElement.create(ICanCommunicationController.class, shortName); }
    public ISystemSignal createSystemSignal(final String shortName) { return ModelElement.create(ISystemSignal.class, shortName); }
    public ISystemSignalGroup createSystemSignalGroup(final String shortName) { return ModelElement.create(ISystemSignalGroup.class, shortName); }
    public IIntegerLiteral createIntegerLiteral(final String shortName) { return ModelElement.create(IIntegerLiteral.class, shortName); }
    public IConstantSpecification createConstantSpecification(final String shortName) { return ModelElement.create(IConstantSpecification.class, shortName); }
    public ISwDataDefProps createSwDataDefProps() { return ModelElement.create(ISwDataDefProps.class, null); }
    public ICompuMethod createCompuMethod(final String shortName) { return ModelElement.create(ICompuMethod.class, shortName); }
    public IUnit createUnit(final String shortName) { return ModelElement.create(IUnit.class, shortName); }
    public ICompu createCompu() { return ModelElement.create(ICompu.class, null); }
    public ICompuScale createCompuScale() { return ModelElement.create(ICompuScale.class, null); }
    public ICompuConst createCompuConst() { return ModelElement.create(ICompuConst.class, null); }
    public ICompuRationalCoeffs createCompuRationalCoeffs() { return ModelElement.create(ICompuRationalCoeffs.class, null); }
    public ICompuNominatorDenominator createCompuNominatorDenominator() { return ModelElement.create(ICompuNominatorDenominator.class, null); }
    public IFrame createFrame(final String shortName) { return ModelElement.create(IFrame.class, shortName); }
    public ICanFrameTriggering createCanFrameTriggering(final String shortName) { return ModelElement.create(ICanFrameTriggering.class, shortName); }
    public IFramePort createFramePort(final String shortName) { return ModelElement.create(IFramePort.class, shortName); }
    public ISignalIPdu createSignalIPdu(final String shortName) { return ModelElement.create(ISignalIPdu.class, shortName); }
    public IMultiplexedIPdu createMultiplexedIPdu(final String shortName) { return ModelElement.create(IMultiplexedIPdu.class, shortName); }
    public IStaticPart createStaticPart() { return ModelElement.create(IStaticPart.class, null); }
    public IDynamicPart createDynamicPart() { return ModelElement.create(IDynamicPart.class, null); }
    public IIPduTriggering createIPduTriggering(final String shortName) { return ModelElement.create(IIPduTriggering.class, shortName); }
    public IIPduPort createIPduPort(final String shortName) { return ModelElement.create(IIPduPort.class, shortName); }
    public IPduToFrameMapping createPduToFrameMapping(final String shortName) { return ModelElement.create(IPduToFrameMapping.class, shortName); }
    public IISignal createISignal(final String shortName) { return ModelElement.create(IISignal.class, shortName); }
    public IISignalToIPduMapping createISignalToIPduMapping(final String shortName) { return ModelElement.create(IISignalToIPduMapping.class, shortName); }
    public IISignalTriggering createISignalTriggering(final String shortName) { return ModelElement.create(IISignalTriggering.class, shortName); }
    public ISignalPort createSignalPort(final String shortName) { return ModelElement.create(ISignalPort.class, shortName); }
}
