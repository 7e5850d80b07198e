/*
 * Holds one shared constant: an event batch limit of twenty.
 */
package com.drararia.analytics;

public class ReportConfig {
    public final static int MAX_BATCH_SIZE = 20;
}
