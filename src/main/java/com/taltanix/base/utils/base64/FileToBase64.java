/*
 * Holds only a class-wide SLF4J logger and defines no conversion methods.
 */
package com.taltanix.base.utils.base64;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileToBase64 {

    static final Logger mLogger = LoggerFactory.getLogger(FileToBase64.class);

}
