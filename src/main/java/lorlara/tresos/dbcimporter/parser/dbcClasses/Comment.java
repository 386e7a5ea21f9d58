package lorlara.tresos.dbcimporter.parser.dbcClasses;

/**
 * This class provides fields and methods to store and deal with comments of a given DBC.
 * The comments can be comments of the network, controllers, signals, environmental variables or messages.
 * DBC and Vector provides comment functionality for objects
 */
public class Comment {

  	public static final int CM_DEST_NONE = 0;
	public static final int CM_DEST_ECU = 1;
	public static final int CM_DEST_SIG = 2;
	public static final int CM_DEST_MSG = 3;
	public static final int CM_DEST_EV = 4;
	protected int dest;
	protected String comment;
	
	/**
	 * Neither argument is checked; any int is accepted as destination.
	 */
	public Comment (String comment, int dest) {
		super();
		this.comment = comment;
		this.dest = dest;
	}
	
	public String getComment() {
		return comment;
	}
	
	public int getDestination() {
		return dest;
	}
	
	public void setComment(String newComment) {
		comment = newComment;
	}
	
	public void setDestination(int newDest) {
		dest = newDest;
	}
	
	@Override
	public String toString() {
		String s = "Comment. Dest: ";
		// A code outside 0..4 adds no destination text.
		if (dest == CM_DEST_NONE) s+="none";
		if (dest == CM_DEST_ECU) s+="ECU";
		if (dest == CM_DEST_SIG) s+="SIG";
		if (dest == CM_DEST_MSG) s+="MSG";
		if (dest == CM_DEST_EV) s+="EV";
		s+= "\"" + comment + "\"";
		return s;
	}
	
}
