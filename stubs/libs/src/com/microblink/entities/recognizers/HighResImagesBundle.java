/* Stand-in for BlinkID's HighResImagesBundle: the high resolution frames kept during a scan (none here). */
package com.microblink.entities.recognizers;

public class HighResImagesBundle {
}
