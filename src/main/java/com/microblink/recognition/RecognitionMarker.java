/*
 * Empty marker interface: implementing it adds no members and only tags a type.
 */
package com.microblink.recognition;

public interface RecognitionMarker {}
