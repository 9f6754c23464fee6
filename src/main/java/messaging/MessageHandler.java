package messaging;

/**
 * A handler ServiceRegistry files under a message name ("update.refresh.rate", "tost"); those
 * messages carry nothing the game acts on.
 */
public final class MessageHandler {
}
