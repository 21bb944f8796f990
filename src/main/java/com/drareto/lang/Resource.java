package com.drareto.lang;

/**
 * A language's string table, loaded by name through MZMidlet.loadRes.
 */
public interface Resource {

    /**
     * Looks up one entry of the table by its key.
     */
    Object getResource(String key);
}
