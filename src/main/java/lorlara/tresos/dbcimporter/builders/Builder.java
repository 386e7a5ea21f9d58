/*
 * Abstract base for the model builders: it keeps the shared operation status that collects
 * problems and a flag selecting multiplexing handling, both fixed at construction.
 */
package lorlara.tresos.dbcimporter.builders;

import lorlara.tresos.dbcimporter.generated.operationstatus.DbcImporterOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

public abstract class Builder {

	private final OperationStatus m_Status;
	private final boolean m_muxHandlingAutosar4;

	public Builder(final boolean muxHandlingAutosar4, final OperationStatus status) {
		this.m_Status = status;
		this.m_muxHandlingAutosar4 = muxHandlingAutosar4;
	}

	/**
	 * Records the given status when the condition is false and returns normally, so a failed check
	 * never stops the build.
	 */
	protected void check(final boolean condition, final DbcImporterOperationStatus status) {
		if (!condition) {
			this.m_Status.addStatus(status);
		}

	}

	protected final OperationStatus getStatus() {
		return this.m_Status;
	}
	
	public boolean isMuxHandlingAutosar4() {
		return this.m_muxHandlingAutosar4;
	}
	
	public boolean isMuxPartStuffingAndShiftingEnabled() {
		return !this.isMuxHandlingAutosar4();
	}
}
