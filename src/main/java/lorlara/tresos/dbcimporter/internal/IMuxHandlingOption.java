package lorlara.tresos.dbcimporter.internal;

/**
 * Options for handling MUX switch (selector) signals
 *
 */
public interface IMuxHandlingOption
{
    /** No COM signal is created for the selector */
    public static final int VAL_MUXHANDLING_MAP_NO_SELECTOR_TO_COMSIGNAL = 0;

    /** A COM signal is created for the selector */
    public static final int VAL_MUXHANDLING_MAP_SELECTOR_TO_COMSIGNAL = 1;

    /**
     * Autosar compliant handling of the selector.
     */
    public static final int VAL_MUXHANDLING_MAP_SELECTOR_AUTOSAR = 2;
}
