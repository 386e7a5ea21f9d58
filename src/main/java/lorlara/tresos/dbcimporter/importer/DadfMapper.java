/*
 * Maps custom attributes of a database entity onto configuration data nodes, guided by a schema
 * subtree from the project's configuration data model. init reads every mapping file into one
 * DBCAttributeMapper and builds a scratch data model whose root holds a single container node; it
 * must run before mapAttributes. mapAttributes moves the caller's node into that container, then
 * lets the recursive applyAttributes walk the schema subtree. For each variable schema node with a
 * mapped value, it creates any missing data nodes on the path and sets the value. Finally it moves
 * the node back under its former parent, raising collected errors only after that move.
 */
package lorlara.tresos.dbcimporter.importer;

import lorlara.tresos.comimporter.api.internal.attributemapper.AbstractAttributeMapper;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.asc.data.ASDataModelFactory;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.AbstractSchemaNode;
import lorlara.tresos.datamodel2.data.node.AbstractVariableSchemaNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.dbcimporter.generated.operationstatus.DbcImporterOperationStatus;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Attributable;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Attribute;
import lorlara.tresos.dbcimporter.parser.dbcClasses.AttributeType;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.api.log.APIException;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.IEntity;

import java.util.AbstractMap;

public class DadfMapper extends AbstractAttributeMapper {
	
	/**
	 * Created anew by each init call, so mappings from an earlier init are dropped; queried once
	 * per variable schema node.
	 */
	private DBCAttributeMapper dbcAttributeMapper = null;
	
	/**
	 * Used only for schema lookups here; cached across calls and cleared by init so that the next
	 * mapAttributes reloads it.
	 */
	private DataModel configDataModel = null;
	private DataModel dadfDataModel = null;
	
	/**
	 * Lives in dadfDataModel and holds at most the one node being mapped during a mapAttributes
	 * call.
	 */
	private INode containerNode = null;

	/**
	 * Decoded once at class load; the entries serve as arguments to getPathOfNode and as the
	 * container node's name.
	 */
	private static final String[] STRINGS = { decode(""), decode(""), decode("") };

	public DadfMapper() {
	}

	// Strings are stored XOR-encoded with a repeating five-value key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 43;
					break;
				case 1:
					key = 58;
					break;
				case 2:
					key = 45;
					break;
				case 3:
					key = 85;
					break;
				default:
					key = 116;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes equal decoded strings share a single instance.
		return new String(chars).intern();
	}
	
	public void init(String[] mappingFiles) throws APIException {
		dbcAttributeMapper = new DBCAttributeMapper();
		
		// Files are read in order, and the first one that fails aborts init with PARSE_ERROR_DADF
		// naming that file and the exception text.
		for(String l_File : mappingFiles) {
			try {
				dbcAttributeMapper.readMappingsFrom(l_File);
			} catch (Exception e) {
				throw new APIException(DbcImporterOperationStatus.PARSE_ERROR_DADF(l_File, e.toString()));
			}
		}
	
		configDataModel = null;
		containerNode = null;
		try {
			dadfDataModel = new DataModel();
			containerNode = ASDataModelFactory.INSTANCE.createNode(STRINGS[2], ContainerDataNode.class, IAutosarConstants.TYPE_DATA_CONTAINER);	
		} catch (InvalidOperationException e) {
			throw new APIException(e.getStatus());
		}
		
		// addChild reports failure through the status instead of throwing, so the status is
		// checked explicitly.
		OperationStatus l_Status = APIOperationStatus.getOkStatus();
		dadfDataModel.getRootNode().addChild(containerNode, l_Status);
		if (!l_Status.isOk()) {
			throw new APIException(l_Status);
		}
	}
	
	public void mapAttributes(IEntity entity //Entity whose attributes are to be mapped
							, String uniqueIdentifier //Entities unique identifier
							, DCtxt dctxt //DCtxt of the node to be moved into the mapper's container
							, String nodePath // Node path for Dadf DataNode
							, String configProjectId //ProjectId, passed to ProjectManager to get the ConfigurationProject
								) throws APIException {
		
		// configProjectId only matters on the first call after init; later calls reuse the cached
		// model whatever id they pass.
		if (configDataModel == null) {
		//load the configuration data model from the project on first use
			configDataModel = ProjectManager.getConfigurationProject(configProjectId).getDataModel();
		}
		
		Attributable l_Attributable = new AttributableWrapper(entity, uniqueIdentifier);
		AbstractSchemaNode l_DadfSchemaNode = null;
		String l_SchemaNodePath = null;
		try {
			// The node at nodePath must be a schema node; its path becomes the base prefix that
			// applyAttributes strips from each descendant's path.
			l_DadfSchemaNode = (AbstractSchemaNode)configDataModel.getNode(nodePath, PathPointer.TargetModel.NO_SYSTEM);
			l_SchemaNodePath = l_DadfSchemaNode.getPathOfNode(STRINGS[0]);
		} catch (InvalidOperationException e) {
			throw new APIException(e.getStatus());
		}
		
		DCtxt l_To = new DCtxt(containerNode);
		l_To.opt.setNoSchema(true);
		// The parent is captured before the move so the node can be returned there afterwards.
		DCtxt l_Parent = dctxt.getParent();
		
		dctxt.any.nsMove(l_To, -1, null);
		
		// Index 0 holds the moved node only because the container is empty on entry; each call
		// moves the node out again before returning.
		INode l_DadfNode = containerNode.getChildAt(0);	
		OperationStatus l_Status = APIOperationStatus.getOkStatus();
		// Errors go into l_Status rather than being thrown, so the move back below happens before
		// the exception is raised.
		applyAttributes(l_Attributable, l_DadfNode, l_SchemaNodePath, l_DadfSchemaNode, l_Status);
		
		l_To.to(1); //move to the moved child node
		l_To.any.nsMove(l_Parent, -1, null);
		if (!l_Status.isOk()) {
			throw new APIException(l_Status);
		}
	}
	
	/**
	 * Depth-first over the schema subtree, stopping at the first error recorded in status;
	 * targetDo and the base path stay fixed, so every relative path is resolved from the same data
	 * node.
	 */
	private void applyAttributes(Attributable dbcAttributable, INode targetDo, String sourceDoSchemaNodePath, AbstractSchemaNode sourceSchemaNode, OperationStatus status) {
		try {
			if ((sourceSchemaNode instanceof AbstractVariableSchemaNode))
			{
				String l_Token = sourceSchemaNode.getPathOfNode(STRINGS[1]);
				String l_Value = dbcAttributeMapper.getAttributeValue(dbcAttributable, l_Token, false);
				
				if (l_Value != "") {

					String configPath = sourceSchemaNode.getPathOfNode(STRINGS[0]);
					// A schema path outside the base subtree cannot be mapped to a relative path,
					// so the walk stops with DADF_APPLY_ERROR.
					if (!configPath.startsWith(sourceDoSchemaNodePath)) {
						status.addStatus(DbcImporterOperationStatus.DADF_APPLY_ERROR(sourceDoSchemaNodePath));
						return;				
					}

					// The +1 skips one separator character: a base path of length 4 and a config
					// path of length 6 leave a 1-character relative path.
					String l_RelPath = configPath.substring(sourceDoSchemaNodePath.length()+1);
					
					INode l_TargetNode = targetDo;

					AbstractSchemaNode sourceNode = (AbstractSchemaNode)configDataModel.getNode(sourceDoSchemaNodePath, PathPointer.TargetModel.NO_SYSTEM);
					String[] l_PathSegs = l_RelPath.split("");
					// sourceNode follows each segment in the schema alongside the data side; a
					// missing data child is created from that schema node, otherwise the first
					// match is reused.
					for (String seg : l_PathSegs) {
						sourceNode = (AbstractSchemaNode)configDataModel.getNode(sourceNode.getPathOfNode(STRINGS[0]) + "" + seg, PathPointer.TargetModel.NO_SYSTEM);
						PathPointer[] l_TargetNodes = l_TargetNode.getNodesByPath(seg, PathPointer.TargetModel.NO_SYSTEM);
						if ((l_TargetNodes == null) || (l_TargetNodes.length == 0)) {
							INode l_NewNode = sourceNode.newDataNode(seg, 0);
							if (status.isOk()) {
								l_TargetNode.addChild(l_NewNode, status);
							}
							if (!status.isOk()) {
								return;
							}
							l_TargetNode = l_NewNode;
						} else {
							l_TargetNode = l_TargetNodes[0].getNodeAsINode();
						}
					}
					((VariableDataNode)l_TargetNode).setValue(l_Value, status);

					// The last node on the path must be a variable data node; a failed setValue
					// ends the walk so no further nodes are touched.
					if (!status.isOk()) {
						return;
					}
				}
			}	
			
			// Children are visited whether or not this node is a variable, so values are found at
			// any depth.
			for (INode sourceChild : sourceSchemaNode.getChilds()) {
				applyAttributes(dbcAttributable, targetDo, sourceDoSchemaNodePath, (AbstractSchemaNode)sourceChild, status);
				if (!status.isOk()) {
					return;
				}
			}
			
		} catch (InvalidOperationException e) {
			// The exception is kept as the cause, and callers unwind through their own status
			// checks.
			status.addStatus(e.getStatus(), e);
			return;
		}
	}

	/**
	 * Presents an entity's custom attributes as DBC attributes, so the mapper can look up values
	 * by name.
	 */
	private class AttributableWrapper extends Attributable {
		
		private IEntity entity = null;
		private String uniqueIdentifier = null;
		
		public AttributableWrapper(IEntity entity, String uniqueIdentifier) {
			this.entity = entity;
			this.uniqueIdentifier = uniqueIdentifier;
		}

		@Override
		public AbstractMap<String, Attribute> getAttributes() {
			return null;
		}

		@Override
		public String getUniqueIdentifier() {
			return uniqueIdentifier;
		}

		@Override
		public Attribute getAttribute(String attributeName) {
			String value = entity.getCustomAttribute(attributeName);
			// A missing custom attribute yields null rather than an empty attribute.
			if (value == null) {
				return null;
			}
			// Every value is wrapped as a string-type attribute with destination ATTR_DEST_ALL,
			// named after the requested attribute.
			AttributeType dummyType = new AttributeType(attributeName,AttributeType.ATTR_DEST_ALL,AttributeType.ATTR_TYPE_STRING);
			return new Attribute(dummyType, value);
		}
		
	}

}
