/*
 * Four search kinds; a finished search's LoadingEvent names one as its type.
 */
package firstaid;

/**
 * The four kinds of emergency search, in the order SearchItemHandler picks the request by.
 */
public enum EmergencyType {
    SURGEON,
    PEDIATRIST,
    HOSPITAL,
    PHARMACY
}
