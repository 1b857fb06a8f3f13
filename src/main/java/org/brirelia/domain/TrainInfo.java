/*
 * An empty domain type with no fields or methods.
 */
package org.brirelia.domain;

public class TrainInfo {
}
