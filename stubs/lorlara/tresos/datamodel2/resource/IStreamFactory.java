/* Stand-in for the host's stream factory of a resource. */
package lorlara.tresos.datamodel2.resource;

import java.io.InputStream;

import lorlara.tresos.lib2.util.OperationStatus;

public interface IStreamFactory
{
	/** Opens the resource's content; null when there is none to read. */
	InputStream createInputStream(AbstractResource resource, OperationStatus status);
}
