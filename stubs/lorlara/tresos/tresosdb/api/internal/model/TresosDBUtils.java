/* Stand-in for the host's TresosDBUtils: only the member the plug-in calls. */
package lorlara.tresos.tresosdb.api.internal.model;

public final class TresosDBUtils {

    private TresosDBUtils() {
    }

    /** Short name of a PDU-to-frame mapping, e.g. "Msg_0". */
    public static String getPduToFrameMappingShortName(final String pduName, final int startPosition) {
        return pduName + "_" + startPosition;
    }
}
