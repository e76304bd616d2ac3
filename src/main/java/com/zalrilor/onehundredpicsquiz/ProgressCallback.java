/*
 * Single-method callback through which progress is reported as a double.
 */
package com.zalrilor.onehundredpicsquiz;

public interface ProgressCallback {
	void onProgress(double progress);
}
