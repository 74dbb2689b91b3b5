/*
 * Captures a reliable send's status, token and recipient id, and passes all three in that order to
 * the listener's onRealTimeMessageSent when accepted.
 */
package app.games.client;

/** A reliable message was handled. */
class MessageSent implements GamesClient.ResultConsumer<c.b.a.a.f.c.a.c_2.a_2> {
  private final int status;
  private final int token;
  private final String recipientId;

  MessageSent(int status, int token, String recipientId) {
    this.status = status;
    this.token = token;
    this.recipientId = recipientId;
  }

  @Override
  public void accept(c.b.a.a.f.c.a.c_2.a_2 listener) {
    listener.onRealTimeMessageSent(status, token, recipientId);
  }
}
