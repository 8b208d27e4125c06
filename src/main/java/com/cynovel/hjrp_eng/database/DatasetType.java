/*
 * The two kinds a Dataset can hold, kept by each one and read back through getType.
 */
package com.cynovel.hjrp_eng.database;

/**
 * A Dataset is either a table, written and read as it is, or a query, read as a sub-select.
 */
public enum DatasetType {
    TABLE, QUERY
}
