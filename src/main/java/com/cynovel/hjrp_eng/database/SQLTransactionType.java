/*
 * Names the three SQL write kinds: delete, insert and update.
 */
package com.cynovel.hjrp_eng.database;

public enum SQLTransactionType {
    DELETE, INSERT, UPDATE
}
