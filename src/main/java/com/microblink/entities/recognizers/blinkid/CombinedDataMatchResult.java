package com.microblink.entities.recognizers.blinkid;

/**
 * Exposes a single data match result covering the whole document.
 */
public interface CombinedDataMatchResult {

	/**
	 * @return data match result for the document
	 */
	DataMatchResult getDocumentDataMatch();
	
}
