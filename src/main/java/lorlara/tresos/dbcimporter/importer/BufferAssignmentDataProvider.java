package lorlara.tresos.dbcimporter.importer;

import lorlara.tresos.comimporter.gui.AbstractBufferAssignmentDataProvider;

/**
 * Data Provider For Buffer Assignment Attribute
 * 
 */
public class BufferAssignmentDataProvider extends AbstractBufferAssignmentDataProvider {

	public static final String ID;

	static {
		{
			// the literal is stored XOR-masked with a five-value key
			final int[] key = {61, 46, 58, 35, 98};
			char[] chars = "".toCharArray();
			for (int i = 0; i < chars.length; i++) {
				chars[i] = (char) (chars[i] ^ key[i % 5]);
			}
			ID = new String(chars).intern();
		}
	}
}
