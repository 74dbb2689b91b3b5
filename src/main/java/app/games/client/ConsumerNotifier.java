/*
 * Passes each listener it receives straight to the stored consumer's accept, adding no other
 * behavior.
 */
package app.games.client;

/** Hands the listener to a consumer. */
class ConsumerNotifier extends GamesClient.NoOpListener<Object> {
  private final GamesClient.ResultConsumer consumer;

  ConsumerNotifier(GamesClient.ResultConsumer consumer) {
    this.consumer = consumer;
  }

  @Override
  public void a(Object listener) {
    consumer.accept(listener);
  }
}
