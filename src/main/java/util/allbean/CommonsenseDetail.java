package util.allbean;

import java.io.Serializable;

/**
 * Care-note detail payload; no member is read.
 */
public class CommonsenseDetail implements Serializable {
}
