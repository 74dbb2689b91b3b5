/*
 * Holds one incoming real-time message and delivers that same object to the listener's
 * onRealTimeMessageReceived when accepted.
 */
package app.games.client;

/** A real-time message arrived. */
class MessageReceived implements GamesClient.ResultConsumer<c.b.a.a.f.c.a.b_2> {
  private final c.b.a.a.f.c.a.a_2 message;

  MessageReceived(c.b.a.a.f.c.a.a_2 message) {
    this.message = message;
  }

  @Override
  public void accept(c.b.a.a.f.c.a.b_2 listener) {
    listener.onRealTimeMessageReceived(message);
  }
}
