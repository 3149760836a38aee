/*
 * Holds the optional settings of a file scan: start offset, byte count, timeout in seconds, and
 * switches for backward scanning, wrapping and ASCII case folding. Each setter raises a matching
 * flag, and only flagged options are written into a scan request.
 */
package com.ibm.hsc.filesvr;

public class FsScanFilter {

	public long getScanSize() {
		return xScanSize;
	}

	public long getFileOffset() {
		return xFileOffset;
	}

	public long getTimeoutSeconds() {
		return xTimeOutSeconds;
	}

	public boolean isFileOffsetSet() {
		return xFileOffsetSet;
	}

	public boolean isScanSizeSet() {
		return xScanSizeSet;
	}

	public boolean isTimeOuttSet() {
		return xTimeOutSet;
	}

	public boolean isScanBackwardSet() {
		return xScanBackwardSet;
	}

	public boolean isFileWrapSet() {
		return xFileWrapSet;
	}

	public boolean isIgnoreAsciiCaseSet() {
		return xIgnoreAsciiCaseSet;
	}

	/**
	 * Raising the flag lets an explicit offset of 0 be sent, which the unset default of 0 could
	 * not express.
	 */
	public void setFileOffset(long offset) {
		xFileOffsetSet = true;
		xFileOffset = offset;
	}

	public void setScanSize(long scanSize) {
		xScanSizeSet = true;
		xScanSize = scanSize;
	}

	public void setTimeOutSeconds(long seconds) {
		xTimeOutSet = true;
		xTimeOutSeconds = seconds;
	}

	public void setScanBackwards() {
		xScanBackwardSet = true;
	}

	public void setFileWrap() {
		xFileWrapSet = true;
	}

	public void setIgnoreAsciiCase() {
		xIgnoreAsciiCaseSet = true;
	}

	/**
	 * Restores the freshly constructed state; with every flag false, a request built from this
	 * filter carries no option bytes.
	 */
	public void clear() {
		xFileOffsetSet = false;
		xScanSizeSet = false;
		xTimeOutSet = false;
		xScanBackwardSet = false;
		xFileWrapSet = false;
		xIgnoreAsciiCaseSet = false;
		xFileOffset = 0L;
		xScanSize = 0;
		xTimeOutSeconds = 0;
	}

	private boolean xFileOffsetSet = false;
	private boolean xScanSizeSet = false;
	private boolean xTimeOutSet = false;
	private boolean xScanBackwardSet = false;
	private boolean xFileWrapSet = false;
	private boolean xIgnoreAsciiCaseSet = false;
	private long xFileOffset = 0L;
	private long xScanSize = 0l;
	private long xTimeOutSeconds = 0L;
}
