package app.games.client;

/** The games client's logger. */
final class GamesLog {
  /**
   * One logger shared by the whole client, tagged "GamesClient".
   */
  static final c.b.a.a.c.d.j logger = new c.b.a.a.c.d.j("GamesClient", "");
}
