/* Stand-in for the host's StreamResource: a resource read from a file. */
package lorlara.tresos.datamodel2.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import lorlara.tresos.lib2.util.OperationStatus;

public class StreamResource extends AbstractResource
{
	public StreamResource(URI uri)
	{
		super(uri);
	}

	public IStreamFactory getStreamFactory()
	{
		return new IStreamFactory()
		{
			public InputStream createInputStream(AbstractResource resource, OperationStatus status)
			{
				File file = resource.getURI().getFile();
				try
				{
					return file.isFile() ? new FileInputStream(file) : null;
				}
				catch (FileNotFoundException e)
				{
					return null;
				}
			}
		};
	}
}
