package util.allbean;

import java.io.Serializable;

/**
 * Collect list payload; no member is read.
 */
public class collect implements Serializable {
}
