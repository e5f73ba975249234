package co.weldania.core.error;

/**
 * Raised when the chat SDK cannot be set up.
 */
public class ChatSDKException extends Exception {

    public ChatSDKException(String message) {
        super(message);
    }

    public ChatSDKException(String message, Throwable cause) {
        super(message, cause);
    }
}
