package util.allbean;

import java.io.Serializable;

/**
 * Message board entry; no member is read.
 */
public class MessageBoardUserPersonBean implements Serializable {
}
